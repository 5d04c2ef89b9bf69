/*
 * Fetches a genre listing for a category and genre on the view model's coroutine scope and reports
 * the outcome through four lazily created LiveData holders. A successful response with result code
 * "0" publishes its body. Any other code flags the empty holder. An unsuccessful HTTP response is
 * logged and flags the error holder, and an ApiException flags the network-error holder. A
 * successful response with a null body updates no holder.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di.AppLogger
import com.solsaza.zzamtoon_n.network.vo.ResWebtoonWithGenre
import kotlinx.coroutines.launch
import app.network.ApiException
import repository.ApiRepository

class FinishRecyclerViewModel(val api: ApiRepository) : ViewModel() {
    /**
     * Each holder is built on the first access to its value, so observers and this method share
     * the same instance.
     */
    val finishLiveData: Lazy<MutableLiveData<ResWebtoonWithGenre>> = lazy { MutableLiveData<ResWebtoonWithGenre>() }
    val finishEmptyLiveData: Lazy<MutableLiveData<Boolean>> = lazy { MutableLiveData<Boolean>() }
    val finishErrorLiveData: Lazy<MutableLiveData<Boolean>> = lazy { MutableLiveData<Boolean>() }
    val finishNetworkErrorLiveData: Lazy<MutableLiveData<Boolean>> = lazy { MutableLiveData<Boolean>() }
    fun requestFinish(category: String, genre: String) {
        viewModelScope.launch {
            try {
                val result = api.service.requestGenre(category, genre)
                // A null response counts as a failure here, because the null-safe check is not
                // true.
                if (result?.isSuccessful != true) {
                    val string = "requestFinish :: onFailure ERR :: " + (result?.message() ?: "") + " >>> " + result?.errorBody()?.string()

                    AppLogger.debug(string)
                    finishErrorLiveData.value.setValue(true)
                } else {
                    val body = result?.body()
                    if (body != null) {
                        if (body.resultCode == "0") {
                            finishLiveData.value.setValue(body)
                            return@launch
                        }
                        finishEmptyLiveData.value.setValue(true)
                        return@launch
                    } else return@launch
                }
            } catch (e: ApiException) {
                // Only ApiException is caught, so other exceptions propagate into the view model's
                // scope.
                finishNetworkErrorLiveData.value.setValue(true)
            }
        }
    }

}
