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
        val response = apiService.api.login(userId, userPw)

        if (response != null && response.isSuccessful()) {
            val responseData: ResLogin? = response.body()

            if (responseData != null) {
                if (responseData.resultCode == "0") {
                    (loginResult as androidx.lifecycle.v_2<ResLogin>).j(responseData)
                    return
                } else if (responseData.resultCode == "205") {
                    val awakeDetailStr = StringBuilder().apply {
                        append("user_id=").append(URLEncoder.encode(userId, "UTF-8"))
                        append("&user_pw=").append(URLEncoder.encode(userPw, "UTF-8"))
                        append("&")
                    }.toString()
                    awakeDetail.j(awakeDetailStr)
                    return
                } else {
                    AppLogger.debug("requestLogin :: ERR :: msg :: ${responseData.resultMsg}")

                    errorMessage.j(responseData.resultMsg)
                    return
                }
            } else {
                requestFailed.j(true)
                return
            }
        } else {
            val message = response?.message() ?: ""
            val errorBody = response?.errorBody()?.string()

            AppLogger.debug("requestLogin :: onFailure ERR :: $message >>> $errorBody")

            requestFailed.j(true)

            return
        }
    } catch (e: ApiException) {
        networkErrorFlag.j(true)
    }
}
