/*
 * Sends a login request and maps the reply onto the same outcome values as the join request: code
 * 0 publishes the login result, 205 a query string, other codes the server message, and a missing
 * body or failed response raises the request-failed flag.
 */
package app.login

import app.di.AppLogger
import app.network.ApiException
import com.solsaza.zzamtoon_n.network.vo.ResLogin
import java.net.URLEncoder

/**
 * 서버 로그인 요청.
 *
 * - 응답 성공 + resultCode=="0": loginResult 갱신.
 * - resultCode=="205": awakeDetail 에 쿼리 문자열 저장.
 * - 그외: errorMessage 갱신.
 * - 실패/네트워크 에러: requestFailed / networkErrorFlag.
 */
internal suspend fun JoinAndLoginViewModel.requestLogin(
    userId: String,
    userPw: String,
) {
    try {
        val response = api.apiService.login(userId, userPw)

        if (response != null && response.isSuccessful()) {
            val responseData: ResLogin? = response.body()

            if (responseData != null) {
                if (responseData.resultCode == "0") {
                    loginResultLiveData.value = responseData
                    return
                } else if (responseData.resultCode == "205") {
                    // Unlike the join path, this leaves the same-id flag untouched and encodes
                    // only id and password, e.g. kim and p@1 become user_id=kim&user_pw=p%401&.
                    val awakeDetailStr = StringBuilder().apply {
                        append("user_id=").append(URLEncoder.encode(userId, "UTF-8"))
                        append("&user_pw=").append(URLEncoder.encode(userPw, "UTF-8"))
                        append("&")
                    }.toString()
                    awakeDetailLiveData.value = awakeDetailStr
                    return
                } else {
                    AppLogger.debug("requestLogin :: ERR :: msg :: ${responseData.resultMsg}")

                    errorMessageLiveData.value = responseData.resultMsg
                    return
                }
            } else {
                requestFailedLiveData.value = true
                return
            }
        } else {
            // A null response and an unsuccessful one share this branch; the message falls back to
            // an empty string so the log line still forms.
            val message = response?.message() ?: ""
            val errorBody = response?.errorBody()?.string()

            AppLogger.debug("requestLogin :: onFailure ERR :: $message >>> $errorBody")

            requestFailedLiveData.value = true

            return
        }
    } catch (e: ApiException) {
        getNetworkErrorFlagLiveData().value = true
    }
}
