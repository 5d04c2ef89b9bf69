/*
 * Exposes three LiveData fields, each built on first access and set from outside this class.
 * Values are typed Any, so observers must cast.
 */
package com.solsaza.zzamtoon_n.view.main.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import repository.ApiRepository

class FinishViewModel (
    private val api : ApiRepository
) : ViewModel() {

    val firstLive: MutableLiveData<Any> by lazy { MutableLiveData<Any>() }
    val secondLive: MutableLiveData<Any> by lazy { MutableLiveData<Any>() }
    val thirdLive: MutableLiveData<Any> by lazy { MutableLiveData<Any>() }

}
