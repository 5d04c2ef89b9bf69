/*
 * Loads one page of the regular cut list for a cut kind and keyword and posts the outcome to the
 * list view model. A successful body goes to the list data or the error message, depending on its
 * result code. A null body or a failed HTTP response posts only the request-done flag.
 */
package app.cut

import app.di.AppLogger
import app.network.ApiException
import kotlinx.coroutines.CoroutineScope

class CharacterListRequest(
    private val viewModel: CutListViewModel,
    private val page: Int,
    private val cutKind: String,
    private val keyword: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val response = viewModel.api.service.cutList(page, cutKind, keyword)
            // Both branches of let yield Unit, so the trailing elvis fires only for a null body. A
            // resultCode other than "0", for example "1", sends resultMsg to the error LiveData.
            if (response?.isSuccessful == true) response.body()?.let { if (it.resultCode == "0") viewModel.cutListLiveData.value.postValue(it) else {
                AppLogger.debug("### requestCutList :: ERR :: ${it.resultMsg}")
                viewModel.cutListErrorLiveData.value.postValue(it.resultMsg)
            } } ?: viewModel.requestDoneLiveData.value.postValue(true) else {
                AppLogger.debug("requestCutList :: onFailure ERR :: ${response?.message() ?: ""} >>> ${response?.errorBody()?.string()}")
                viewModel.requestDoneLiveData.value.postValue(true)
            }
        } catch (e: ApiException) {
            viewModel.loading.postValue(true)
        }
    }
}
