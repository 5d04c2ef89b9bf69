/*
 * Loads a cut's detail for a cut and episode through the view model's API service. A successful
 * body is posted to the cut detail data, and an unsuccessful or null response sets the cut detail
 * error flag.
 */
package app.cut

import app.di.AppLogger
import app.network.ApiException
import kotlinx.coroutines.CoroutineScope

class CutDetailRequest(
    private val viewModel: CutDetailViewModel,
    private val cutId: String,
    private val episodeId: String,
    private val isAdult: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val response = viewModel.api.service.cutDetail(cutId, episodeId, isAdult)
            // A successful response whose body is null posts to neither LiveData.
            if (response?.isSuccessful == true) response.body()?.let { viewModel.cutDetailLiveData.value.postValue(it) } else {
                AppLogger.debug("requestCutDetail :: onFailure ERR :: ${response?.message() ?: ""} >>> ${response?.errorBody()?.string()}")
                viewModel.cutDetailErrorLiveData.value.postValue(true)
            }
        } catch (e: ApiException) {
            viewModel.loading.postValue(true)
        }
    }
}
