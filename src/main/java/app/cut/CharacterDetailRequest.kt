/*
 * Fetches a character's cut detail through the view model's API service and reports the result as
 * LiveData posts: the body goes to the character detail data, and a failed response or an
 * ApiException sets the character error flag.
 */
package app.cut

import app.di.AppLogger
import app.network.ApiException
import kotlinx.coroutines.CoroutineScope

class CharacterDetailRequest(
    private val viewModel: CutDetailViewModel,
    private val cutId: String,
    private val episodeId: String,
    private val isAdult: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val response = viewModel.api.service.characterDetail(cutId, episodeId, isAdult)
            // A successful response with a null body posts nothing, so no observer hears about it.
            if (response?.isSuccessful == true) response.body()?.let { viewModel.characterDetailLiveData.value.postValue(it) } else {
                AppLogger.debug("requestCharacterDetail :: onFailure ERR :: ${response?.message() ?: ""} >>> ${response?.errorBody()?.string()}")
                viewModel.characterDetailErrorLiveData.value.postValue(true)
            }
        } catch (e: ApiException) {
            viewModel.characterDetailErrorLiveData.value.postValue(true)
            viewModel.loading.postValue(false)
        }
    }
}
