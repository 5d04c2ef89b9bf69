/*
 * Exposes four LiveData streams typed as Any, each a read-only getter over a private
 * MutableLiveData created lazily on first access; this class holds the repository but issues no
 * requests itself.
 */
package com.solsaza.zzamtoon_n.view.main.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import repository.ApiRepository

class WeeklyViewModel(private val api: ApiRepository) : ViewModel() {

    val weeklyLiveData: LiveData<Any>
        get() = weeklyData
    private val weeklyData by lazy { MutableLiveData<Any>() }

    val failureLiveData: LiveData<Any>
        get() = failureData
    private val failureData by lazy { MutableLiveData<Any>() }

    val errorLiveData: LiveData<Any>
        get() = errorData
    private val errorData by lazy { MutableLiveData<Any>() }

    val listLiveData: LiveData<Any>
        get() = listData
    private val listData by lazy { MutableLiveData<Any>() }
}
