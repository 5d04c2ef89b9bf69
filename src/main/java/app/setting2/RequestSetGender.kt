package app.setting2

import app.di.AppLogger

import app.network.ApiException

internal class RequestSetGender(private val viewModel: SettingViewModel, private val userId: String, private val gender: String) {
    suspend operator fun invoke() {
        try {
            val response = viewModel.repository.api.setUserExt(userId, gender)
            if(response?.isSuccessful == true) {
                response.body()?.let {
                    // Any resultCode other than "0" counts as a fail, even on HTTP success.
                    if(it.resultCode == "0") {
                        viewModel.setGenderSuccess.j(it)
                    } else {
                        // Fail and error both carry the requested gender so observers can tell
                        // which value was not applied.
                        viewModel.setGenderFail.j(gender)
                    }
                }
            } else {
                val err = response?.errorBody()?.string()
                AppLogger.debug("requestSetUserExt :: onFailure ERR :: ${response?.message() ?: ""} >>> $err")
                viewModel.setGenderError.j(gender)
            }
        } catch (e: ApiException) {
            viewModel.networkError().j(true)
        }
    }
}
