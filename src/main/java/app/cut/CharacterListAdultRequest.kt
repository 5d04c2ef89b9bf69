/*
 * Requests one page of the adult cut list, filtered by cut kind and keyword, and sends the result
 * to the list view model's LiveData. The body's result code picks between the list data and the
 * error message. A missing body or a failed response only signals that the request is done.
 */
package app.cut

import app.di.AppLogger
import app.network.ApiException
import kotlinx.coroutines.CoroutineScope

class CharacterListAdultRequest(
    private val viewModel: CutListViewModel,
    private val page: Int,
    private val cutKind: String,
    private val keyword: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val response = viewModel.api.service.cutListAdult(page, cutKind, keyword)
            // The elvis branch runs only when body() is null, because both branches of let yield
            // Unit. Only resultCode "0" counts as success, and any other code forwards resultMsg.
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
