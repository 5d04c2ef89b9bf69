/*
 * Runs the shared login and join screen: it starts Facebook, Google, Kakao or Naver sign-in and
 * then sends the resulting account to the server. Except for Kakao, each provider method reads a
 * preference flag. If the flag is set, it hands control to SnsLoginHandler with a fresh inner
 * observer. If not, it emits a ResOAuth with callWebView set, so the screen can take another
 * route. Provider results flow through the observers into per-provider LiveData. The screen then
 * calls requestCheckSameId or requestSnsSignIn, which encrypt the identifiers, call ApiRepository,
 * and route each result code into its own LiveData.
 */
package app.login

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.solsaza.zzamtoon_n.network.vo.ResLogin
import com.solsaza.zzamtoon_n.network.vo.ResOAuth
import com.solsaza.zzamtoon_n.network.vo.ResSameId
import com.solsaza.zzamtoon_n.view.login.JoinAndLoginRenewActivity
import kotlinx.coroutines.launch
import app.di.AppLogger
import app.di.AppPreferences
import app.di.ViewUtils
import app.network.ApiException
import repository.ApiRepository
import auth.social.FacebookLoginCallback
import auth.social.ImageLoader
import auth.social.SnsLoginHandler

/** 로그인/회원가입(공통) 화면의 상태와 작업을 관리하는 ViewModel. */
class JoinAndLoginViewModel(
    val api: ApiRepository,
    private val snsLoginHelper: SnsLoginHandler,
    private val preferenceStore: AppPreferences
) : ViewModel() {

    /**
     * Each public alias reads its lazy backing field during construction, so every LiveData exists
     * as soon as the ViewModel does, even those whose alias is declared at the bottom.
     */
    private val _requestFailed by lazy { MutableLiveData<Boolean>() }
    val requestFailedLiveData: MutableLiveData<Boolean> = _requestFailed

    private val _kakaoLoginState by lazy { MutableLiveData<String>() }
    /**
     * Besides any Kakao state, this also carries the screen type string written by the
     * two-argument setRegisterLog.
     */
    val kakaoLoginStateLiveData: MutableLiveData<String> = _kakaoLoginState

    /** Whether the join screen's "reg_click" log was already sent. */
    val registerLog = MutableLiveData<Boolean>()

    private val _naverLoginState by lazy { MutableLiveData<Boolean>() }
    val naverLoginStateLiveData: MutableLiveData<Boolean> = _naverLoginState

    private val _sameIdChecked by lazy { MutableLiveData<Boolean>() }
    val sameIdCheckedLiveData: MutableLiveData<Boolean> = _sameIdChecked

    /**
     * The same manager is registered with FacebookLoginCallback in facebookLogin, so Facebook
     * results only reach the handler through this instance.
     */
    val callbackManager by lazy { CallbackManager.Factory.create() }
    private val _facebookOAuth by lazy { MutableLiveData<ResOAuth>() }
    val facebookOAuthLiveData: MutableLiveData<ResOAuth> = _facebookOAuth

    private val _naverOAuth by lazy { MutableLiveData<ResOAuth>() }
    val naverOAuthLiveData: MutableLiveData<ResOAuth> = _naverOAuth

    private val _kakaoOAuth by lazy { MutableLiveData<ResOAuth>() }
    val kakaoOAuthLiveData: MutableLiveData<ResOAuth> = _kakaoOAuth

    private val _googleOAuth by lazy { MutableLiveData<ResOAuth>() }
    val googleOAuthLiveData: MutableLiveData<ResOAuth> = _googleOAuth

    private val _loadingKakao by lazy { MutableLiveData<Boolean>() }
    private val _sameIdResult by lazy { MutableLiveData<ResSameId>() }
    val sameIdResultLiveData: MutableLiveData<ResSameId> = _sameIdResult

    private val _loginResult by lazy { MutableLiveData<ResLogin>() }
    val loginResultLiveData: MutableLiveData<ResLogin> = _loginResult

    /**
     * The error message and the awake detail are written here but exposed only through the aliases
     * at the end of the class.
     */
    private val _errorMessage by lazy { MutableLiveData<String>() }
    private val _awakeDetail by lazy { MutableLiveData<String>() }
    private val _snsLoginFlag by lazy { MutableLiveData<PopupType>() }
    val snsLoginFlagLiveData: MutableLiveData<PopupType> = _snsLoginFlag
    /**
     * Set only when a request throws ApiException; other exceptions are not caught here.
     */
    private val _networkErrorFlag by lazy { MutableLiveData<Boolean>() }

    /**
     * A value of this enum is what snsLoginFlagLiveData carries.
     */
    enum class PopupType { POPUP_SNS_ID_REGISTER }

    fun setRegisterLog(logged: Boolean) {
        registerLog.value = logged
    }

    /** Sets the screen's type ("login" / "join") and whether its register log was sent. */
    fun setRegisterLog(type: String, logged: Boolean) {
        // The screen type shares the LiveData exposed as kakaoLoginStateLiveData.
        _kakaoLoginState.value = type
        registerLog.value = logged
    }

    /** 중복 ID 체크 상태를 갱신한다. */
    fun onSameIdCheckChanged(checked: Boolean) {
        AppLogger.debug("## changeCheckSameId :: checked :: $checked")
        _sameIdChecked.value = checked
    }

    fun facebookLogin(activity: JoinAndLoginRenewActivity) {
        AppLogger.verbose("")
        // The login type letter is stored before either branch runs, so it is recorded even when
        // the web view route is taken.
        preferenceStore.setLoginType("F")
        // The flag defaults to true, so the native SDK path is used unless the preference
        // explicitly holds false.
        val facebookNativeEnabled = preferenceStore.preferences.getBoolean("login_facebook_native", true)
        AppLogger.debug("facebookLoginNativeYN :: $facebookNativeEnabled")

        if (facebookNativeEnabled) {
            viewModelScope.launch {
                // The listener must be in place before login starts, because SnsLoginHandler
                // reports the result to whichever listener it holds.
                snsLoginHelper.listener = FacebookResultObserver()
                LoginManager.getInstance().run {
                    logInWithReadPermissions(activity, listOf("email")) // 이메일 읽기 권한 요청
                    // The callback is registered after the login call inside the same coroutine;
                    // both run on the main dispatcher of viewModelScope.
                    registerCallback(callbackManager, FacebookLoginCallback(snsLoginHelper))
                }
            }
        } else {
            // With no token data, callWebView alone tells observers of facebookOAuthLiveData to
            // continue outside the native SDK.
            ResOAuth().apply {
                callWebView = true
                _facebookOAuth.value = this
            }
        }
    }

    fun googleLogin() {
        preferenceStore.setLoginType("G")
        val googleNativeEnabled = preferenceStore.preferences.getBoolean("login_google_native", true)

        if (googleNativeEnabled) {
            viewModelScope.launch {
                // 구글 로그인 시 항상 계정 선택 화면 표출
                val signOutTask = snsLoginHelper.googleClient.value.signOut()
                // The completion listener only observes the sign-out task; requestGoogle below is
                // called without waiting for it.
                signOutTask.addOnCompleteListener(ImageLoader())
                // Unlike Kakao, Google reports through the handler's shared listener field, so
                // this replaces any earlier observer.
                snsLoginHelper.listener = GoogleResultObserver()
                snsLoginHelper.requestGoogle()
            }
        } else {
            AppLogger.verbose("")
            ResOAuth().apply {
                callWebView = true
                _googleOAuth.value = this
            }
        }
    }

    fun kakaoLogin(activity: JoinAndLoginRenewActivity) {
        AppLogger.verbose("")
        preferenceStore.setLoginType("K")
        // Set to true here, and nothing in this class sets it back.
        _loadingKakao.value = true
        viewModelScope.launch {
            // Kakao has no native or web switch; the observer is passed straight into the call
            // instead of through the listener field.
            snsLoginHelper.loginKakao(activity, KakaoResultObserver())
        }
    }

    fun naverLogin(context: Context) {
        AppLogger.verbose("")
        preferenceStore.setLoginType("N")
        val naverNativeEnabled = preferenceStore.preferences.getBoolean("login_naver_native", true)
        AppLogger.debug("naverLoginNativeYN :: $naverNativeEnabled")

        if (naverNativeEnabled) {
            viewModelScope.launch {
                // Its observer uses postValue, so the Naver result may arrive from any thread.
                snsLoginHelper.listener = NaverResultObserver()
                snsLoginHelper.requestNaver(context)
            }
        } else {
            ResOAuth().apply {
                callWebView = true
                _naverOAuth.value = this
            }
        }
    }

    /** 이메일 가입 확인 요청 */
    fun requestCheckSameId(email: String?, snsId: String?, password: String?, actionType: String?,
                              pageType: String?, extName: String?, eventTerm: String?) {
        AppLogger.verbose("")
        AppLogger.verbose("## email :: $email | snsId :: $snsId | joinType :: $actionType | isSns :: $pageType | extName :: $extName | agreeEvent :: $eventTerm")

        // A null or empty email ends the call silently, with no LiveData updated.
        if (email?.isNotEmpty() == true) {
            // The email and password are encrypted and URL-encoded with the stored secret key, and
            // these same strings go into the request, the ResSameId, and the dormant-account
            // parameters.
            val encryptedId = ViewUtils.encryptAndUrlEncode(email, preferenceStore.secretKey.toString())
            // A null password is encrypted as an empty string, so the request always carries a
            // password field.
            val encryptedPw = ViewUtils.encryptAndUrlEncode(password ?: "", preferenceStore.secretKey.toString())
            AppLogger.debug("requestCheckSameId :: encodedEmail :: $encryptedId")

            viewModelScope.launch {
                try {
                    val response = api.apiService.requestCheckSameId(encryptedId, encryptedPw, actionType, pageType,
                            extName, snsId, eventTerm)
                    // A null response is treated like an unsuccessful one and leads to the else
                    // branch.
                    if (response?.isSuccessful == true) {
                        response.body()?.let { responseModel ->
                            when (responseModel.resultCode) {
                                "0" -> {
                                    // A non-null same value means the check produced a
                                    // duplicate-ID result. Without it, the body is treated as a
                                    // finished login and goes to loginResultLiveData.
                                    if (responseModel.data?.same != null) {
                                        val resSameId = ResSameId(
                                            responseModel.data?.action_type,
                                            email,
                                            encryptedId,
                                            responseModel.data?.same,
                                            encryptedPw,
                                            pageType ?: "",
                                            extName,
                                            snsId,
                                            eventTerm ?: ""
                                        )
                                        _sameIdResult.value = resSameId
                                    } else {
                                        _loginResult.value = responseModel
                                    }
                                }

                                "205" -> { // 휴면 계정
                                    // The duplicate-ID check is cleared so the screen does not
                                    // treat the dormant account as checked.
                                    _sameIdChecked.value = false
                                    // String templates print nulls literally: with actionType null
                                    // and snsId "s", the text contains "action_type=null" and
                                    // "id=s", and it always ends with "&".
                                    val param = "user_id=$encryptedId&user_pw=$encryptedPw&action_type=$actionType&page_type=$pageType" +
                                            "&ext_name=$extName&id=$snsId&event_term=$eventTerm&"
                                    _awakeDetail.value = param
                                }

                                else -> {
                                    AppLogger.debug("requestCheckSameId :: ERROR :: msg :: ${responseModel.resultMsg}")
                                    _errorMessage.value = responseModel.resultMsg
                                }
                            }
                        } ?: run {
                            // A successful HTTP status with an empty body counts as a request
                            // failure, the same as an error status.
                            _requestFailed.value = true
                        }
                    } else {
                        // The message and error body are only logged; observers just receive true.
                        val errorMessage = response?.message() ?: ""
                        val errorBody = response?.errorBody()?.string()
                        AppLogger.debug("requestCheckSameId :: onFailure ERR :: $errorMessage >>> $errorBody")
                        _requestFailed.value = true
                    }
                } catch (e: ApiException) {
                    _networkErrorFlag.value = true
                }
            }
        }
    }

    /**
     * SNS 로그인 요청
     *
     * @param email     이메일
     * @param snsId     SNS ID
     * @param encodeYn  email 인코딩 여부 (true = N/false = Y)
     */
    fun requestSnsSignIn(email: String?, snsId: String?, encodeYn: Boolean) {
        AppLogger.debug("## requestSNSSignIn :: emailStr :: $email ")
        // A null or empty email does nothing, just like in requestCheckSameId.
        email?.let {
            if (it.isNotEmpty()) {
                // When encodeYn is true, the email is assumed to be encrypted already and is sent
                // unchanged; when false, it is encrypted here with the secret key.
                val encryptedEmail = if (encodeYn) {
                    email
                } else {
                    ViewUtils.encryptAndUrlEncode(email, preferenceStore.secretKey.toString())
                }
                viewModelScope.launch {
                    try {
                        // The device ID goes with the encrypted email and SNS ID, and the dormant
                        // branch below uses it again as ext_name.
                        val response = api.apiService.requestSnsAutoLogin(preferenceStore.deviceId,
                                encryptedEmail, snsId)
                        if (response?.isSuccessful == true) {
                            response.body()?.let { responseModel ->
                                when (responseModel.resultCode) {
                                    "0" -> {
                                        AppLogger.verbose("")
                                        _loginResult.value = responseModel
                                    }

                                    "205" -> {
                                        // For deviceId "d1", encryptedEmail "e" and snsId "s",
                                        // this gives "ext_name=d1&user_id=e&id=s&".
                                        val param = "ext_name=${preferenceStore.deviceId}&user_id=${encryptedEmail}" +
                                                "&id=${snsId}&"
                                        AppLogger.debug("requestSNSSignin :: ERR_SLEEP_ACCOUNT :: awakeDetail :: $param")
                                        _awakeDetail.value = param
                                    }

                                    else -> {
                                        AppLogger.debug("requestSNSSignin :: ServerError :: msg :: ${responseModel.resultMsg}")
                                        _errorMessage.value = responseModel.resultMsg
                                    }
                                }
                            } ?: run {
                                AppLogger.verbose("")
                                // As in requestCheckSameId, an empty body is reported through
                                // requestFailedLiveData.
                                _requestFailed.value = true
                            }
                        } else {
                            val errorMessage = response?.message() ?: ""
                            val errorBody = response?.errorBody()?.string()
                            AppLogger.debug("requestSNSSignin :: onFailure ERR :: $errorMessage >>> $errorBody")
                            _requestFailed.value = true
                        }
                    } catch (e: ApiException) {
                        // A thrown ApiException is reported only as a network error flag, with no
                        // message.
                        _networkErrorFlag.value = true
                    }
                }
            }
        }
    }

    /** 페이스북 결과 리스너 */
    inner class FacebookResultObserver : SnsLoginHandler.ResultListener {
        /**
         * The observer is an inner class, so it writes directly into this ViewModel's backing
         * LiveData using setValue, which needs the main thread.
         */
        override fun onResult(resOAuth: ResOAuth) {
            _facebookOAuth.value = resOAuth
        }
    }

    /** 구글 리스너 */
    inner class GoogleResultObserver : SnsLoginHandler.ResultListener {
        override fun onResult(resOAuth: ResOAuth) {
            _googleOAuth.value = resOAuth
        }
    }

    /** 카카오 리스너 */
    inner class KakaoResultObserver : SnsLoginHandler.ResultListener {
        override fun onResult(resOAuth: ResOAuth) {
            // Only the result code is logged before the whole ResOAuth is forwarded.
            AppLogger.verbose("loginKakao :: onResponseOauthResult :: resultCode :: ${resOAuth.resultCode}")
            _kakaoOAuth.value = resOAuth
        }
    }

    /** 네이버 결과 리스너 */
    inner class NaverResultObserver : SnsLoginHandler.ResultListener {
        override fun onResult(resOAuth: ResOAuth) {
            // postValue delivers later on the main thread, and if several values are posted before
            // delivery, only the last one arrives.
            _naverOAuth.postValue(resOAuth)
        }
    }

    /**
     * These aliases are declared after the inner classes but are still initialized during
     * construction, in declaration order.
     */
    val awakeDetailLiveData: MutableLiveData<String> = _awakeDetail

    val errorMessageLiveData: MutableLiveData<String> = _errorMessage

    /**
     * Exposed through a function instead of a property, yet it returns the same backing LiveData
     * that the catch blocks set.
     */
    fun getNetworkErrorFlagLiveData(): MutableLiveData<Boolean> = _networkErrorFlag
}
