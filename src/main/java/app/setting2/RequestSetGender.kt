/*
 * Stores the user's gender through setUserExt and reports the result to the view model. The fail
 * and error channels receive the gender string itself rather than a flag, so observers know which
 * value failed to save.
 */
package app.setting2

import com.solsaza.zzamtoon_n.view.setting.viewmodel.SettingViewModel
import app.di.AppLogger

import app.network.ApiException

internal class RequestSetGender(private val viewModel: SettingViewModel, private val userId: String, private val gender: String) {
    suspend operator fun invoke() {
        try {
            val response = viewModel.repository.api.setUserExt(userId, gender)
            if(response?.isSuccessful == true) {
                response.body()?.let {
                    if(it.resultCode == "0") {
                        viewModel.setGenderSuccess.postValue(it)
                    } else {
                        viewModel.setGenderFail.postValue(gender)
                    }
                }
            } else {
                // Reading the error body consumes it, and its text goes only to the debug log.
                val err = response?.errorBody()?.string()
                AppLogger.debug("requestSetUserExt :: onFailure ERR :: ${response?.message() ?: ""} >>> $err")
                viewModel.setGenderError.postValue(gender)
            }
        } catch (e: ApiException) {
            viewModel.getBooleanState().postValue(true)
        }
    }
}
