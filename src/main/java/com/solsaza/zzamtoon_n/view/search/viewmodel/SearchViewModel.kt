/*
 * Runs search requests in viewModelScope and reports each outcome through LiveData fields that the
 * view observes. requestSearch sorts its response into a result, a server message, an HTTP failure
 * flag or a network error flag, while requestSearchTagStats only logs its response and sets
 * errorFlag on network errors.
 */
package com.solsaza.zzamtoon_n.view.search.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import repository.ApiRepository
import com.solsaza.zzamtoon_n.network.vo.ResSearchResult
import kotlinx.coroutines.launch
import app.network.NetworkException
import app.di.AppLogger

class SearchViewModel(val api: ApiRepository) : ViewModel() {

    /**
     * Each LiveData is created on first access, and because viewModelScope runs on the main
     * dispatcher, the coroutines below can assign value directly.
     */
    val searchResults by lazy { MutableLiveData<ResSearchResult>() }
    val searchErrors by lazy { MutableLiveData<String>() }
    val loadFailures by lazy { MutableLiveData<Boolean>() }
    val tagStats by lazy { MutableLiveData<Any>() }
    val errorFlag by lazy { MutableLiveData<Boolean>() }

    fun requestSearchPage(iNewPage : Int, keyword : String) {
        viewModelScope.launch {
            // Passes this ViewModel, the page number and the keyword on unchanged.
            SearchPageRequest(this@SearchViewModel, iNewPage, keyword)
        }
    }

    fun requestSearch(keyword: String, iPage: String?) {
        viewModelScope.launch {
            try {
                val response = api.service.search(keyword, iPage)
                if (response?.isSuccessful == true) {
                    // A null body posts nothing to any field.
                    response.body()?.let {
                        // Only resultCode "0" counts as success, and any other code sends
                        // resultMsg instead.
                        if (it.resultCode == "0") {
                            searchResults.value = it
                        } else {
                            searchErrors.value = it.resultMsg
                        }
                    }
                } else {//server error
                    // A null message becomes an empty string, while a null error body appears as
                    // "null" in the logged text.
                    val strServerErr = (response?.message() ?: "") + " >>> " + response?.errorBody()?.string()
                    AppLogger.debug("requestSearch :: onFailure ERR :: $strServerErr")
                    loadFailures.value = true
                }
            } catch (e: NetworkException) {
                // Only NetworkException is caught here, so other exceptions propagate out of the
                // coroutine.
                errorFlag.value = true
            }
        }
    }

    fun requestSearchTagStats(name : String, strKeyword : String?) {

        viewModelScope.launch {
            try {
                val response = api.service.searchTagStats(name, strKeyword)
                if (response?.isSuccessful == true) {
                    response.body()?.let {
                        AppLogger.debug("## requestSearchTagAnalytics :: RESULT SUCCESSFUL | resultCode :: ${it.resultCode}")
                    }
                    // A non-successful response also ends the coroutine without setting any field.
                    return@launch
                }
            } catch (e: NetworkException) {
                errorFlag.value = true
            }
        }


    }

}
