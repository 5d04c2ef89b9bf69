/*
 * Runs the SNS sign-in and join screen and turns each provider's result into a view-model request.
 * onCreate binds the view holder and checks connectivity. It then registers observers that pass
 * each view-model LiveData emission to a handler object built around this activity, marks the
 * last-used SNS icon, and copies the launch extras into public fields. Provider results come back
 * through onActivityResult (request codes 90 and 1000, plus the Facebook callback manager) or
 * through onNewIntent as URI query parameters. Each path either signs in directly or first runs
 * the same-id check, depending on sameIdCheckedLiveData. finishWithResult is the common exit that
 * returns a result to the caller.
 */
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

import app.account.ActionCallback
import app.account.ActivityActionHandler2
import app.account.ActivityResultHandler
import app.account.ApiResponseHandler
import app.home.HomeActivity
import app.account.ClickCallback
import app.account.ActivityDialogHandler
import app.account.DialogResultHandler
import app.account.FragmentSwitcher
import app.account.LoginOrGenreCallback
import app.account.UiResultHandler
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

class JoinAndLoginRenewActivity : HomeActivity() {
    /**
     * Obtained through viewModels(), so it is scoped to this activity and outlives configuration
     * changes; the observers, the SNS entry points and the result callbacks all share this one
     * instance.
     */
    val viewModel: JoinAndLoginViewModel by viewModels()

    var fromCutDetail = false
    var episode: Episode? = null
    var cut: ResCut? = null
    var fromWebview: Boolean = false
    /**
     * Starts as an empty string but is replaced by getStringExtra, which yields null when the
     * extra is absent; the same applies to fromRoute and backUrl.
     */
    var webviewUrl: String? = ""
    var autoContinue = false
    var mFromSwitchAdult = false
    var popupData: Popup? = null
    var checkAdult = false
    var checkCoinUse = false

    lateinit var binding: LoginRenewViewHolder
    var fromDrawer = false
    var loginFromReview = false
    var loginFromEpisode = false
    /**
     * Read from the intent only when fromDrawer is true; otherwise it keeps 0.
     */
    var drawerType = 0
    var fromRoute: String? = ""

    var backUrl: String? = ""

    /**
     * These codes are compared against appPref.loginType and against the "lastLoginSNS"
     * preference.
     */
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
        when (appPref.loginType) {
            // The Facebook callback manager gets every result while the stored login type is
            // LOGIN_F, whatever the request code; the request-code branches below still run
            // afterwards.
            LOGIN_F -> viewModel.callbackManager.onActivityResult(requestCode, resultCode, data)
            else -> {}
        }

