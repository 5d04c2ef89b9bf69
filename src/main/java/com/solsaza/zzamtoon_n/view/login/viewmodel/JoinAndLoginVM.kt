/*
 * Runs social sign-in for four providers and then the two server calls that follow, reporting
 * every outcome through LiveData that the login screen observes. Each login method records a login
 * type in preferences and installs a fresh listener on the shared SnsLoginHandler that pushes a
 * ResOAuth into that provider's LiveData. For Facebook, Google and Naver a boolean preference can
 * replace the SDK flow with a ResOAuth flagged callWebView. Because the handler keeps one
 * listener, the most recent login call decides which LiveData receives the next result.
 * requestCheckSameId and requestSnsSignIn encrypt identifiers with the preference key and route
 * server replies to loginResult, sameIdResult, awakeDetail, errorMessage, requestFailed or
 * connectionError.
 */
package com.solsaza.zzamtoon_n.view.login.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.kakao.sdk.user.UserApiClient
import com.navercorp.nid.NaverIdLoginSDK
import com.navercorp.nid.oauth.NidOAuthBehavior
import com.solsaza.zzamtoon_n.BuildConfig
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.ResLogin
import com.solsaza.zzamtoon_n.network.vo.ResOAuth
import com.solsaza.zzamtoon_n.network.vo.ResSameId
import com.solsaza.zzamtoon_n.view.login.JoinAndLoginRenewActivity
import kotlinx.coroutines.launch
import app.network.NetworkException
import repository.ApiRepository
import sns.FacebookLoginCallback
import sns.NaverLoginCallback
import sns.SnsLoginHandler
import app.di.AppLogger
import util.Encryptor
import util.LoginPreferences

/**
 ** 공통 소셜로그인 ViewModel
 **/

