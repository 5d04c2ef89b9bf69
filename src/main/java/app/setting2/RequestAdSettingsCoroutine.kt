package app.setting2

import app.di.AppLogger
import app.network.ApiException

/**
 * @File    RequestAdSettingsCoroutine.kt
 **/
suspend fun requestAdSettingsCoroutine(viewModel: SettingViewModel, requestKey: String?) {
    try {
        val response = viewModel.loginRepository.api.setSettingAd(requestKey)
        if (response?.isSuccessful == true) {
            response.body()?.run {
                if (resultCode == "0") {
                    viewModel.adSettingSuccess.value.j(true)
                } else {
                    viewModel.adSettingFailure.value.j(true)
                }
            }
        } else {
            AppLogger.debug("requestSetSettingAd :: onFailure ERR :: ${response?.message() ?: ""} >>> ${response?.errorBody()?.string()}")
            viewModel.adSettingFailure.value.j(true)
        }
    } catch (e: ApiException) {
        viewModel.errorLiveData.j(true)
    }
}
