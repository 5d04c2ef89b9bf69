/*
 * Fetches the cached home response and posts its main_banner and best lists to the view model's
 * banner and best LiveData.
 */
package app.viewmodel

import app.network.ApiException

class RequestCachedHomeCoroutine(val viewModel: HomeRenewViewModel) {
    suspend operator fun invoke() {
        try {
            val response = viewModel.api.service.requestCachedHome()
            if (response != null) {
                val res = response.body()
                // Nothing is posted unless the response and its body are non-null and the body's
                // own isSuccessful is true.
                if (res != null && res.isSuccessful) {
                    viewModel.banner.postValue(response.body()?.data?.main_banner)
                    viewModel.best.postValue(response.body()?.data?.best)
                }
            }
        } catch (e: ApiException) {
        }
    }
}
