/*
 * Sends a banner exposure tracking request on the ViewModel's coroutine scope and logs whether the
 * server answered with resultCode "0". Any other result, including a missing response or body,
 * goes to the error log along with the server's message. A NetworkException only sets the private
 * failure flag.
 */
package com.solsaza.zzamtoon_n.view

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.network.NetworkException
import repository.ApiRepository
import app.di.AppLogger

class StatisticsCommonViewModel(private val api: ApiRepository) : ViewModel() {

    /**
     * Set to true only when the request throws NetworkException; it is private and never reset
     * here.
     */
    private val failureLiveData by lazy { MutableLiveData<Boolean>() }

    /**
     * 배너 노출 통계 호출 URL
     * @param trackingUrl
     */
    fun requestBannerExposureStat(trackingUrl : String) {
        viewModelScope.launch {
            try {
                val res = api.service.requestBannerExposureStat(trackingUrl)
                // Both safe calls make resultCode null when the response or body is missing, which
                // sends that case to the error branch.
                val resultCode = res?.body()?.resultCode

                if("0" == resultCode) AppLogger.logInfo("requestBannerExposureStat RESULT SUCCESS! $trackingUrl")
                else {
                    val resultMsg = res?.body()?.resultMsg
                    AppLogger.logError(
                        "requestBannerExposureStat RESULT *NOT* SUCCESS! ::: $trackingUrl, resultCode = $resultCode, $resultMsg"
                    )
                }
            } catch (e: NetworkException) {
                failureLiveData.value = true
            }
        }
    }
}
