/*
 * Sends the comment setting through setCommentYN and routes the outcome: the body goes to
 * commentSuccess on resultCode "0", true goes to commentFailure on another code, and true goes to
 * commentError when the HTTP call fails.
 */
package app.setting2

import com.solsaza.zzamtoon_n.view.setting.viewmodel.SettingViewModel
import app.di.AppLogger
import app.network.ApiException

/**
 * @File    RequestCommentViewCoroutine.kt
 **/
suspend fun requestCommentViewCoroutine(viewModel: SettingViewModel, requestKey: String?) {
    try {
        val response = viewModel.repository.api.setCommentYN(requestKey)
        if (response?.isSuccessful == true) {
            // A successful response with no body posts nothing, so no observer hears back.
            response.body()?.run {
                if (resultCode == "0") {
                    viewModel.commentSuccess.value.postValue(this)
                } else {
                    viewModel.commentFailure.value.postValue(true)
                }
            }
        } else {
            AppLogger.debug("setCommentYN :: onFailure ERR :: ${response?.message() ?: ""} >>> ${response?.errorBody()?.string()}")
            viewModel.commentError.value.postValue(true)
        }
    } catch (e: ApiException) {
        viewModel.getBooleanState().postValue(true)
    }
}
