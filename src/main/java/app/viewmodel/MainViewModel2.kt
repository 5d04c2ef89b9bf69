/*
 * Requests the weekly listing for a day string on the view model's scope and reports the outcome
 * through three lazily created LiveData holders. A response with result code "0" publishes its
 * body. Any other result code and any unsuccessful HTTP response both flag errorState, and the
 * HTTP case is also logged. An ApiException flags networkErrorState. A successful response with a
 * null body updates no holder.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di.AppLogger
import com.solsaza.zzamtoon_n.network.vo.ResToonData
import kotlinx.coroutines.launch
import app.network.ApiException
import repository.ApiRepository

class MainViewModel2(val api: ApiRepository) : ViewModel() {
    @JvmField val weeklyWebtoons: Lazy<MutableLiveData<ResToonData>> = lazy { MutableLiveData<ResToonData>() }
    @JvmField val errorState: Lazy<MutableLiveData<Boolean>> = lazy { MutableLiveData<Boolean>() }
    @JvmField val networkErrorState: Lazy<MutableLiveData<Boolean>> = lazy { MutableLiveData<Boolean>() }

    /**
     * Reading value forces the lazy holder into existence, so callers and the request share one
     * instance.
     */
    fun getErrorState(): MutableLiveData<Boolean> = errorState.value
    fun requestWeeklyWebtoon(day: String) {
        viewModelScope.launch {
            try {
                val result = api.service.requestWeekly(day)
                if (result?.isSuccessful != true) {
                    val string = "requestWeeklyWebtoon :: onFailure ERR :: " + (result?.message() ?: "") + " >>> " + result?.errorBody()?.string()

                    AppLogger.debug(string)
                    getErrorState().setValue(true)
                } else {
                    val body = result?.body()
                    if (body != null) {
                        if (body.resultCode == "0") {
                            weeklyWebtoons.value.setValue(body)
                            return@launch
                        }
                        // A non-zero result code reuses the error flag, so observers cannot tell
                        // it apart from an HTTP failure.
                        getErrorState().setValue(true)
                        return@launch
                    } else return@launch
                }
            } catch (e: ApiException) {
                networkErrorState.value.setValue(true)
            }
        }
    }

}
