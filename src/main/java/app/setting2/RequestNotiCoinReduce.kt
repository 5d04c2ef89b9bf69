/*
 * Sends the coin-popup setting in param to the API and routes the outcome to one of three view
 * model channels: the parsed body on success, true on a business failure, or true on an HTTP
 * error. An ApiException sets the shared boolean state instead.
 */
package app.setting2

import com.solsaza.zzamtoon_n.view.setting.viewmodel.SettingViewModel
import app.di.AppLogger

import app.network.ApiException

internal class RequestNotiCoinReduce(private val viewModel: SettingViewModel, private val param: String) {
    suspend operator fun invoke() {
        try {
            val response = viewModel.repository.api.setCoinPopupYN(param)
            if(response?.isSuccessful == true) {
                // A successful response with a null body posts to no channel.
                response.body()?.let {
                    if(it.resultCode == "0") {
                        viewModel.notiCoinReduceSuccess.postValue(it)
                    } else {
                        viewModel.notiCoinReduceFail.postValue(true)
                    }
                }
            } else {
                val err = response?.errorBody()?.string()
                AppLogger.debug("setCoinPopupYN :: onFailure ERR :: ${response?.message() ?: ""} >>> $err")
                viewModel.notiCoinReduceError.postValue(true)
            }
        } catch (e: ApiException) {
            viewModel.getBooleanState().postValue(true)
        }
    }
}
