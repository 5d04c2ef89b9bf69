/*
 * Requests a ranking list through the repository's service and spreads the response over LiveData.
 * On success it sets the whole result, its genre array and its tag array; otherwise it sets an
 * error, failure or finished flag. viewModelScope runs on the main dispatcher, which setValue
 * requires, and cancels the request when the ViewModel is cleared.
 */
package com.solsaza.zzamtoon_n.view.main.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solsaza.zzamtoon_n.network.vo.ResGenreInfo
import com.solsaza.zzamtoon_n.network.vo.ResWebtoonTag
import com.solsaza.zzamtoon_n.network.vo.ResWebtoonWithGenre
import errors.RequestException
import kotlinx.coroutines.launch
import repository.ApiRepository
import app.di.AppLogger

class RankingRecyclerViewModel(val api: ApiRepository): ViewModel() {

    val genreResult by lazy { MutableLiveData<ResWebtoonWithGenre?>() }
    val requestError by lazy { MutableLiveData<Boolean?>() }
    val requestFailed by lazy { MutableLiveData<Boolean?>() }

    val genreArrayLazy by lazy { MutableLiveData<ArrayList<ResGenreInfo>?>() }
    val genreArrayData = genreArrayLazy

    val tagArrayLazy by lazy { MutableLiveData<ArrayList<ResWebtoonTag>?>() }
    val tagArrayData = tagArrayLazy

    val finishedData by lazy { MutableLiveData<Boolean?>() }        // 요청 중 예외 발생 시 true

    /** Top100 랭킹 리스트 요청 */
    fun requestRankingList(rankType: String?, genreIdx: String, age: String) {
        viewModelScope.launch {
            try {
                val orientationApi = api.service.getRankingList(rankType, genreIdx, age)
                // A null response and a non-2xx status both fall to the failure branch.
                if (orientationApi?.isSuccessful == true) {             // 1. http call ok
                    val result = orientationApi.body()
                    // A successful call with an empty body sets no holder.
                    if (result != null) {                               // 3. data has been received
                        // resultCode is compared as a string, so only "0" counts as success and
                        // any other code, null included, sets requestError.
                        if (result.resultCode == "0") {    // 4. onResponse
                            genreResult!!.value = result
                            genreArrayLazy.value = result.genre_array
                            tagArrayLazy.value = result.tagArray
                        } else {                                        // 6. onErrorResponse
                            requestError!!.value = true
                        }
                    }
                } else {        //  11. request fail
                    // When there is no response, msg falls back to an empty string and errorMsg to
                    // null, which the log prints as text.
                    val msg: String = orientationApi?.message() ?: ""
                    val errorMsg = orientationApi?.errorBody()?.string()
                    AppLogger.log("requestTop100 :: onFailure ERR :: $msg >>> $errorMsg")
                    requestFailed!!.value = true
                }
            } catch (e: RequestException) {
                finishedData.value = true
            }
        }
    }
}
