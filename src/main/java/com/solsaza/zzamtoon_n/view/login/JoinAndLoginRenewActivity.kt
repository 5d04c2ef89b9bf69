package com.solsaza.zzamtoon_n.view.login

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import app.home.HomeActivity as BaseActivity
import app.binding.LoginRenewViewHolder
import app.di.AppLogger
import app.di.ViewUtils
import app.login.JoinAndLoginViewModel

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.Episode
import com.solsaza.zzamtoon_n.network.vo.Popup
import com.solsaza.zzamtoon_n.network.vo.ResCut

class JoinAndLoginRenewActivity : BaseActivity() {
    private val vmJoinAndLogin: JoinAndLoginViewModel by viewModels()

    var mFromCutDetail = false
    var mEpisode: Episode? = null
    var mCut: ResCut? = null
    var mFromWebview: Boolean = false
    var mWebviewUrl: String? = ""
    var mAutoYN = false
    var mFromSwitchAdult = false
    var mPopupData: Popup? = null
    var mCheckAdult = false
    var mCheckCoinUse = false

    lateinit var binding: LoginRenewViewHolder
    var mFromDrawer = false
    var mLoginFromReview = false
    var mLoginFromEpisode = false
    var mFromDrawerType = 0
    var mFromRoute: String? = ""

    var mBackUrl: String? = ""

