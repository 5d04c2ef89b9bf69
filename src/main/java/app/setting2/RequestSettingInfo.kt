/*
 * Loads the settings screen data and posts it to settingInfo when resultCode is "0". Business
 * failures and HTTP errors are only written to the debug log, so observers of settingInfo get no
 * update in those cases.
 */
package app.setting2

import com.solsaza.zzamtoon_n.view.setting.viewmodel.SettingViewModel
import app.di.AppLogger

import app.network.ApiException

internal class RequestSettingInfo(private val viewModel: SettingViewModel) {
    suspend operator fun invoke() {
        try {
            val response = viewModel.repository.api.getSettingInfo()
            if(response?.isSuccessful == true) {
                response.body()?.let {
                    if(it.resultCode == "0") {
                        viewModel.settingInfo.postValue(it)
                    } else {
                        AppLogger.debug("requestSettingInfo :: Failure :: ${it.resultMsg}")
                    }
                }
            } else {
                val err = response?.errorBody()?.string()
                AppLogger.debug("requestSettingInfo :: onFailure ERR :: ${response?.message() ?: ""} >>> $err")
            }
        } catch (e: ApiException) {
            // An ApiException raises the shared boolean state, while other exceptions propagate to
            // the caller.
            viewModel.getBooleanState().postValue(true)
        }
    }
}
