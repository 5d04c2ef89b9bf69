/*
 * Holds four lazily created LiveData holders for the weekly listing and starts requests that
 * TenOnOffRequest fills. cutLiveData returns the same object as networkErrorLiveData, so both
 * report the same network failure.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solsaza.zzamtoon_n.network.vo.ResToonData
import kotlinx.coroutines.launch
import repository.ApiRepository

class WeeklyViewModel(val api: ApiRepository) : ViewModel() {
    val webtoonsLiveData: Lazy<MutableLiveData<ResToonData>> = lazy { MutableLiveData<ResToonData>() }
    val tenOnOffLiveData: Lazy<MutableLiveData<String>> = lazy { MutableLiveData<String>() }
    val errorLiveData: Lazy<MutableLiveData<Boolean>> = lazy { MutableLiveData<Boolean>() }
    val networkErrorLiveData: Lazy<MutableLiveData<Boolean>> = lazy { MutableLiveData<Boolean>() }

    /** A network failure of the day request. */
    val cutLiveData: MutableLiveData<Boolean> get() = networkErrorLiveData.value

    /** Requests the titles of the day (1 Monday .. 7 Sunday). */
    fun getCutViewCount(day: Int) {
        // Each call builds a new TenOnOffRequest on viewModelScope, so clearing the view model
        // cancels any request still running.
        viewModelScope.launch { TenOnOffRequest(this@WeeklyViewModel, day).invoke() }
    }
}
