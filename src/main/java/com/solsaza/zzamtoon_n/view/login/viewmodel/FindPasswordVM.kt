/*
 * Holds observable state whose values are set from outside this class. messageLive is created with
 * the view model, while the eight numbered LiveData fields are built only on first access and are
 * typed Any, so observers must cast.
 */
package com.solsaza.zzamtoon_n.view.login.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import repository.ApiRepository
import util.LoginPreferences

class FindPasswordVM(private val api : ApiRepository, private val loginPreferences: LoginPreferences): ViewModel() {

    val messageLive: MutableLiveData<String> = MutableLiveData()

    val liveData1: MutableLiveData<Any> by lazy { MutableLiveData<Any>() }
    val liveData2: MutableLiveData<Any> by lazy { MutableLiveData<Any>() }
    val liveData3: MutableLiveData<Any> by lazy { MutableLiveData<Any>() }
    val liveData4: MutableLiveData<Any> by lazy { MutableLiveData<Any>() }
    val liveData5: MutableLiveData<Any> by lazy { MutableLiveData<Any>() }
    val liveData6: MutableLiveData<Any> by lazy { MutableLiveData<Any>() }
    val liveData7: MutableLiveData<Any> by lazy { MutableLiveData<Any>() }
    val liveData8: MutableLiveData<Any> by lazy { MutableLiveData<Any>() }
}