class JoinAndLoginVM(
    private val api: ApiRepository,
    private val snsLogin: SnsLoginHandler,
    private val preferences: LoginPreferences) : ViewModel() {
    // 메시지 ( 에러 메시지)
    private val _errorMessage: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    // 요청 실패
    private val _requestFailed: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    // 로딩 여부
    private val _loading: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    // 세션
    private val _session: MutableLiveData<Any> by lazy { MutableLiveData<Any>() }
    // 동일 아이디 체크한 네이티브 이메일 인증인지 여부
    private val _checkSameId: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    // Facebook Callback
    private val callbackManager: CallbackManager by lazy { CallbackManager.Factory.create() }

    // Facebook login Result
    private val _facebookResult: MutableLiveData<ResOAuth> by lazy { MutableLiveData<ResOAuth>() }
    // Naver login Result
    private val _naverResult: MutableLiveData<ResOAuth> by lazy { MutableLiveData<ResOAuth>() }
    // Kakao login Result
    private val _kakaoResult: MutableLiveData<ResOAuth> by lazy { MutableLiveData<ResOAuth>() }
    // Google login Result
    private val _googleResult: MutableLiveData<ResOAuth> by lazy { MutableLiveData<ResOAuth>() }
    // Kakao Loading
    val kakaoLoading: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    // Check 이메일
    private val _sameIdResult: MutableLiveData<ResSameId> by lazy { MutableLiveData<ResSameId>() }
    // Login Final 처리 Result
    private val _loginResult: MutableLiveData<ResLogin> by lazy { MutableLiveData<ResLogin>() }
    // 휴면계정 해제 처리 화면 요청 용 데이터
    private val _awakeDetail: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    private val _extraResult: MutableLiveData<Any> by lazy { MutableLiveData<Any>() }

    /**
     * Each public property is initialised from its private counterpart, so both names hold the
     * very same LiveData instance and a value set through either one reaches the same observers.
     */
    val checkSameId: MutableLiveData<Boolean> = _checkSameId
    val errorMessage: MutableLiveData<String> = _errorMessage
    val requestFailed: MutableLiveData<Boolean> = _requestFailed
    val loading: MutableLiveData<Boolean> = _loading
    val session: MutableLiveData<Any> = _session
    val facebookResult: MutableLiveData<ResOAuth> = _facebookResult
    val naverResult: MutableLiveData<ResOAuth> = _naverResult
    val kakaoResult: MutableLiveData<ResOAuth> = _kakaoResult
    val googleResult: MutableLiveData<ResOAuth> = _googleResult
    val sameIdResult: MutableLiveData<ResSameId> = _sameIdResult
    val loginResult: MutableLiveData<ResLogin> = _loginResult
    val awakeDetail: MutableLiveData<String> = _awakeDetail
    val extraResult: MutableLiveData<Any> = _extraResult

    // Connection 에러
    val connectionError: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    /**
     * Lets the view flip the same flag that requestCheckSameId forces to false when the server
     * returns the "205" code.
     */
    fun setCheckSameId(checked: Boolean){
        AppLogger.debug("## changeCheckSameId :: checked :: $checked")
        _checkSameId.value = checked
    }

    /** 페이스북 로그인 **/
    fun loginWithFacebook(activity: JoinAndLoginRenewActivity){
        // The login type is stored before the native/web branch, so it is recorded even when the
        // web view fallback is chosen.
        preferences.setLoginType("F")
        AppLogger.debug("facebookLoginNativeYN :: ${preferences.prefs.getBoolean("login_facebook_native",true)}")
        // The preference defaults to true, so a missing key takes the native SDK path.
        if(preferences.prefs.getBoolean("login_facebook_native",true)) {
            viewModelScope.launch {
                // Reading the lazy property creates the CallbackManager on first use, and later
                // calls reuse that same instance.
                val callbackManager = callbackManager
                // Overwrites whatever listener an earlier provider installed on the shared
                // handler, so later results go only to the Facebook LiveData.
                snsLogin.listener = object : SnsLoginHandler.SnsLoginListener {
                    override fun onResult(resOAuth: ResOAuth) {
                        _facebookResult.value = resOAuth
                    }
                }
                LoginManager.getInstance().logInWithReadPermissions(activity, listOf("email"))
                // FacebookLoginCallback is given the shared handler, the same object whose
                // listener was just set above.
                LoginManager.getInstance().registerCallback(callbackManager, FacebookLoginCallback(snsLogin))
            }
        }else{
            // Fallback path: no SDK call is made, and observers get a new ResOAuth with
            // callWebView set, delivered synchronously.
            _facebookResult.value = ResOAuth().apply { callWebView = true }
        }
    }

    /** 구글 로그인 **/
    fun loginWithGoogle(){
        preferences.setLoginType("G")
        if(preferences.prefs.getBoolean("login_google_native",true)) {
            viewModelScope.launch {
                // signOut runs asynchronously and its completion is only logged; the code below
                // continues without waiting for it.
                snsLogin.googleClient.value.signOut()
                    .addOnCompleteListener { AppLogger.debug("## google :: signOut") }
                snsLogin.listener = object : SnsLoginHandler.SnsLoginListener {
                    override fun onResult(resOAuth: ResOAuth) {
                        _googleResult.value = resOAuth
                    }
                }
                // (1) 이전 로그인 정보를 조회
                val googleAccount: GoogleSignInAccount? =
                    GoogleSignIn.getLastSignedInAccount(snsLogin.context)

                // Cached-account path: the result is filled from the stored account instead of
                // showing the sign-in screen.
                if (googleAccount != null) {
                    snsLogin.result.resultCode = "0" // 사용자 인증 정보가 있는 경우 (즉, 이전에 로그인 한 적이 있거나 토큰이 발급된 경우)
                    // (2) 사용자 이메일 정보 확인
                    snsLogin.result.snsEmail =
                        if (googleAccount.email?.isNotEmpty() == true) googleAccount.email else ""
                    snsLogin.result.snsId = googleAccount.id

                    // 리스너가 있으면 결과 전달 후 종료, 없으면 로그인 화면 요청으로 진행
                    snsLogin.listener?.let {
                        // The listener was installed a few lines above, so the cached result is
                        // delivered here and return@launch skips the sign-in intent; only a null
                        // listener would fall through and overwrite resultCode with "10".
                        it.onResult(snsLogin.result)
                        return@launch
                    }
                }

                // 사용자 인증 정보가 없는 경우
                snsLogin.result.resultCode = "10"
                // The sign-in intent is placed on the shared result so the observer of
                // googleResult can launch the Google account picker itself.
                snsLogin.result.googleSignInIntent = snsLogin.googleClient.value.signInIntent

                // snsLogin.result is one shared object, and fields such as snsEmail written by an
                // earlier call are not cleared on this path.
                snsLogin.listener?.onResult(snsLogin.result)
            }
        }else{
            // Same web view fallback as Facebook, chosen by the login_google_native preference.
            _googleResult.value = ResOAuth().apply { callWebView = true }
        }
    }

    /** 카카오 로그인
     *  : 카카오톡이 설치되어 있으면 카카오톡으로, 아니면 카카오계정으로 로그인
     **/
    fun loginWithKakao(activity: JoinAndLoginRenewActivity) {
        preferences.setLoginType("K")
        // The Kakao flow has no native/web switch; this loading flag is raised before the SDK
        // call, and nothing in this class sets it back to false.
        kakaoLoading.value = true
        viewModelScope.launch{
            snsLogin.listener = object : SnsLoginHandler.SnsLoginListener {
                override fun onResult(resOAuth: ResOAuth) {
                    AppLogger.debug("loginKakao :: onResponseOauthResult :: resultCode :: ${resOAuth.resultCode}")
                    _kakaoResult.value = resOAuth
                }
            }
            val context = activity

            // 카카오톡 설치 여부 확인
            if (UserApiClient.instance.isKakaoTalkLoginAvailable(context)) {
                // When the KakaoTalk app can log in, the app-to-app flow is used; otherwise
                // account login runs, and both report to the same snsLogin.kakaoCallback.
                UserApiClient.instance.loginWithKakaoTalk(context, callback = snsLogin.kakaoCallback)
            } else {
                UserApiClient.instance.loginWithKakaoAccount(context, callback = snsLogin.kakaoCallback)
            }
        }
    }

    /** 네이버 로그인 **/
    fun loginWithNaver(context: Context){
        preferences.setLoginType("N")
        AppLogger.debug("naverLoginNativeYN :: ${preferences.prefs.getBoolean("login_naver_native",true)}")
        if(preferences.prefs.getBoolean("login_naver_native",true)) {
            viewModelScope.launch {
                snsLogin.listener = object : SnsLoginHandler.SnsLoginListener {
                    override fun onResult(resOAuth: ResOAuth) {
                        // postValue is used here instead of value, so the result is delivered on
                        // the main thread even if the Naver callback fires elsewhere.
                        _naverResult.postValue(resOAuth)
                    }
                }
                // Client credentials are read from string resources on every call and passed to
                // initialize below.
                val naverClientId = context.getString(R.string.NAVER_CLIENT_ID)
                val naverSecretKey = context.getString(R.string.NAVER_CLIENT_SECRET_KEY)
                val naverClientName = context.getString(R.string.NAVER_CLIENT_NAME)

                // Order matters: the SDK is initialised before use, logout drops any token it
                // already holds so authenticate starts a fresh login, and the behavior is set
                // before authenticate reads it.
                NaverIdLoginSDK.let {
                    it.showDevelopersLog(BuildConfig.DEBUG)
                    it.initialize(context, naverClientId, naverSecretKey, naverClientName)
                    it.logout()
                    it.setBehavior(NidOAuthBehavior.DEFAULT) // 로그인 동작 방식 설정
                    it.authenticate(context, NaverLoginCallback(snsLogin))
                }
            }
        }else{
            _naverResult.value = ResOAuth().apply { callWebView = true }
        }
    }

    /** 회원가입 계정에 이메일이 있는 계정인지 체크
     * @param email         : 이메일 (암호화 전)
     * @param snsId         : SNS 아이디
     * @param pw            : 비밀번호 (암호화 전)
     * @param joinType      : (String) - 가입 타입 (action_type)
     * @param isSns         : (String) - page_type
     * @param extName       : (String) - extName
     * @param agreeEvent    : (String) - 이벤트 수신동의 여부
     **/
    fun requestCheckSameId(
        email: String?,
        snsId: String?,
        pw: String?,
        joinType: String?,
        isSns: String?,
        extName: String?,
        agreeEvent: String?)
    {
        // The log line includes email and snsId in plain text, while pw is left out.
        val log = StringBuilder()
        log.append("## email :: $email")
        log.append(" | snsId :: $snsId")
        log.append(" | joinType :: $joinType")
        log.append(" | isSns :: $isSns")
        log.append(" | extName :: $extName")
        log.append(" | agreeEvent :: $agreeEvent")
        AppLogger.info(log.toString())
        // A null or empty email returns at once without touching any LiveData, so observers see no
        // response at all.
        if(email != null && email.isNotEmpty()) {
            // Parameter Encryption
            val emailStr = email
            // Email and password are encrypted with the same key from preferences, and these
            // encrypted forms are what the server receives.
            val emailStrEncoded = Encryptor.encrypt(emailStr, "${preferences.getEncryptKey()}")
            val pwStr = pw
            val pwStrEncoded = Encryptor.encrypt(pwStr, preferences.getEncryptKey().toString())

            AppLogger.debug("requestCheckSameId :: encodedEmail :: $emailStrEncoded | encodedPw :: ****")

            viewModelScope.launch {
                try{
                    api.getService().checkSameId(
                        mbId = emailStrEncoded,
                        pw = pwStrEncoded,
                        actionType = joinType,
                        pageType = isSns,
                        extName = extName,
                        subMbId = snsId,
                        eventTerm = agreeEvent).let {
                        // A null response or a non-2xx status both end in requestFailed; only a
                        // successful response is inspected further.
                        if(it?.isSuccessful == true){ // Response Success
                            it.body()?.let { body ->
                                when (body.resultCode) {
                                    "0" -> {
                                        // On code "0", a non-null same field means a matching
                                        // account decision is pending and goes to sameIdResult;
                                        // otherwise the body is handed to loginResult as a
                                        // completed login.
                                        if(body.data?.same != null){
                                            // Inside this initializer the parameter email is still
                                            // in scope, so ResSameId gets the plain email
                                            // alongside encodedEmail and encodedPw, and joinType
                                            // is filled from isSns, not from joinType.
                                            val email = ResSameId(
                                                actionType = body.data?.action_type,
                                                email = email,
                                                encodedEmail = emailStrEncoded,
                                                same = body.data?.same,
                                                encodedPw = pwStrEncoded,
                                                joinType = isSns,
                                                extName = extName,
                                                snsId = snsId,
                                                agreeEvent = agreeEvent)
                                            _sameIdResult.value = email
                                        }else{
                                            _loginResult.value = body
                                        }
                                    }

                                    "205" -> { // 휴면계정인 경우
                                        // The flag is cleared before awakeDetail is set, so
                                        // observers of checkSameId see false before the
                                        // dormant-account screen data arrives.
                                        _checkSameId.value = false
                                        // Builds a query string of encrypted credentials and the
                                        // request fields, e.g.
                                        // "user_id=E&user_pw=P&action_type=J&page_type=S&ext_name=X&id=I&event_term=Y&"
                                        // with a trailing ampersand.
                                        _awakeDetail.value = "user_id=$emailStrEncoded&user_pw=$pwStrEncoded" +
                                                "&action_type=$joinType&page_type=$isSns" +
                                                "&ext_name=$extName&id=$snsId&event_term=$agreeEvent&"
                                    }

                                    else -> { // 그 외 에러 처리
                                        AppLogger.debug("requestCheckSameId :: ERROR :: msg :: ${body.resultMsg}")
                                        // Any other result code shows the server's message text to
                                        // the user.
                                        _errorMessage.value = body.resultMsg
                                    }
                                }
                            } ?: run { // Body가 없는 경우 에러 처리
                                // A successful status with an empty body is treated like a failed
                                // request.
                                _requestFailed.value = true
                            }
                        }else{
                            AppLogger.debug("requestCheckSameId :: onFailure ERR :: ${it?.message() ?: ""} >>> ${it?.errorBody()?.string()}")
                            _requestFailed.value = true
                        }
                    }
                }catch (e: NetworkException) {
                    // Only NetworkException is mapped to connectionError; other exceptions are not
                    // caught in this block.
                    connectionError.value = true
                }
            }
        }
    }

    /** 통합계정 SNS 로그인 요청
     * @param userId          : (String) - 사용자 아이디(이메일)
     * @param subMbId         : (String) - SNS 아이디
     * @param encryptYN       : (Boolean) - 이미 암호화된 값인 경우 true
     **/
    fun requestSnsSignIn(userId: String?, subMbId: String?, encryptYN: Boolean) {
        AppLogger.debug("## requestSNSSignIn :: emailStr :: $userId ")
        if(userId != null && userId.isNotEmpty()) {
            // Parameter Encryption
            val userIdStr = if (!encryptYN) Encryptor.encrypt(userId, preferences.getEncryptKey().toString()) else userId

            viewModelScope.launch {
                try{
                    // Unlike requestCheckSameId, extName here comes from preferences rather than
                    // from a parameter.
                    api.getService().snsSignIn(
                        extName = preferences.getExtName(),
                        userId = userIdStr, subMbId = subMbId ).let {
                        if(it?.isSuccessful == true){
                            it.body()?.let { body ->
                                when (body.resultCode) {
                                    "0" -> {  //  정상 로그인 처리
                                        // Code "0" publishes the body to the same loginResult used
                                        // by requestCheckSameId, so one observer handles both
                                        // login routes.
                                        _loginResult.value = body
                                    }

                                    "205" -> { // 잠자고 있는 계정
                                        // Dormant-account data holds fewer fields than in
                                        // requestCheckSameId, e.g.
                                        // "ext_name=X&user_id=ENC&id=SNS&", again with a trailing
                                        // ampersand.
                                        val awakeDetail = "ext_name=${preferences.getExtName()}&user_id=$userIdStr&id=$subMbId&"
                                        AppLogger.debug("requestSNSSignin :: ERR_SLEEP_ACCOUNT :: awakeDetail :: $awakeDetail")
                                        _awakeDetail.value = awakeDetail
                                    }

                                    else -> {
                                        AppLogger.debug("requestSNSSignin :: ServerError :: msg :: ${body.resultMsg}")
                                        _errorMessage.value = body.resultMsg
                                    }
                                }
                            } ?: run {
                                // A missing body is reported as a failed request, the same as a
                                // non-2xx response below.
                                _requestFailed.value = true
                            }
                        }else{
                            AppLogger.debug("requestSNSSignin :: onFailure ERR :: ${it?.message() ?: ""} >>> ${it?.errorBody()?.string()}")
                            _requestFailed.value = true
                        }
                    }
                }catch (e: NetworkException) {
                    connectionError.value = true
                }
            }
        }
    }
}
