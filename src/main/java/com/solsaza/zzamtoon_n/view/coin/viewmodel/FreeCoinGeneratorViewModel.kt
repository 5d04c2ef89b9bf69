/*
 * Reports a reward analytics event for a reward id and publishes the server's reply. A successful
 * HTTP response whose body has resultCode "0" goes to stateLiveData. A successful response with
 * any other code is dropped without a log. An unsuccessful response is logged, and a
 * NetworkException sets eventLiveData to true.
 */
package com.solsaza.zzamtoon_n.view.coin.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solsaza.zzamtoon_n.network.vo.ResBase
import kotlinx.coroutines.launch
import app.network.NetworkException
import repository.ApiRepository
import app.di.AppLogger

/**
 * stateLiveData receives only bodies whose resultCode is "0"; a null response is logged as a
 * failure.
 */
class FreeCoinGeneratorViewModel(
    private val api: ApiRepository
): ViewModel() {

    val stateLiveData by lazy { MutableLiveData<ResBase>() }
    /**
     * Set to true when the analytics call throws NetworkException; nothing here resets it to
     * false.
     */
    val eventLiveData by lazy { MutableLiveData<Boolean>() }

    fun setAdType(rewardId: Int) {
        viewModelScope.launch {
            try {
                val res = api.service.requestRewardAnalytics(rewardId)

                // A null response fails this check, so it takes the else branch together with
                // non-2xx responses.
                if (res?.isSuccessful == true) {
                    val result = res.body()
                    val resultCode = result?.resultCode

                    if (result != null && "0" == resultCode) {
                        stateLiveData.value = result
                    }
                } else {
                    // msg1 falls back to an empty string when the response is null; msg2 stays
                    // null and is logged as "null".
                    val msg1 = res?.message() ?: ""
                    val msg2 = res?.errorBody()?.string()

                    AppLogger.logError("requestRewardAnalytics :: onFailure ERR :: $msg1 >>> $msg2")
                }
            } catch (e: NetworkException) {
                eventLiveData.value = true
            }
        }
    }

}
