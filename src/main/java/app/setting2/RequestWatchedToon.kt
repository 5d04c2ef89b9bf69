/*
 * Sends userId and toonId through setUserExt and reports the outcome to the view model's
 * watched-toon channels. On fail or error it passes toonId, so observers can tell which toon the
 * request was for.
 */
package app.setting2

import com.solsaza.zzamtoon_n.view.setting.viewmodel.SettingViewModel
import app.di.AppLogger

import app.network.ApiException

internal class RequestWatchedToon(private val viewModel: SettingViewModel, private val userId: String, private val toonId: String) {
    suspend operator fun invoke() {
        try {
            val response = viewModel.repository.api.setUserExt(userId, toonId)
            if(response?.isSuccessful == true) {
                response.body()?.let {
                    // For example, resultCode "1" in a 2xx response posts toonId to
                    // watchedToonFail, while an HTTP 500 posts it to watchedToonError.
                    if(it.resultCode == "0") {
                        viewModel.watchedToonSuccess.postValue(it)
                    } else {
                        viewModel.watchedToonFail.postValue(toonId)
                    }
                }
            } else {
                val err = response?.errorBody()?.string()
                AppLogger.debug("requestSetUserExt :: onFailure ERR :: ${response?.message() ?: ""} >>> $err")
                viewModel.watchedToonError.postValue(toonId)
            }
        } catch (e: ApiException) {
            viewModel.getBooleanState().postValue(true)
        }
    }
}
