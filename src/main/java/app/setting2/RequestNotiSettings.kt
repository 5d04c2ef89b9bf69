/*
 * Asks the API to check the notification setting for param, always passing "N" as the second
 * argument, and reports the result through the view model's success, fail or error channels.
 */
package app.setting2

import com.solsaza.zzamtoon_n.view.setting.viewmodel.SettingViewModel
import app.di.AppLogger

import app.network.ApiException

internal class RequestNotiSettings(private val viewModel: SettingViewModel, private val param: String) {
    suspend operator fun invoke() {
        try {
            val response = viewModel.repository.api.checkNoti(param, "N")
            if(response?.isSuccessful == true) {
                // Only resultCode "0" counts as success; any other code, including a null one,
                // posts to the fail channel.
                response.body()?.let {
                    if(it.resultCode == "0") {
                        viewModel.notiSettingsSuccess.postValue(it)
                    } else {
                        viewModel.notiSettingsFail.postValue(true)
                    }
                }
            } else {
                val err = response?.errorBody()?.string()
                AppLogger.debug("reqeustCheckNoti :: onFailure ERR :: ${response?.message() ?: ""} >>> $err")
                viewModel.notiSettingsError.postValue(true)
            }
        } catch (e: ApiException) {
            viewModel.getBooleanState().postValue(true)
        }
    }
}
