package app.setting2

import app.di.AppLogger
import app.network.ApiException

/**
 * @File    RequestCommentViewCoroutine.kt
 **/
suspend fun requestCommentViewCoroutine(viewModel: SettingViewModel, requestKey: String?) {
    try {
        val response = viewModel.loginRepository.api.setCommentYN(requestKey)
        if (response?.isSuccessful == true) {
            response.body()?.run {
                if (resultCode == "0") {
                    viewModel.commentSuccess.value.j(this)
                } else {
                    viewModel.commentFailure.value.j(true)
                }
            }
        } else {
            AppLogger.debug("setCommentYN :: onFailure ERR :: ${response?.message() ?: ""} >>> ${response?.errorBody()?.string()}")
            viewModel.commentError.value.j(true)
        }
    } catch (e: ApiException) {
        viewModel.errorLiveData.j(true)
    }
}