        if(requestCode == 90) {
            if(resultCode == Activity.RESULT_OK) {
                var email = ""
                var snsId: String? = null
                if(data != null) {
                    // A missing email extra becomes "", and the length check below then skips any
                    // request.
                    email = data.getStringExtra("extra_snslogin_user_email") ?: ""
                    snsId = data.getStringExtra("extra_snslogin_user_id")
                }

                AppLogger.debug("### onActivityResult :: email :: ${email} / snsId :: ${snsId}")
                if (email.length > 0) {
                    val decodeEmail = ViewUtils.decodeBase64(email)
                    AppLogger.debug("### onActivityResult :: decodedEmail :: ${decodeEmail}")

                    // Once the same-id check has passed, sign-in is requested directly; otherwise
                    // the check runs first, in "login" or "register" mode depending on
                    // kakaoLoginStateLiveData.
                    if (viewModel.sameIdCheckedLiveData.value == true) {
                        viewModel.requestSnsSignIn(decodeEmail, snsId, false)
                    } else {
                        viewModel.requestCheckSameId(
                            decodeEmail,
                            snsId,
                            "",
                            if (viewModel.kakaoLoginStateLiveData.value == "login") "login" else "register",
                            "sns",
                            appPref.loginType,
                            ""
                        )
                    }
                }
            }
        } else if(requestCode == 1000) {
            AppLogger.verbose("### onActivityResult :: GOOGLE_SIGN_IN || resultCode :: ${resultCode}")
            // getResult throws ApiException when the sign-in failed; the catch below only logs it,
            // so nothing is sent to the view model.
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                val account = task.getResult(ApiException::class.java)
                if (account != null) {
                    // When the account has no email, a single space is passed on instead, so the
                    // request is still made.
                    var email = " "
                    if(account.email != null) {
                        email = account.email!!
                    }

                    // The account id may be null and is forwarded unchanged.
                    var id = account.id
                    AppLogger.debug("onActivityResult === email :: ${email}")
                    AppLogger.debug("onActivityResult === id :: ${id}")

                    if (viewModel.sameIdCheckedLiveData.value == true) {
                        viewModel.requestSnsSignIn(email, id, false)
                    } else {
                        viewModel.requestCheckSameId(
                            email,
                            id,
                            "",
                            if (viewModel.kakaoLoginStateLiveData.value == "login") "login" else "register",
                            "sns",
                            appPref.loginType,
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
        binding.bindLoginViewModel(viewModel)
        binding.bindActivity(this)
        setContentView(binding.getRoot())
        // Pads the layout by the system bar insets
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Padding is recomputed on every inset dispatch, and the insets are returned
            // unconsumed so child views still receive them.
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        var connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        var networkInfo = connectivityManager.activeNetwork
        // Counts as connected only if an active network exists and its capabilities include
        // INTERNET; a null network or null capabilities yields false.
        var isConnected = networkInfo?.let { connectivityManager.getNetworkCapabilities(it) }?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
        if(!isConnected) {
            var errMsg = getString(R.string.net_error_2)
            showMessage(errMsg)
            // Returning here leaves the activity shown with no observers registered and no extras
            // read, so every field keeps its default.
            return
        }
        // Any non-null value shows the same generic network message; the value itself is only
        // logged.
        this.viewModel.getNetworkErrorFlagLiveData().observe(this) {
            AppLogger.verbose("networkErrorFlag :: ${it?.toString()+""}")
            if(it != null) {
                var errMsg = getString(R.string.net_error_2)
                showMessage(errMsg)
            }
        }

        // A new handler is built for every emission, with this activity and 0, so the handlers
        // keep no state between emissions.
        viewModel.kakaoLoginStateLiveData.observe(this) { FragmentSwitcher(this, 0).invoke(it) }

        viewModel.kakaoOAuthLiveData.observe(this) { LoginOrGenreCallback(this, 0).invoke(it) }

        viewModel.googleOAuthLiveData.observe(this) { ActionCallback(this, 0).invoke(it) }

        viewModel.facebookOAuthLiveData.observe(this) { ClickCallback(this, 0).invoke(it) }

        viewModel.naverOAuthLiveData.observe(this) { UiResultHandler(this, 0).invoke(it) }

        viewModel.sameIdResultLiveData.observe(this) { DialogResultHandler(this, 0).invoke(it) }

        viewModel.loginResultLiveData.observe(this) { ApiResponseHandler(this, 0).invoke(it) }

        viewModel.awakeDetailLiveData.observe(this) { ActivityDialogHandler(this, 0).invoke(it) }

        viewModel.errorMessageLiveData.observe(this) { ActivityActionHandler2(this, 0).invoke(it) }

        viewModel.snsLoginFlagLiveData.observe(this) {
            // Only a register popup on the "login" screen is acted on. When a route is set, or the
            // review, episode or drawer flag is set, nothing happens here. Only a cut-detail or
            // webview launch reaches the branch that returns a result.
            if (it == JoinAndLoginViewModel.PopupType.POPUP_SNS_ID_REGISTER) {
                if (viewModel.kakaoLoginStateLiveData.value == "login") {
                    if (!fromRoute.isNullOrEmpty()) {
                    } else if (loginFromReview) {
                    } else if (loginFromEpisode) {
                    } else if (fromDrawer) {
                    } else if(fromCutDetail || fromWebview) {
                        // Unlike finishWithResult, this exit does not add the "switch_adult"
                        // extra.
                        var returnIntent = Intent()
                        returnIntent.putExtra("extra_type", "login")
                        setResult(Activity.RESULT_OK, returnIntent)
                        finish()
                    }
                }
            }
        }

        this.viewModel.requestFailedLiveData.observe(this) { ActivityResultHandler(this, 0).invoke(it) }

        // At most one of the four icons is shown; an empty or unrecognized value leaves all of
        // them unchanged.
        var lastLoginSns = appPref.preferences.getString("lastLoginSNS", "")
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

        // With no extras at all, the safe call gives null and the join log is used. With extras
        // present but "extra_type" missing, the default "login" applies. For example, a launch
        // carrying only "extra_from_drawer" logs "login".
        if(intent.getExtras()?.getString("extra_type", "login") == "login") {
            viewModel.setRegisterLog("login", false)
        } else {
            viewModel.setRegisterLog("join", false)
        }
        AppLogger.verbose("## onCreate :: viewModel.type :: ${viewModel.kakaoLoginStateLiveData.value}")
        // Reading fromDrawer decides which extras follow: the drawer type for drawer launches, or
        // the route and popup data otherwise.
        fromDrawer = intent.getBooleanExtra("extra_from_drawer", false)
        AppLogger.verbose("fromDrawer :: ${fromDrawer}")
        if(fromDrawer) {
            drawerType = intent.getIntExtra("extra_from_drawer_type", 0)
            AppLogger.verbose("drawerType :: ${drawerType}")
        } else {
            fromRoute = intent.getStringExtra("extra_from_route")

            // The typed getParcelableExtra is called only when SDK_INT equals TIRAMISU; every
            // other level uses the untyped form.
            var popupData = if(Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("extra_popup_data", Popup::class.java)
            } else {
                intent.getParcelableExtra<Popup>("extra_popup_data")
            }
            this.popupData = popupData
            AppLogger.verbose("FromEventBrowser :: popupData :: ${popupData}")
        }
        // The webview URL is read only for webview launches, so otherwise webviewUrl stays "".
        fromWebview = intent.getBooleanExtra("extra_from_webview", false)
        if(fromWebview) {
            webviewUrl = intent.getStringExtra("extra_webview_url")
        }
        loginFromReview = intent.getBooleanExtra("extra_login_from_review", false)
        AppLogger.verbose("loginFromReview :: ${loginFromReview}")
        loginFromEpisode = intent.getBooleanExtra("extra_login_from_episode", false)
        if(loginFromEpisode) {
            // Episode and cut are read only when their matching flag is set, and stay null
            // otherwise.
            episode = intent.getExtras()?.getParcelable<Episode>("extra_episode")
            AppLogger.verbose("episode :: ${episode}")
        }
        fromCutDetail = intent.getBooleanExtra("extra_login_from_cut_detail", false)
        if(fromCutDetail) {
            cut = intent.getExtras()?.getParcelable<ResCut>("extra_cut")
            AppLogger.verbose("cut :: ${cut}")
        }
        // These flags and backUrl are read on every launch that passed the connectivity check,
        // whatever its source.
        autoContinue = intent.getBooleanExtra("viewer_auto_continue", false)
        AppLogger.verbose("autoContinue :: ${autoContinue}")
        mFromSwitchAdult = intent.getBooleanExtra("switch_adult", false)
        AppLogger.verbose("mFromSwitchAdult :: ${mFromSwitchAdult}")
        backUrl = intent.getStringExtra("extra_back_url")
        AppLogger.verbose("backUrl :: ${backUrl}")
        checkAdult = intent.getBooleanExtra("extra_adult_check", false)
        AppLogger.debug("## checkAdult :: ${checkAdult}")
        checkCoinUse = intent.getBooleanExtra("extra_check_coin_use", false)
        AppLogger.debug("## checkCoinUse :: ${checkCoinUse}")
    }

    /**
     * Shared exit that returns a result to the caller and closes the screen.
     */
    fun finishWithResult(result: Int, intent: Intent) {
        AppLogger.warning("setResultCommon :: result :: ${result} | intent :: ${intent}")
        // Writes into the intent the caller passed in, overwriting any "switch_adult" value it
        // already held, so the caller always learns whether this screen was opened from the adult
        // switch.
        intent.putExtra("switch_adult", mFromSwitchAdult)
        super.setResult(result, intent)
        this@JoinAndLoginRenewActivity.finish()
    }

    // The login and join forms of the legacy host (view/intro LoginFragment, JoinFragment) call these.
    fun isValidEmail(email: String?) = ViewUtils.isValidEmail(email)

    fun naverOAuthLogin() = viewModel.naverLogin(this)

    fun googleLogin() = viewModel.googleLogin()

    fun facebookLogin() = viewModel.facebookLogin(this)

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Receives SNS results delivered as a URI on a new intent rather than through
     * onActivityResult.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        AppLogger.debug("onNewIntent :: data :: ${intent.getData()}")
        var uri = intent.getData()
        if(uri != null) {
            var emailStr = uri.getQueryParameter("email") ?: ""
            // A missing id becomes "" here, whereas onActivityResult passes null in the same case.
            var snsId = uri.getQueryParameter("id") ?: ""

            AppLogger.debug("### onNewIntent :: email :: ${emailStr} | snsId :: ${snsId}")
            // Only a non-empty email triggers work; the value is base64-decoded first, as in the
            // request-code-90 path, and then takes the same sign-in or same-id-check branch.
            if (emailStr.length > 0) {
                val decodeEmail = ViewUtils.decodeBase64(emailStr)
                AppLogger.debug("### onNewIntent :: decodedEmail :: ${decodeEmail}")

                if (viewModel.sameIdCheckedLiveData.value == true) {
                    viewModel.requestSnsSignIn(decodeEmail, snsId, false)
                } else {
                    viewModel.requestCheckSameId(
                        decodeEmail,
                        snsId,
                        "",
                        if (viewModel.kakaoLoginStateLiveData.value == "login") "login" else "register",
                        "sns",
                        appPref.loginType,
                        ""
                    )
                }
            }
        }
    }
}
