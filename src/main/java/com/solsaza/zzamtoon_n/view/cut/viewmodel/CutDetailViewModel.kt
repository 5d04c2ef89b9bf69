/*
 * Exposes five lazily built Boolean LiveData holders that callers observe and set.
 */
package com.solsaza.zzamtoon_n.view.cut.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import repository.ApiRepository

class CutDetailViewModel(
    private val api: ApiRepository
) : ViewModel() {

    /**
     * No initial value: the value reads null and observers stay silent until it is set.
     */
    val stateA by lazy { MutableLiveData<Boolean>() }
    val stateB by lazy { MutableLiveData<Boolean>() }
    val stateC by lazy { MutableLiveData<Boolean>() }
    val stateD by lazy { MutableLiveData<Boolean>() }

    val flag by lazy { MutableLiveData<Boolean>() }

}
