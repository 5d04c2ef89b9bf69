/*
 * Loads the wait-for-free list with the genre fixed at 0 and a caller-chosen filter. A body with
 * resultCode "0" goes to waitForFreeData, and any other code puts the server's resultMsg into
 * resultMessage. An HTTP failure sets failureFlag, and an ApiException sets both networkError and
 * failureFlag, so failureFlag observers see both kinds of failure.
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

class WaitForFreeViewModel(private val api: ApiRepository) : ViewModel() {
    private val waitForFreeData by lazy { MutableLiveData<ResWebtoonWithGenre>() }

    val waitForFreeDataLiveData: LiveData<ResWebtoonWithGenre>
        get() = waitForFreeData

    private val resultMessage by lazy { MutableLiveData<String>() }

    val resultMessageLiveData: LiveData<String>
        get() = resultMessage

    private val failureFlag by lazy { MutableLiveData<Boolean>() }

    val failureFlagLiveData: LiveData<Boolean>
        get() = failureFlag

    private val networkError by lazy { MutableLiveData<Boolean>() }

    /** Whether the screen shows its loading view; the screen observes it. */
    val loadingState = MutableLiveData<Boolean>()

    fun requestWaitForFree(filter: Int) {
        viewModelScope.launch {
            try {
                // Genre 0 is always sent here, unlike the recycler model, which passes the
                // caller's genre.
                val response = api.service.getWaitForFreeList(0, filter)
                if (response?.isSuccessful == true) {
                    val res = response.body()
                    if (res != null) {
                        if (res.resultCode == "0") {
                            waitForFreeData.value = res
                        } else {
                            // Observers receive the server's message text rather than a boolean,
                            // so this path does not set failureFlag.
                            resultMessage.value = res.resultMsg
                        }
                    }
                } else {
                    AppLogger.log("requestWaitForFreeList :: onFailure ERR :: ${response?.message() ?: ""} >>> ${response?.errorBody()?.string()}")
                    failureFlag.value = true
                }
            } catch (e: ApiException) {
                networkError.value = true
                // This is set along with networkError because networkError has no public accessor,
                // which makes failureFlag the only signal observers receive for this case.
                failureFlag.value = true
            }
        }
    }
}
