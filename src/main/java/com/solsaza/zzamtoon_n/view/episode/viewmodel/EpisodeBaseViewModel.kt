/*
 * Holds the episode screen's data as LiveData that a view observes, and fills it from network
 * calls run in viewModelScope. Each request method launches a coroutine, calls api.service and
 * posts a successful response body to its matching LiveData. HTTP failures and NetworkException go
 * to separate Boolean flags. All writes use value from the main-scoped coroutine, so observers get
 * each result in order.
 */
package com.solsaza.zzamtoon_n.view.episode.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solsaza.zzamtoon_n.network.vo.ResBase
import com.solsaza.zzamtoon_n.network.vo.ResEpisode
import repository.ApiRepository
import kotlinx.coroutines.launch
import app.network.NetworkException
import app.di.AppLogger

class EpisodeBaseViewModel(private val api: ApiRepository) : ViewModel() {
    val episodeListData: MutableLiveData<Any> by lazy { MutableLiveData<Any>() }

    val cutListData: MutableLiveData<Any> by lazy { MutableLiveData<Any>() }

    val episodeData: MutableLiveData<ResEpisode> by lazy { MutableLiveData<ResEpisode>() }

    val episodeDetailData: MutableLiveData<Any> by lazy { MutableLiveData<Any>() }

    val episodeErrorData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    val bookmarkData: MutableLiveData<Any> by lazy { MutableLiveData<Any>() }

    val unlockData: MutableLiveData<Any> by lazy { MutableLiveData<Any>() }

    val loadingState: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    /**
     * This is the same object as loadingState, so observers of either field see every value set
     * through loadingState; the initializer also creates the lazy loadingState when the ViewModel
     * is built.
     */
    val loading: MutableLiveData<Boolean> = loadingState

    val episodeStateData: MutableLiveData<Any> = MutableLiveData()

    val requestErrorState: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    val purchaseSubmitData: MutableLiveData<Any> by lazy { MutableLiveData<Any>() }

    val purchaseErrorData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    val purchaseResultData: MutableLiveData<ResBase> by lazy { MutableLiveData<ResBase>() }

    val couponData: MutableLiveData<Any> by lazy { MutableLiveData<Any>() }



    /**
     * Only requestEpisodeData calls this; it logs the message and error body, then sets
     * episodeErrorData to true.
     */
    private fun onFailure(msg: String, errorBody: String?) {
        AppLogger.error("requestEpisode :: onFailure ERR :: $msg >>> $errorBody")
        episodeErrorData.value = true
    }

    /**
     * The throwable is dropped; only the shared requestErrorState flag is raised.
     */
    private fun onError(e: Throwable) {
        requestErrorState.value = true
    }

    /**
     * All arguments go to getEpisode unchanged; a successful response with a null body posts
     * nothing and raises no error.
     */
    fun requestEpisodeData(solsazaContentsId: Int, freeWebtoon: String, startSeq: String?, cutIdx: String, insertIdx: String) {
            viewModelScope.launch {
                try {
                    val response = api.service.getEpisode(
                        solsazaContentsId,
                        freeWebtoon,
                        startSeq,
                        cutIdx,
                        insertIdx
                    )
                    // A null response fails this check, so it takes the failure path with an empty
                    // message.
                    if (response?.isSuccessful == true) {
                        (response.body())?.let {
                            episodeData.value = it
                        }
                    } else {
                        val err = response?.message() ?: ""
                        onFailure(err, response?.errorBody()?.string())
                    }
                } catch (e: NetworkException) {
                    onError(e)
                }
            }

    }

    fun requestPurchaseSelectedEpisodes(solsazaContentsId: Int, arrArtIdx: String, isLegacy: Boolean, useCoins: Boolean) {
        // This is set before the coroutine starts, so the loading state shows at once, before the
        // request returns.
        loadingState.value = true

        // 목록 문자열에서 공백과 [] 제거
        var artIdx = arrArtIdx.split(",").toList().toString().replace(" ","").replace("[","").replace("]","")

        viewModelScope.launch {
            try {
                // The third and fourth arguments are fixed as "o" and "Y", and the two flags are
                // sent as "Y" or "N".
                val response = api.service.purchaseEpisodes(
                    solsazaContentsId,
                    artIdx,
                    "o",
                    "Y",
                    if (isLegacy) "Y" else "N",
                    if (useCoins) "Y" else "N"
                )
                if (response?.isSuccessful == true) {
                    // Loading is cleared before the body check, so it resets even when the body is
                    // null.
                    loadingState.value = false
                    response.body()?.let {
                        AppLogger.info("requestPurchaseSelectedEpisode :: response SUCCESS ::: ${response.body()}")
                        purchaseResultData.value = it
                    }
                } else {
                    val err = response?.message() ?: ""
                    AppLogger.error("requestPurchaseSelectedEpisodes :: onFailure ERR :: $err >>> ${response?.errorBody()?.string()}")
                    loadingState.value = false
                    purchaseErrorData.value = true
                }
            } catch (e: NetworkException) {
                requestErrorState.value = true
            }
        }
    }

    // 관심작품 등록("I") / 해제("D")
    fun requestEpisodeFavoriteChange(solsazaContentsId: Int, type: String) {
        viewModelScope.launch {
            try {
                // type is forwarded unchanged, and both an HTTP failure and a NetworkException
                // report through requestErrorState.
                val response = api.service.setFavorite(solsazaContentsId, type)
                if (response?.isSuccessful == true) {
                    response.body()?.let { bookmarkData.value = it }
                } else {
                    requestErrorState.value = true
                }
            } catch (e: NetworkException) {
                requestErrorState.value = true
            }
        }
    }
}