    companion object {
        //로그인 타입
        const val LOGIN_F = "F"                 //페이스북
        const val LOGIN_G = "G"
        const val LOGIN_K = "K"
        const val LOGIN_N = "N"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AppLogger.verbose("onActivityResult :: requestCode :: ${requestCode}")
        when (preferences().loginSnsType()) {
            LOGIN_F -> vmJoinAndLogin.callbackManager.onActivityResult(requestCode, resultCode, data)
            else -> {}
        }

        if(requestCode == 90) {
            if(resultCode == Activity.RESULT_OK) {
                var email = ""
                var snsId: String? = null
                if(data != null) {
                    email = data.getStringExtra("extra_snslogin_user_email") ?: ""
                    snsId = data.getStringExtra("extra_snslogin_user_id")
                }

                AppLogger.debug("### onActivityResult :: email :: ${email} / snsId :: ${snsId}")
                if (email.length > 0) {
                    val decodeEmail = ViewUtils.decodeEmail(email)
                    AppLogger.debug("### onActivityResult :: decodedEmail :: ${decodeEmail}")

                    if (vmJoinAndLogin.sameIdCheckedLiveData.value == true) {
                        vmJoinAndLogin.requestSnsSignIn(decodeEmail, snsId, false)
                    } else {
                        vmJoinAndLogin.requestCheckSameId(
                            decodeEmail,
                            snsId,
                            "",
                            if (vmJoinAndLogin.kakaoLoginStateLiveData.value == "login") "login" else "register",
                            "sns",
                            preferences().loginSnsType(),
                            ""
                        )
                    }
                }
            }
        } else if(requestCode == 1000) {
            AppLogger.verbose("### onActivityResult :: GOOGLE_SIGN_IN || resultCode :: ${resultCode}")
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                val account = task.getResult(ApiException::class.java)
                if (account != null) {
                    var email = " "
                    if(account.email != null) {
                        email = account.email!!
                    }

                    var id = account.id
                    AppLogger.debug("onActivityResult === email :: ${email}")
                    AppLogger.debug("onActivityResult === id :: ${id}")

                    if (vmJoinAndLogin.sameIdCheckedLiveData.value == true) {
                        vmJoinAndLogin.requestSnsSignIn(email, id, false)
                    } else {
                        vmJoinAndLogin.requestCheckSameId(
                            email,
                            id,
                            "",
                            if (vmJoinAndLogin.kakaoLoginStateLiveData.value == "login") "login" else "register",
                            "sns",
                            preferences().loginSnsType(),
                            ""
                        )
                    }
                }
            } catch (e: ApiException) {
                AppLogger.error("onActivityResult :: GOOGLE_SIGN_IN :: Exception :: ${e.message}")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoginRenewViewHolder.inflate(layoutInflater)
        binding.bindLoginViewModel(vmJoinAndLogin)
        binding.bindActivity(this)
        setContentView(binding.getRoot())
        // Pads the layout by the system bar insets
        ViewCompat.setOnApplyWindowInsetsListener(binding.layoutContainer) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        var connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        var networkInfo = connectivityManager.activeNetwork
        var isConnected = networkInfo?.let { connectivityManager.getNetworkCapabilities(it) }?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
        if(!isConnected) {
            var errMsg = getString(R.string.net_error_2)
            showErrorMessage(errMsg)
            return
        }
        this.vmJoinAndLogin.networkErrorFlag.observe(this) {
            AppLogger.verbose("networkErrorFlag :: ${it?.toString()+""}")
            if(it != null) {
                var errMsg = getString(R.string.net_error_2)
                showErrorMessage(errMsg)
            }
        }

        vmJoinAndLogin.kakaoLoginStateLiveData.observe(this) {
        }

        vmJoinAndLogin.kakaoOAuthLiveData.observe(this) {
        }

        vmJoinAndLogin.googleOAuthLiveData.observe(this) {
        }

        vmJoinAndLogin.facebookOAuthLiveData.observe(this) {
        }

        vmJoinAndLogin.naverOAuthLiveData.observe(this) {
        }

        vmJoinAndLogin.sameIdResultLiveData.observe(this) {
        }

        vmJoinAndLogin.loginResultLiveData.observe(this) {
        }

        vmJoinAndLogin.awakeDetailLiveData.observe(this) {
        }

        vmJoinAndLogin.snsLoginFlagLiveData.observe(this) {
            if (it == JoinAndLoginViewModel.PopupType.POPUP_SNS_ID_REGISTER) {
                if (vmJoinAndLogin.kakaoLoginStateLiveData.value == "login") {
                    if (!mFromRoute.isNullOrEmpty()) {
                    } else if (mLoginFromReview) {
                    } else if (mLoginFromEpisode) {
                    } else if (mFromDrawer) {
                    } else if(mFromCutDetail || mFromWebview) {
                        var returnIntent = Intent()
                        returnIntent.putExtra("extra_type", "login")
                        setResult(Activity.RESULT_OK, returnIntent)
                        finish()
                    }
                }
            }
        }

        this.vmJoinAndLogin.failRequest.observe(this) {
            it?.run {
                handleApiError(this)
            }
        }

        this.vmJoinAndLogin.stopProgressBar.observe(this) {
        }

        var lastLoginSns = preferences().sharedPreferences.getString("lastLoginSNS", "")
        if (lastLoginSns != null) {
            when(lastLoginSns) {
                LOGIN_F -> {
                    binding.imageFirst.visibility = View.VISIBLE
                }
                LOGIN_G -> {
                    binding.imageSecond.visibility = View.VISIBLE
                }
                LOGIN_K -> {
                    binding.imageThird.visibility = View.VISIBLE
                }
                LOGIN_N -> {
                    binding.imageFourth.visibility = View.VISIBLE
                }
                else -> {
                }
            }
        }

        if(intent.getExtras()?.getString("extra_type", "login") == "login") {
            vmJoinAndLogin.setRegisterLog("login", false)
        } else {
            vmJoinAndLogin.setRegisterLog("join", false)
        }
        AppLogger.verbose("## onCreate :: vmJoinAndLogin.type :: ${vmJoinAndLogin.kakaoLoginStateLiveData.value}")
        mFromDrawer = intent.getBooleanExtra("extra_from_drawer", false)
        AppLogger.verbose("mFromDrawer :: ${mFromDrawer}")
        if(mFromDrawer) {
            mFromDrawerType = intent.getIntExtra("extra_from_drawer_type", 0)
            AppLogger.verbose("mFromDrawerType :: ${mFromDrawerType}")
        } else {
            mFromRoute = intent.getStringExtra("extra_from_route")

            var popupData = if(Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("extra_popup_data", Popup::class.java)
            } else {
                intent.getParcelableExtra<Popup>("extra_popup_data")
            }
            mPopupData = popupData
            AppLogger.verbose("FromEventBrowser :: mPopupData :: ${popupData}")
        }
        mFromWebview = intent.getBooleanExtra("extra_from_webview", false)
        if(mFromWebview) {
            mWebviewUrl = intent.getStringExtra("extra_webview_url")
        }
        mLoginFromReview = intent.getBooleanExtra("extra_login_from_review", false)
        AppLogger.verbose("mLoginFromReview :: ${mLoginFromReview}")
        mLoginFromEpisode = intent.getBooleanExtra("extra_login_from_episode", false)
        if(mLoginFromEpisode) {
            mEpisode = intent.getExtras()?.getParcelable<Episode>("extra_episode")
            AppLogger.verbose("mEpisode :: ${mEpisode}")
        }
        mFromCutDetail = intent.getBooleanExtra("extra_login_from_cut_detail", false)
        if(mFromCutDetail) {
            mCut = intent.getExtras()?.getParcelable<ResCut>("extra_cut")
            AppLogger.verbose("mCut :: ${mCut}")
        }
        mAutoYN = intent.getBooleanExtra("viewer_auto_continue", false)
        AppLogger.verbose("mAutoYN :: ${mAutoYN}")
        mFromSwitchAdult = intent.getBooleanExtra("switch_adult", false)
        AppLogger.verbose("mFromSwitchAdult :: ${mFromSwitchAdult}")
        mBackUrl = intent.getStringExtra("extra_back_url")
        AppLogger.verbose("mBackUrl :: ${mBackUrl}")
        mCheckAdult = intent.getBooleanExtra("extra_adult_check", false)
        AppLogger.debug("## mCheckAdult :: ${mCheckAdult}")
        mCheckCoinUse = intent.getBooleanExtra("extra_check_coin_use", false)
        AppLogger.debug("## mCheckCoinUse :: ${mCheckCoinUse}")
    }

    fun finishWithResult(result: Int, intent: Intent) {
        AppLogger.warning("setResultCommon :: result :: ${result} | intent :: ${intent}")
        intent.putExtra("switch_adult", mFromSwitchAdult)
        super.setResult(result, intent)
        this@JoinAndLoginRenewActivity.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        AppLogger.debug("onNewIntent :: data :: ${intent.getData()}")
        var uri = intent.getData()
        if(uri != null) {
            var emailStr = uri.getQueryParameter("email") ?: ""
            var snsId = uri.getQueryParameter("id") ?: ""

            AppLogger.debug("### onNewIntent :: email :: ${emailStr} | snsId :: ${snsId}")
            if (emailStr.length > 0) {
                val decodeEmail = ViewUtils.decodeEmail(emailStr)
                AppLogger.debug("### onNewIntent :: decodedEmail :: ${decodeEmail}")

                if (vmJoinAndLogin.sameIdCheckedLiveData.value == true) {
                    vmJoinAndLogin.requestSnsSignIn(decodeEmail, snsId, false)
                } else {
                    vmJoinAndLogin.requestCheckSameId(
                        decodeEmail,
                        snsId,
                        "",
                        if (vmJoinAndLogin.kakaoLoginStateLiveData.value == "login") "login" else "register",
                        "sns",
                        preferences().loginSnsType(),
                        ""
                    )
                }
            }
        }
    }
}
