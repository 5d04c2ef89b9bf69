/*
 * Requests popular-tag results for the constructor's tag and publishes them to HomeRenewViewModel:
 * the body to popularResult, failureFlag for a null or unsuccessful response, and exceptionFlag
 * for ApiException.
 */
package app.viewmodel

import app.di.AppLogger
import app.network.ApiException
import com.solsaza.zzamtoon_n.network.vo.PopularTagResultDto
import retrofit2.Response

class RequestPopularCoroutine(val viewModel: HomeRenewViewModel, val tag: String) {
    suspend operator fun invoke() {
        try {
            val response: Response<PopularTagResultDto>? = viewModel.api.service.requestPopular(tag)
            if (response == null || response?.isSuccessful() == false) {
                val msg  = response?.message() ?: ""
                val body = response?.errorBody()?.string()
                AppLogger.debug(
                    "${"requestPopularTagResult :: onFailure ERR :: "}$msg >>> $body"
                )
                // failureFlag is shared with RequestMainHomeCoroutine, so an observer cannot tell
                // from the flag alone which request failed.
                viewModel.failureFlag.value.setValue(true)
            } else {
                // A successful response with a null body changes no LiveData.
                val body = response?.body()
                if (body != null) {
                    viewModel.popularResult.value.setValue(body)
                }
            }
        } catch (e: ApiException) {
            viewModel.exceptionFlag.value.setValue(true)
        }
    }
}
