package app.setting2

import app.di.AppLogger
import app.network.ApiException

/**
 * @File    RequestCoinContentViewCoroutine.kt
 **/
suspend fun requestCoinContentViewCoroutine(viewModel: SettingViewModel, requestKey: String?) {
    try {
        val response = viewModel.loginRepository.api.getCoinContentView(requestKey)
        if (response?.isSuccessful == true) {
            response.body()?.run {
                if (resultCode == "0") {
                    viewModel.coinContentSuccess.value.j(this)
                } else {
                    viewModel.coinContentFailure.value.j(true)
                }
            }
        } else {
            AppLogger.debug("requestCoinContentView :: onFailure ERR :: ${response?.message() ?: ""} >>> ${response?.errorBody()?.string()}")
            viewModel.coinContentError.value.j(true)
        }
    } catch (e: ApiException) {
        viewModel.errorLiveData.j(true)
    }
}
