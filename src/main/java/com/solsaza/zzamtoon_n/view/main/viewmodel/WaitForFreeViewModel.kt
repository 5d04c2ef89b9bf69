/*
 * Exposes four LiveData streams typed as Any, each a read-only getter over a private
 * MutableLiveData. The lazy delegate creates each one on first access, so a stream that is never
 * read is never allocated.
 */
package com.solsaza.zzamtoon_n.view.main.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import repository.ApiRepository

class WaitForFreeViewModel(private val api: ApiRepository) : ViewModel() {

    val waitForFreeLiveData: LiveData<Any>
        get() = waitForFreeData
    private val waitForFreeData by lazy { MutableLiveData<Any>() }

    val errorLiveData: LiveData<Any>
        get() = errorData
    private val errorData by lazy { MutableLiveData<Any>() }

    val typeLiveData: LiveData<Any>
        get() = typeData
    private val typeData by lazy { MutableLiveData<Any>() }

    val failureLiveData: LiveData<Any>
        get() = failureData
    private val failureData by lazy { MutableLiveData<Any>() }
}
