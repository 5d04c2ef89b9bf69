/*
 * Sends a join request with the given id, password and event term, and turns the server reply into
 * exactly one signal: a login result, a query string for code 205, a server message, a
 * request-failed flag or a network-error flag. Every branch sets one value and returns, so one
 * call never publishes two outcomes.
 */
package app.login

import app.di.AppLogger
import app.network.ApiException
import com.solsaza.zzamtoon_n.network.vo.ResLogin
import java.net.URLEncoder

/**
 * 서버 회원가입 요청.
 *
 * - 응답 성공 + resultCode=="0": loginResult 갱신.
 * - resultCode=="205": sameIdCheckedLazy = false, awakeDetail 에 쿼리 문자열 저장.
 * - 그외: errorMessage 갱신.
 * - 실패/네트워크 에러: requestFailed / networkErrorFlag.
 */
internal suspend fun JoinAndLoginViewModel.requestJoin(
    userId: String,
    userPw: String,
    eventTerm: String,
) {
    try {
        val response = api.apiService.join(userId, userPw, eventTerm)

        if (response != null && response.isSuccessful()) {
            val responseData: ResLogin? = response.body()

            if (responseData != null) {
                if (responseData.resultCode == "0") {
                    loginResultLiveData.value = responseData
                    return
                } else if (responseData.resultCode == "205") {
                    // Code 205 clears the same-id check before the query string is published, so
                    // anything reacting to the string already sees the cleared flag.
                    sameIdCheckedLiveData.value = false

                    // Each value is URL-encoded as UTF-8 and the string ends with "&", e.g. kim,
                    // p@1 and Y give user_id=kim&user_pw=p%401&event_term=Y&.
                    val awakeDetailStr = StringBuilder().apply {
                        append("user_id=").append(URLEncoder.encode(userId, "UTF-8"))
                        append("&user_pw=").append(URLEncoder.encode(userPw, "UTF-8"))
                        append("&event_term=").append(URLEncoder.encode(eventTerm, "UTF-8"))
                        append("&")
                    }.toString()
                    awakeDetailLiveData.value = awakeDetailStr
                    return
                } else {
                    AppLogger.debug("requestJoin :: ERR :: msg :: ${responseData.resultMsg}")

                    errorMessageLiveData.value = responseData.resultMsg
                    return
                }
            } else {
                requestFailedLiveData.value = true
                return
            }
        } else {
            val message = response?.message() ?: ""
            val errorBody = response?.errorBody()?.string()

            AppLogger.debug("requestJoin :: onFailure ERR :: $message >>> $errorBody")

            requestFailedLiveData.value = true

            return
        }
    } catch (e: ApiException) {
        getNetworkErrorFlagLiveData().value = true
    }
}
