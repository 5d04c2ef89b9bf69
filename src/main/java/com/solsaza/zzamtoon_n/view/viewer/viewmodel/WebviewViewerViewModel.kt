/*
 * Holds the viewer screen's server calls and the LiveData the screen observes. Each request
 * launches in viewModelScope, calls api.service and publishes the outcome: a successful body goes
 * to a result LiveData, a non-success HTTP response sets errorLiveData, and an ApiException sets
 * errorFlag. The move requests make no call and just republish an argument for the viewer to act
 * on. Every write uses value (setValue), so requests must start on the main thread.
 */
package com.solsaza.zzamtoon_n.view.viewer.viewmodel

import app.network.ApiException
import app.di.AppLogger
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solsaza.zzamtoon_n.network.vo.ResBase
import com.solsaza.zzamtoon_n.network.vo.ResDetail
import repository.ApiRepository
import kotlinx.coroutines.launch

class WebviewViewerViewModel(val api: ApiRepository) : ViewModel() {

    val detailLiveData by lazy { MutableLiveData<ResDetail>() }
    val errorLiveData by lazy { MutableLiveData<Boolean>() }
    val pendingLiveData by lazy { MutableLiveData<Any>() }
    val resultLiveData by lazy { MutableLiveData<Any>() }
    val errorFlag by lazy { MutableLiveData<Boolean>() }
    val loadingFlag by lazy { MutableLiveData<Boolean>() }
    /**
     * loading is the same object as loadingFlag, so reading it here also creates the lazy
     * loadingFlag as soon as the ViewModel is built.
     */
    val loading = loadingFlag
    val sessionLiveData by lazy { MutableLiveData<Any>() }
    val counterLiveData by lazy { MutableLiveData<Int>() }
    val extraLiveData by lazy { MutableLiveData<Any>() }

    private val validationResult by lazy { MutableLiveData<ResBase>() }

    // 에피소드 상세 정보 요청
    fun requestDetail(token_key: String, price_type: String, ep_id: String, webtoon_platform: String) {
        viewModelScope.launch {
            try {
                val response = api.service.getDetail(
                    token_key,
                    price_type,
                    ep_id,
                    webtoon_platform
                )
                // A null response and a non-2xx status both take the else branch; a 2xx response
                // with a null body publishes nothing at all.
                if (response?.isSuccessful == true) {
                    response.body()?.run {
                        AppLogger.info("requestDetail :: response SUCCESS ::: ${response.body()}")
                        detailLiveData.value = this
                    }
                } else {
                    AppLogger.error("requestDetail :: onFailure ERR :: ${response?.message() ?: ""} >>> ${response?.errorBody()?.string()}")
                    errorLiveData.value = true
                }

            } catch (e: ApiException)  {
                // An ApiException leaves errorLiveData untouched, so observers must also watch
                // errorFlag to see it.
                errorFlag.value = true
            }
        }
    }

    /** The move the move check allowed ("P" the previous episode, else the next); the viewer opens it. */
    val moveLiveData by lazy { MutableLiveData<String?>() }

    fun requestMove(artIdx: String?, toonIdx: String?, move: String?, moveFlag: String?) {
        // setValue requires the main thread, so callers must invoke this from there.
        moveLiveData.value = move
    }

    /** A move paid with a gift free ticket (the episode it leaves); the viewer then makes its move. */
    val giftMoveLiveData by lazy { MutableLiveData<String>() }

    fun requestGiftMove(artIdx: String, toonIdx: String) {
        giftMoveLiveData.value = artIdx
    }

    // 선물 무료이용권 유효성 확인
    fun requestValidationOfGiftFreeTicket(api_token: String, cid: String) {
        // This is set before launching so the spinner shows at once; each response branch below
        // clears it.
        loadingFlag.value = true
        viewModelScope.launch {
            try {
                val response = api.service.validateGiftFreeTicket(
                    api_token,
                    cid
                )
                if (response?.isSuccessful == true) {
                    loadingFlag.value = false
                    response.body()?.run {
                        AppLogger.info("requestValidationOfGiftFreeTicket :: response SUCCESS ::: ${response.body()}")
                        // validationResult is private, so the validation body stays inside this
                        // ViewModel.
                        validationResult.value = this
                    }
                } else {
                    loadingFlag.value = false
                    errorLiveData.value = true
                }
            } catch (e: ApiException) {
                errorFlag.value = true
            }
        }
    }
}
