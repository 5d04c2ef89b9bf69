package search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.x_2
import com.solsaza.zzamtoon_n.network.vo.ResCatalog
import com.solsaza.zzamtoon_n.network.vo.ResSearchResult
import app.network.ApiException
import kotlinx.coroutines.launch
import lazyinit.LazyFactory
import app.di.AppLogger
import repository.ApiRepository as LoginRepository
import viewmodel.CatalogLiveDataFactory
import viewmodel.ConfirmDialog
import viewmodel.FailureFactory
import viewmodel.LegacyComponent
import viewmodel.PageClient

class SearchViewModel(val api: LoginRepository) : ViewModel() {

    val searchResultLiveData: x_2<ResSearchResult> by LazyFactory.create(PageClient(4))
    val searchErrorLiveData: x_2<String> by LazyFactory.create(ConfirmDialog(3))
    val tagStatsLiveData: x_2<Boolean> by LazyFactory.create(LegacyComponent(2))
    val catalogLiveData: x_2<ResCatalog> by LazyFactory.create(CatalogLiveDataFactory(2))
    val failureLiveData: x_2<Boolean> by LazyFactory.create(FailureFactory(3))

    /**
     * A click-stats call whose outcome is only logged. A null or unsuccessful response is ignored.
     * Only ApiException is caught; any other exception escapes the coroutine.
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
                failureLiveData.j(true)
            }
        }
    }


    fun requestSearch(keyword: String, type: String) {
        viewModelScope.launch {
            try {
                val res = api.service.searchResults(keyword, type)
                if (res != null && res.isSuccessful) {

                    // A successful response with a null body produces no update at all.
                    res.body()?.let {
                        // "0" is the only success code. Any other code sends resultMsg to
                        // searchErrorLiveData instead of a result.
                        if (it.resultCode == "0") {
                            searchResultLiveData.j(it)
                        } else {
                            searchErrorLiveData.j(it.resultMsg)
                        }
                    }
                } else {
                    // A null or unsuccessful response goes to tagStatsLiveData, not
                    // failureLiveData. The message falls back to an empty string when res is null.
                    AppLogger.debug("requestSearch :: onFailure ERR :: ${res?.message() ?: ""} >>> ${res?.errorBody()?.string()}")
                    tagStatsLiveData.j(true)
                }
            } catch (e: ApiException) {
                failureLiveData.j(true)
            }
        }
    }


    /**
     * Same pattern as requestResultClickStats: the result is only logged, and only ApiException
     * reaches failureLiveData.
     */
    fun requestSearchTagStats(name: String, type: String) {
        viewModelScope.launch {
            try {
                val resBase = api.service.searchTagStats(name, type)
                if (resBase != null && resBase.isSuccessful) {
                    resBase.body()?.let {
                        AppLogger.debug("## requestSearchTagAnalytics :: RESULT SUCCESSFUL | resultCode :: ${it.resultCode}")
                    }
                }
            } catch (e: ApiException) {
                failureLiveData.j(true)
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
                        // Non-zero result codes are logged but not delivered. An unsuccessful
                        // response produces no update.
                        if (b.resultCode == "0") {
                            catalogLiveData.j(b)
                        }
                    }
                }
            } catch (e: ApiException) {
                failureLiveData.j(true)
            }
        }
    }
}
