/*
 * Fetches the wait-for-free list for a given genre and filter and exposes the result read-only,
 * together with a failure flag and a network-error flag. It also stores the current genre and
 * filter pair in its own LiveData. The request sets values on the coroutine's main dispatcher,
 * while setType posts its value, so setType can be called from any thread.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di.AppLogger
import app.network.ApiException
import repository.ApiRepository
import com.solsaza.zzamtoon_n.network.vo.ResWebtoonWithGenre
import kotlinx.coroutines.launch

class WaitForFreeRecyclerViewModel(private val api: ApiRepository) : ViewModel() {
    private val waitForFreeList by lazy { MutableLiveData<ResWebtoonWithGenre> () }
    private val waitForFreeFailure by lazy { MutableLiveData<Boolean> () }
    // public getters
    val waitForFreeListLiveData: LiveData<ResWebtoonWithGenre>
        get() = waitForFreeList
    val waitForFreeFailureLiveData: LiveData<Boolean>
        get() = waitForFreeFailure
    private val genreFilter by lazy { MutableLiveData<Array<Int>> () }

    /**
     * Unlike the other fields, this one exposes the mutable object, so outside code can replace
     * the pair directly.
     */
    val genreFilterLiveData: MutableLiveData<Array<Int>> = genreFilter

    private val networkError by lazy { MutableLiveData<Boolean> () }
    val networkErrorLiveData: LiveData<Boolean>
        get() = networkError

    fun requestWaitForFreeList(genre: Int, filter: Int) {
        AppLogger.log("## requestWaitForFreeList :: genreIdx :: $genre | filter :: $filter")
        viewModelScope.launch {
            try {
                // A null response fails the success check and goes to the logging branch.
                val response = api.service.getWaitForFreeList(genre, filter)
                if (response?.isSuccessful == true) {
                    val res = response.body()
                    if (res != null) {
                        // A non-"0" code and an HTTP failure set the same flag, so observers
                        // cannot tell the two apart. A null body sets nothing.
                        if (res.resultCode == "0") {
                            waitForFreeList.value = res
                        } else {
                            waitForFreeFailure.value = true
                        }
                    }
                } else {
                    AppLogger.log("requestWaitForFreeList :: onFailure ERR :: ${response?.message() ?: ""} >>> ${response?.errorBody()?.string()}")
                    waitForFreeFailure.value = true
                }
            } catch (e: ApiException) {
                networkError.value = true
            }
        }
    }

    fun setType(genre: Int, filter: Int) {
        AppLogger.log("## setType :: genre :: $genre | filter :: $filter")
        // Index 0 holds the genre and index 1 the filter; setType(2, 1) posts [2, 1].
        val array: Array<Int> = arrayOf(genre, filter)
        // postValue applies the value later on the main thread, and several quick calls may be
        // merged so that only the last pair is delivered.
        genreFilter.postValue(array)
    }
}
