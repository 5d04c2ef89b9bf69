/*
 * Sends search, catalog and statistics requests through the repository's service and publishes the
 * outcomes in LiveData fields for observers. Each request method starts its own coroutine on
 * viewModelScope, so calls return at once and several can run together. Results therefore arrive
 * in completion order, not call order. Only ApiException is caught, and every method reports it
 * the same way, by setting failureLiveData to true.
 */
package search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import com.solsaza.zzamtoon_n.network.vo.ResCatalog
import com.solsaza.zzamtoon_n.network.vo.ResSearchResult
import app.network.ApiException
import kotlinx.coroutines.launch
import app.di.AppLogger
import repository.ApiRepository

class SearchViewModel(val api: ApiRepository) : ViewModel() {

    /**
     * Each LiveData is created on first access through lazy. Values are set directly, which relies
     * on viewModelScope running on the main thread.
     */
    val searchResultLiveData: MutableLiveData<ResSearchResult> by lazy { MutableLiveData() }
    val searchErrorLiveData: MutableLiveData<String> by lazy { MutableLiveData() }
    val tagStatsLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    val catalogLiveData: MutableLiveData<ResCatalog> by lazy { MutableLiveData() }
    val failureLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    /**
     * Reports a click and nothing more: a successful response is only logged, and an unsuccessful
     * or null response is ignored.
     */
    fun requestResultClickStats(toonId: Int, keyword: String) {
        viewModelScope.launch {
            try {
                val resBase = api.service.sendResultClick("click", "toon", toonId, keyword)
                if (resBase != null && resBase.isSuccessful) {
                    resBase.body()?.let {
                        AppLogger.debug("## requestResultClickStats :: RESULT SUCCESSFUL | resultCode :: ${it.resultCode}")
                    }
                }
            } catch (e: ApiException) {
                failureLiveData.value = true
            }
        }
    }


    fun requestSearch(keyword: String, type: String) {
        viewModelScope.launch {
            try {
                val res = api.service.searchResults(keyword, type)
                if (res != null && res.isSuccessful) {

                    res.body()?.let {
                        // A body with resultCode "0" goes to searchResultLiveData, and any other
                        // code publishes its resultMsg on searchErrorLiveData. A null body
                        // publishes nothing.
                        if (it.resultCode == "0") {
                            searchResultLiveData.value = it
                        } else {
                            searchErrorLiveData.value = it.resultMsg
                        }
                    }
                } else {
                    AppLogger.debug("requestSearch :: onFailure ERR :: ${res?.message() ?: ""} >>> ${res?.errorBody()?.string()}")
                    // An unsuccessful or null response is signalled through tagStatsLiveData
                    // rather than searchErrorLiveData, so observers of the error message see
                    // nothing in this case.
                    tagStatsLiveData.value = true
                }
            } catch (e: ApiException) {
                failureLiveData.value = true
            }
        }
    }


    fun requestSearchTagStats(name: String, type: String) {
        viewModelScope.launch {
            try {
                // Logs the result code on success and publishes nothing, whatever the outcome
                // short of an ApiException.
                val resBase = api.service.searchTagStats(name, type)
                if (resBase != null && resBase.isSuccessful) {
                    resBase.body()?.let {
                        AppLogger.debug("## requestSearchTagAnalytics :: RESULT SUCCESSFUL | resultCode :: ${it.resultCode}")
                    }
                }
            } catch (e: ApiException) {
                failureLiveData.value = true
            }

        }
    }


    fun requestSearchCatalog(keyword: String, type: String) {
        viewModelScope.launch {
            try {
                val res = api.service.searchCatalog(keyword, type)
                if (res != null && res.isSuccessful) {
                    res.body()?.let { b ->
                        AppLogger.debug("## requestSearchCatalog :: RESULT SUCCESSFUL | resultCode :: ${b.resultCode}")
                        // Catalog bodies with any code other than "0" are logged but dropped, and
                        // failed responses are not reported, so catalogLiveData keeps its previous
                        // value.
                        if (b.resultCode == "0") {
                            catalogLiveData.value = b
                        }
                    }
                }
            } catch (e: ApiException) {
                failureLiveData.value = true
            }
        }
    }
}
