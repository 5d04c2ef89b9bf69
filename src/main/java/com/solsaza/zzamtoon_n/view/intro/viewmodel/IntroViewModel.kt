/*
 * Exposes first-run state to the intro screen: the first read of firstYnLive loads the stored flag
 * and hands it to checkFirstRun, which posts it only when it is "Y".
 */
package com.solsaza.zzamtoon_n.view.intro.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import repository.ApiRepository
import util.LoginPreferences

class IntroViewModel(private val api : ApiRepository, private val loginPreferences: LoginPreferences): ViewModel() {

    // The first access reads the stored "first_yn" flag and starts the first-run check
    val firstYnLive: MutableLiveData<Any> by lazy {
        MutableLiveData<Any>().also { live ->
            val firstYn = loginPreferences.prefs.getString("first_yn", "Y")
            checkFirstRun(live, firstYn)
        }
    }

    val liveData1: MutableLiveData<Any> by lazy { MutableLiveData<Any>() }
    val liveData2: MutableLiveData<Any> by lazy { MutableLiveData<Any>() }
    val liveData3: MutableLiveData<Any> by lazy { MutableLiveData<Any>() }

    private fun checkFirstRun(live: MutableLiveData<Any>, firstYn: String?){

        // viewModelScope runs on the main dispatcher, so assigning value directly is allowed here.
        viewModelScope.launch {
            // A missing flag defaults to "Y", so a fresh install emits "Y". Any other stored value
            // leaves the LiveData without a value, and observers get no callback.
            if(firstYn == "Y"){
                live.value = firstYn
            }
        }
    }
}
