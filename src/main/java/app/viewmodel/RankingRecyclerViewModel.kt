/*
 * Loads a ranking list filtered by call path, genre and age, then splits a successful body across
 * three LiveData: the whole response, its genre array and its tag array. Failures are reported in
 * two places. A non-"0" resultCode sets rankingFailure, while a null or unsuccessful response is
 * logged and sets top100Failure. An ApiException sets networkError instead.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di.AppLogger
import app.network.ApiException
import repository.ApiRepository
import com.solsaza.zzamtoon_n.network.vo.ResGenre
import com.solsaza.zzamtoon_n.network.vo.ResWebtoonWithGenre
import kotlinx.coroutines.launch

class RankingRecyclerViewModel(private val api : ApiRepository) : ViewModel() {
    val rankingGenre by lazy { MutableLiveData<ResWebtoonWithGenre>() }
    val rankingFailure by lazy { MutableLiveData<Boolean>() }
    val top100Failure by lazy { MutableLiveData<Boolean>() }
    private val genreList by lazy { MutableLiveData<List<ResGenre>?>() }

    val genreListLiveData: MutableLiveData<List<ResGenre>?> = genreList
    private val tagList by lazy { MutableLiveData<List<ResGenre>?>() }

    val tagListLiveData: MutableLiveData<List<ResGenre>?> = tagList
    val networkError by lazy { MutableLiveData<Boolean>() }

    fun requestRankingList(callPath: String?, genreIdx: String, age: String) {
        viewModelScope.launch {
            try {
                // callPath may be null and is passed to the service unchanged.
                val response = api.service.getWebtoonWithGenre(
                    callPath,
                    genreIdx,
                    age
                )
                if (response?.isSuccessful == true) {
                    val res = response.body()
                    if (res != null) {
                        if (res.resultCode == "0") {
                            rankingGenre.value = res
                            // Both lists are typed nullable, so a response without these arrays
                            // stores null and observers must handle it.
                            genreList.value = res.genre_array
                            tagList.value = res.tagArray
                        }
                        else {
                            rankingFailure.value = true
                            return@launch
                        }
                    }
                }
                else {
                    AppLogger.log("requestTop100 :: onFailure ERR :: ${response?.message() ?: ""} >>> ${response?.errorBody()?.string()}")
                    top100Failure.value = true
                }
            } catch (e: ApiException) {
                networkError.value = true
            }
        }
    }
}
