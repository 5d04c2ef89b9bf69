/*
 * Fetches coin content for the request key and publishes the result on the view model: resultCode
 * "0" posts the whole response body to coinContentSuccess, another code posts true to
 * coinContentFailure, and a failed HTTP response posts true to coinContentError.
 */
package app.setting2

import com.solsaza.zzamtoon_n.view.setting.viewmodel.SettingViewModel
import app.di.AppLogger
import app.network.ApiException

/**
 * @File    RequestCoinContentViewCoroutine.kt
 **/
suspend fun requestCoinContentViewCoroutine(viewModel: SettingViewModel, requestKey: String?) {
    try {
        val response = viewModel.repository.api.getCoinContentView(requestKey)
        if (response?.isSuccessful == true) {
            response.body()?.run {
                if (resultCode == "0") {
                    viewModel.coinContentSuccess.value.postValue(this)
                } else {
                    viewModel.coinContentFailure.value.postValue(true)
                }
            }
        } else {
            AppLogger.debug("requestCoinContentView :: onFailure ERR :: ${response?.message() ?: ""} >>> ${response?.errorBody()?.string()}")
            viewModel.coinContentError.value.postValue(true)
        }
    } catch (e: ApiException) {
        // Only ApiException is caught; it posts true to the boolean state, and any other exception
        // reaches the caller.
        viewModel.getBooleanState().postValue(true)
    }
}
