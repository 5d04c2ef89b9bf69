/*
 * Loads the webtoon list for one day through the API service and routes the result to three
 * streams. The body is posted when resultCode is "0", a failure flag for HTTP errors or another
 * result code, and an error flag when NetworkException is thrown.
 */
package com.solsaza.zzamtoon_n.view.main.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di.AppLogger
import app.network.NetworkException
import com.solsaza.zzamtoon_n.network.vo.ResBase
import repository.ApiRepository
import kotlinx.coroutines.launch

class WeeklyDayViewModel(private val api: ApiRepository): ViewModel() {

    val weeklyLiveData : LiveData<ResBase?>
        get() = weeklyData
    private val weeklyData by lazy { MutableLiveData<ResBase?>() }

    /**
     * Typed as MutableLiveData rather than LiveData, so callers can write to it as well; the
     * request path posts through this getter, which returns the same lazily created object as
     * failureData.
     */
    val failureLiveData : MutableLiveData<Boolean>
        get() = failureData
    private val failureData by lazy { MutableLiveData<Boolean>() }

    val errorLiveData : LiveData<Boolean>
        get() = errorData
    private val errorData by lazy { MutableLiveData<Boolean>() }

    fun requestWeeklyWebtoon(day: String) {
        viewModelScope.launch {
            try {
                val response = api.service.getWeeklyWebtoon(day)
                if (response?.isSuccessful == true) {
                    val resBase: ResBase? = response.body()
                    // A successful response whose body is null posts to no stream.
                    resBase?.let {
                        if (it.resultCode == "0") {
                            weeklyData.postValue(it)
                        } else {
                            failureLiveData.postValue(true)
                        }
                    }
                } else {
                    AppLogger.log("requestWeeklyWebtoon :: onFailure ERR :: ${response?.message() ?: ""} >>> ${response?.errorBody()?.string()}")
                    failureLiveData.postValue(true)
                }
            } catch (e: NetworkException) {
                errorData.postValue(true)
            }
        }
    }

}
