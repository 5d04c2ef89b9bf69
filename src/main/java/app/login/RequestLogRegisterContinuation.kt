/*
 * Sends the fixed "reg_click" log event; a failed response is only written to the debug log, and
 * only an ApiException raises the shared network-error flag.
 */
package app.login

import app.di.AppLogger
import app.network.ApiException

/**
 * "reg_click" 로그 등록.
 * 실패 시 오류만 기록한다.
 */
internal suspend fun JoinAndLoginViewModel.requestLogRegister() {
    try {
        val response = api.apiService.sendLog("reg_click")
        if (response?.isSuccessful() != true) {
            val message = response?.message() ?: ""
            val errorBody = response?.errorBody()?.string()

            AppLogger.debug("requestLogRegister :: onFailure ERR :: $message >>> $errorBody")
        }
    } catch (e: ApiException) {
        getNetworkErrorFlagLiveData().value = true
    }
}
