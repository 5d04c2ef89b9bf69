/*
 * Holds the intro screen's LiveData for the system request, which SystemInfoRequest fills in. Each
 * LiveData is created lazily on first access.
 */
package app.intro

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.di.AppPreferences
import repository.ApiRepository

import com.solsaza.zzamtoon_n.network.vo.ResSystem

class IntroViewModel(val api: ApiRepository, val storage: AppPreferences?)
    : ViewModel() {
    val systemInfo by lazy {
        // Set only when the response's resultCode is "0".
        MutableLiveData<ResSystem?>()
    }

    val errorMessage by lazy {
        MutableLiveData<String>()
    }

    val failureEvent by lazy {
        // Set to true when the response is null or unsuccessful.
        MutableLiveData<Boolean>()
    }

    val exceptionEvent by lazy {
        MutableLiveData<Boolean?>()
    }
}
