/*
 * Turns each settings change on the screen into a coroutine launched in viewModelScope that hands
 * this ViewModel and the new value to a request from app.setting2. Each request receives the whole
 * ViewModel, so it can reach the public LiveData fields below. The screen observes those fields
 * rather than getting return values from these methods. No call order is enforced, and overlapping
 * calls run concurrently.
 */
package com.solsaza.zzamtoon_n.view.setting.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.setting2.RequestNotiCoinReduce
import app.setting2.RequestNotiSettings
import app.setting2.RequestSetGender
import app.setting2.RequestSettingInfo
import app.setting2.RequestViewerKeepGoing
import app.setting2.RequestWatchedToon
import app.setting2.requestAdSettingsCoroutine
import app.setting2.requestCoinContentViewCoroutine
import app.setting2.requestCommentViewCoroutine
import com.solsaza.zzamtoon_n.network.vo.ResBase
import com.solsaza.zzamtoon_n.network.vo.ResSetting
import kotlinx.coroutines.launch
import repository.ApiRepository

/**
 * Holds the settings screen's requests and their results; the screen observes each result.
 */
class SettingViewModel(val repository: ApiRepository) : ViewModel() {

    /**
     * These fields are Lazy wrappers, not the LiveData itself; callers must read .value to get the
     * shared instance, created once per ViewModel.
     */
    val adSettingSuccess = lazy { MutableLiveData<Boolean>() }
    val adSettingFailure = lazy { MutableLiveData<Boolean>() }
    val coinContentSuccess = lazy { MutableLiveData<ResBase>() }
    val coinContentFailure = lazy { MutableLiveData<Boolean>() }
    val coinContentError = lazy { MutableLiveData<Boolean>() }
    val commentSuccess = lazy { MutableLiveData<ResBase>() }
    val commentFailure = lazy { MutableLiveData<Boolean>() }
    val commentError = lazy { MutableLiveData<Boolean>() }

    /**
     * Created eagerly, unlike the lazy group above, so observers attach to these fields directly
     * without going through .value.
     */
    val settingInfo = MutableLiveData<ResSetting>()
    val notiCoinReduceSuccess = MutableLiveData<ResBase>()
    val notiCoinReduceFail = MutableLiveData<Boolean>()
    val notiCoinReduceError = MutableLiveData<Boolean>()
    val notiSettingsSuccess = MutableLiveData<ResBase>()
    val notiSettingsFail = MutableLiveData<Boolean>()
    val notiSettingsError = MutableLiveData<Boolean>()
    val setGenderSuccess = MutableLiveData<ResBase>()
    /**
     * Gender and watched-toon failure and error results carry a String, while the other requests'
     * failure and error results are Boolean flags.
     */
    val setGenderFail = MutableLiveData<String>()
    val setGenderError = MutableLiveData<String>()
    val viewerKeepGoingSuccess = MutableLiveData<ResBase>()
    val viewerKeepGoingFail = MutableLiveData<Boolean>()
    val viewerKeepGoingError = MutableLiveData<Boolean>()
    val watchedToonSuccess = MutableLiveData<ResBase>()
    val watchedToonFail = MutableLiveData<String>()
    val watchedToonError = MutableLiveData<String>()

    /**
     * Lazy like the fields at the top, so it is built only when getBooleanState or .value is first
     * read.
     */
    val booleanState = lazy { MutableLiveData<Boolean>()}

    /**
     * Reading booleanState.value here creates the LiveData on first call; later calls return that
     * same instance. Every request reports a network failure here.
     */
    fun getBooleanState(): MutableLiveData<Boolean> = booleanState.value

    /**
     * The launch returns at once, and the result arrives later through the LiveData. Because the
     * coroutine lives in viewModelScope, it is cancelled when the ViewModel is cleared.
     */
    fun loadSettings() { viewModelScope.launch { RequestSettingInfo(this@SettingViewModel)() } }

    /**
     * Capitalised requests are constructed and then invoked with (). The lowercase ones are
     * suspend functions called directly inside the launch.
     */
    fun updatePushNotification(yn: String) { viewModelScope.launch { RequestNotiSettings(this@SettingViewModel, yn)() } }

    fun updateCommentSetting(yn: String) { viewModelScope.launch { requestCommentViewCoroutine(this@SettingViewModel, yn) } }

    fun updateCoinPopupSetting(yn: String) { viewModelScope.launch { RequestNotiCoinReduce(this@SettingViewModel, yn)() } }

    fun updateCoinContentSetting(yn: String) { viewModelScope.launch { requestCoinContentViewCoroutine(this@SettingViewModel, yn) } }

    /**
     * Sends the key together with the yn value, as updateGender does.
     */
    fun updateWatchedToonSetting(key: String, yn: String) { viewModelScope.launch { RequestWatchedToon(this@SettingViewModel, key, yn)() } }

    fun updateEmailSmsNotification(yn: String) { viewModelScope.launch { requestAdSettingsCoroutine(this@SettingViewModel, yn) } }

    fun updateViewerKeepGoing(yn: String) { viewModelScope.launch { RequestViewerKeepGoing(this@SettingViewModel, yn)() } }

    /**
     * Both arguments are forwarded unchanged, and no validation happens here.
     */
    fun updateGender(key: String, gender: String) { viewModelScope.launch { RequestSetGender(this@SettingViewModel, key, gender)() } }
}
