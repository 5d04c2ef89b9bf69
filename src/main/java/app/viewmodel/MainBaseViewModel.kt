/*
 * Holds a screen's user profile and screen-size state as LiveData, fetching the user in
 * viewModelScope and recording a width the caller reports. requestUser sends each outcome to one
 * target: the body goes to userInfo when resultCode is "0", a non-"0" code or an unsuccessful
 * response sets userFailure, and an ApiException sets networkError.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di.AppLogger
import app.network.ApiException
import repository.ApiRepository
import com.solsaza.zzamtoon_n.network.vo.ResUserBase
import kotlinx.coroutines.launch

open class MainBaseViewModel(private val api: ApiRepository) : ViewModel() {
    private val userInfo by lazy { MutableLiveData<ResUserBase>() }
    private val userFailure by lazy { MutableLiveData<Boolean>() }

    /**
     * Reading the lazy delegate here forces it during construction, and outside code gets the
     * mutable object, so it can write the flag too.
     */
    val userFailureLiveData: MutableLiveData<Boolean> = userFailure

    val userInfoLiveData: LiveData<ResUserBase>
        get() = userInfo

    private val wideScreen by lazy { MutableLiveData<Boolean>() }

    val wideScreenLiveData: MutableLiveData<Boolean> = wideScreen

    private val screenWidth by lazy { MutableLiveData<Int>() }

    val screenWidthLiveData: MutableLiveData<Int> = screenWidth

    val networkError by lazy { MutableLiveData<Boolean>() }

    fun requestUser() {
        viewModelScope.launch {
            try {
                val response = api.service.getUserInfo()
                // A null response fails this check and so takes the else branch, which logs and
                // sets userFailure.
                if (response?.isSuccessful == true) {
                    val res = response.body()
                    // A successful response with a null body updates nothing, so observers see no
                    // change.
                    if (res != null) {
                        if (res.resultCode == "0") {
                            userInfo.value = res
                        }
                        else {
                            userFailure.value = true
                            return@launch
                        }
                    }
                }
                else {
                    AppLogger.log("requestUserInfo :: onFailure ERR :: ${response?.message() ?: ""} >>> ${response?.errorBody()?.string()}")
                    userFailure.value = true
                }
            } catch (e : ApiException) {
                networkError.value = true
            }
        }
    }

    fun checkScreenWidth(width: Int) {
        AppLogger.log("## checkScreenWidth :: width :: $width")
        // widths above 455 count as a wide screen
        wideScreen.value = width > 455
        screenWidth.value = width
    }
}
