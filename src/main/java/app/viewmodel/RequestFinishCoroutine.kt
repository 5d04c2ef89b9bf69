/*
 * Calls requestFinish with an empty string and "0", then reports the outcome through
 * FinishViewModel: the body on resultCode "0", failureFlag on any other outcome, and errorFlag on
 * ApiException.
 */
package app.viewmodel

import app.di.AppLogger
import app.network.ApiException

class RequestFinishCoroutine(val viewModel: FinishViewModel) {
    suspend operator fun invoke(): Unit {
        try {
            val response = viewModel.api.service.requestFinish("", "0")
            if (response?.isSuccessful == true) {
                val body = response.body()
                // A successful response with a null body sets no LiveData.
                if (body != null && body.resultCode == "0") {
                    // setValue throws off the main thread, so this invoke must run on a
                    // main-thread dispatcher.
                    viewModel.genreResult.value.setValue(body)
                } else if (body != null) {
                    viewModel.failureFlag.value.setValue(true)
                }
            } else {
                // A null response also lands in this branch, logging an empty msg and a null body.
                val msg  = response?.message() ?: ""
                val body = response?.errorBody()?.string()
                AppLogger.debug(
                    "${"requestCompleted :: onFailure ERR :: "}$msg >>> $body"
                )
                viewModel.failureFlag.value.setValue(true)
            }
        } catch (e: ApiException) {
            viewModel.errorFlag.value.setValue(true)
        }
    }
}
