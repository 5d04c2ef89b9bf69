/*
 * Builds a coroutine block that sends the find-password request and turns the outcome into
 * LiveData updates on the view model. Result code "0" fills resultData, "206" marks verification
 * as pending, other codes publish the server message, and HTTP failures are logged and set
 * completedFlag.
 */
package app.login

import app.di.AppLogger
import app.network.ApiException
import kotlinx.coroutines.CoroutineScope

/** Builds the coroutine that sends the find-password request for [email] and publishes its outcome. */
fun FindPasswordViewModel.requestFindPassword(email: String): suspend CoroutineScope.() -> Unit = {
    try {
        val response = api.service.requestFindPassword(email)
        if (response?.isSuccessful == true) {
            isLoading.value = false
            val base = response.body()
            if (base != null) {
                val resultCode = base.resultCode
                if (resultCode == "0") {
                    resultData.value = base
                } else if (resultCode == "206") {
                    isPendingVerification.value = true
                } else {
                    errorMessage.value = base.resultMsg
                }
            } else {
                // A successful response with no body is treated as finished rather than as an
                // error.
                completedFlag.value = true
            }
        } else {
            AppLogger.e("requestFindPassword :: onFailure ERR :: " + response?.message().orEmpty() + " >>> " + response?.errorBody()?.string())
            isLoading.value = false
            completedFlag.value = true
        }
    } catch (e: ApiException) {
        networkErrorFlag.value = true
    }
}
