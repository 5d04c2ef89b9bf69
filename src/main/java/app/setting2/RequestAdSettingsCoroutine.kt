/*
 * Calls the ad-setting endpoint with the request key and reports the outcome on the view model:
 * resultCode "0" posts true to adSettingSuccess, while another code or a failed HTTP response
 * posts true to adSettingFailure. An ApiException posts true to the boolean state instead.
 */
package app.setting2

import com.solsaza.zzamtoon_n.view.setting.viewmodel.SettingViewModel
import app.di.AppLogger
import app.network.ApiException

/**
 * @File    RequestAdSettingsCoroutine.kt
 **/
suspend fun requestAdSettingsCoroutine(viewModel: SettingViewModel, requestKey: String?) {
    try {
        val response = viewModel.repository.api.setSettingAd(requestKey)
        if (response?.isSuccessful == true) {
            response.body()?.run {
                if (resultCode == "0") {
                    viewModel.adSettingSuccess.value.postValue(true)
                } else {
                    viewModel.adSettingFailure.value.postValue(true)
                }
            }
        } else {
            // A null response also lands here, with an empty message in the log.
            AppLogger.debug("requestSetSettingAd :: onFailure ERR :: ${response?.message() ?: ""} >>> ${response?.errorBody()?.string()}")
            viewModel.adSettingFailure.value.postValue(true)
        }
    } catch (e: ApiException) {
        viewModel.getBooleanState().postValue(true)
    }
}
