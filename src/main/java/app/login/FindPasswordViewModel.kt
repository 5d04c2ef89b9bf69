/*
 * Holds the find-password screen's state as LiveData that the request coroutine writes and
 * observers read; every field but emailLiveData is created lazily on first access.
 */
package app.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.di.AppPreferences
import repository.ApiRepository
import com.solsaza.zzamtoon_n.network.vo.ResBase

class FindPasswordViewModel(
    val api: ApiRepository,
    val repository: AppPreferences
) : ViewModel() {
    val emailLiveData = MutableLiveData<String>()
    val termAgreeEY by lazy { MutableLiveData<Boolean>() }
    val termAgreeEMNoti by lazy { MutableLiveData<Boolean>() }
    val isLoading by lazy { MutableLiveData<Boolean>() }
    val isPendingVerification by lazy { MutableLiveData<Boolean>() }
    /**
     * Receives the response body only when its result code is "0"; code "206" goes to
     * isPendingVerification and other codes go to errorMessage instead.
     */
    val resultData by lazy { MutableLiveData<ResBase>() }
    val errorMessage by lazy { MutableLiveData<String>() }
    val completedFlag by lazy { MutableLiveData<Boolean>() }
    val networkErrorFlag by lazy { MutableLiveData<Boolean>() }
    val sendingFlag by lazy { MutableLiveData<Int>() }
    val visibilityFlag by lazy { MutableLiveData<Int>() }
    val buttonEnabled by lazy { MutableLiveData<Boolean>() }

    companion object {
        const val MODE_EMAIL = 0
    }
}
