/*
 * Sends the notification-event choice through the repository API in the view model's coroutine
 * scope and publishes the server's reply as LiveData.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiException
import com.solsaza.zzamtoon_n.network.vo.ResBase
import kotlinx.coroutines.launch
import repository.ApiRepository

/** View model of the base activity: sends the event-notification state ("Y"/"N") to the server. */
class HomeViewModel(val repository: ApiRepository) : ViewModel() {
    private val eventLiveData = MutableLiveData<ResBase>()

    fun getEventLiveData(): LiveData<ResBase> = eventLiveData

    fun updateNotiEvent(yn: String) {
        viewModelScope.launch {
            try {
                // Only a non-null body is published. A null response, a null body or an
                // ApiException keeps the last value, and other exceptions are not caught here.
                // Setting value directly works because viewModelScope runs on the main dispatcher.
                repository.api.checkNoti(yn, null)?.body()?.let { eventLiveData.value = it }
            } catch (e: ApiException) {
            }
        }
    }
}
