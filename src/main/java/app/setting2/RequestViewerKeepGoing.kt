/*
 * Sends param as the viewer keep-going setting and maps the response to this request's success,
 * fail or error channel.
 */
package app.setting2

import com.solsaza.zzamtoon_n.view.setting.viewmodel.SettingViewModel
import app.di.AppLogger

import app.network.ApiException

internal class RequestViewerKeepGoing(private val viewModel: SettingViewModel, private val param: String) {
    suspend operator fun invoke() {
        try {
            val response = viewModel.repository.api.setViewerKeepGoing(param)
            if(response?.isSuccessful == true) {
                // Success needs an HTTP 2xx status and resultCode "0"; a null body posts nothing.
                response.body()?.let {
                    if(it.resultCode == "0") {
                        viewModel.viewerKeepGoingSuccess.postValue(it)
                    } else {
                        viewModel.viewerKeepGoingFail.postValue(true)
                    }
                }
            } else {
                val err = response?.errorBody()?.string()
                AppLogger.debug("setViewerKeepGoing :: onFailure ERR :: ${response?.message() ?: ""} >>> $err")
                // Error is posted even when response is null, because the null-safe check above
                // falls through to this branch.
                viewModel.viewerKeepGoingError.postValue(true)
            }
        } catch (e: ApiException) {
            viewModel.getBooleanState().postValue(true)
        }
    }
}
