/*
 * Exposes seven lazily built Boolean LiveData holders; callers set and observe every value.
 */
package com.solsaza.zzamtoon_n.view.cut.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import repository.ApiRepository

class CutListViewModel(
    private val api: ApiRepository
) : ViewModel() {

    /**
     * Each property is created once, on first read, and holds null until something sets it.
     */
    val stateA by lazy { MutableLiveData<Boolean>() }
    val stateB by lazy { MutableLiveData<Boolean>() }
    val stateC by lazy { MutableLiveData<Boolean>() }
    val stateD by lazy { MutableLiveData<Boolean>() }
    val stateE by lazy { MutableLiveData<Boolean>() }
    val otherFlag by lazy { MutableLiveData<Boolean>() }
    val flag by lazy { MutableLiveData<Boolean>() }

}
