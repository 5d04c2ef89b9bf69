/*
 * Requests the wait-for-free list for a genre and filter through the API service and sorts the
 * outcome into separate streams. The body is posted when resultCode is "0", a failure flag for
 * HTTP errors or any other result code, and a network-error flag when NetworkException is thrown.
 * setType publishes the selection on its own stream and starts no request.
 */
package com.solsaza.zzamtoon_n.view.main.viewmodel

import app.di.AppLogger
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.NetworkException
import com.solsaza.zzamtoon_n.network.vo.ResBase
import repository.ApiRepository
import kotlinx.coroutines.launch

class WaitForFreeRecyclerViewModel(private val api: ApiRepository) : ViewModel() {

    val waitForFreeListLiveData: LiveData<ResBase?>
        get() = waitForFreeListData
    private val waitForFreeListData by lazy { MutableLiveData<ResBase?>() }

    val failureLiveData: LiveData<Boolean>
        get() = failureData
    private val failureData by lazy { MutableLiveData<Boolean>() }

    private val genreFilterData by lazy { MutableLiveData<Array<Int>>() }
    /**
     * Assigned from the lazy delegate at construction, so this MutableLiveData is created
     * immediately, unlike the other streams, which are created on first read.
     */
    val genreFilterLiveData: LiveData<Array<Int>> = genreFilterData

    val networkErrorLiveData: LiveData<Boolean>
        get() = networkErrorData
    private val networkErrorData by lazy { MutableLiveData<Boolean>() }

    fun requestWaitForFreeList(genre: Int, filter: Int) {
        AppLogger.log("## requestWaitForFreeList :: genreIdx :: $genre | filter :: $filter")
        viewModelScope.launch {
            try {
                val response = api.service.getWaitForFreeList(genre, filter)
                if (response?.isSuccessful == true) {
                    val resBase: ResBase? = response.body()
                    // A successful response with a null body posts to no stream.
                    resBase?.let {
                        if (it.resultCode == "0") {
                            waitForFreeListData.postValue(it)
                        } else {
                            failureData.postValue(true)
                        }
                    }
                } else {
                    AppLogger.log("requestWaitForFreeList :: onFailure ERR :: ${response?.message() ?: ""} >>> ${response?.errorBody()?.string()}")
                    failureData.postValue(true)
                }
            } catch (e: NetworkException) {
                networkErrorData.postValue(true)
            }
        }
    }

    fun setType(genre: Int, filter: Int) {
        AppLogger.log("## setType :: genre :: $genre | filter :: $filter")
        // setValue must run on the main thread; setType(3, 1) emits the array [3, 1], genre first.
        genreFilterData.value = arrayOf(genre, filter)
    }
}
