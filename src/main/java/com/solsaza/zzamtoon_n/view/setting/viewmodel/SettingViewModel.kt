package com.solsaza.zzamtoon_n.view.setting.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import repository.ApiRepository

/**
 * Holds no logic of its own; every field is a lazily created LiveData holder, so nothing is
 * allocated until a screen first reads a field's value.
 */
class SettingViewModel(private val api: ApiRepository) : ViewModel() {

    /**
     * Each field is a Lazy wrapper, not the LiveData itself; callers must read .value to get the
     * shared instance, created once per ViewModel.
     */
    val liveDataO = lazy { MutableLiveData<String>() }
    val liveDataP = lazy { MutableLiveData<String>() }
    val liveDataQ = lazy { MutableLiveData<String>() }
    val liveDataR = lazy { MutableLiveData<String>() }
    val liveDataS = lazy { MutableLiveData<String>() }
    val liveDataT = lazy { MutableLiveData<String>() }
    val liveDataU = lazy { MutableLiveData<String>() }
    val liveDataV = lazy { MutableLiveData<String>() }
    val liveDataW = lazy { MutableLiveData<String>() }
    val liveDataX = lazy { MutableLiveData<String>() }
    val liveDataY = lazy { MutableLiveData<String>() }
    val liveDataZ = lazy { MutableLiveData<String>() }
    val liveDataA0 = lazy { MutableLiveData<String>() }
    val liveDataB0 = lazy { MutableLiveData<String>() }
    val liveDataC0 = lazy { MutableLiveData<String>() }
    val liveDataD0 = lazy { MutableLiveData<String>() }
    val liveDataE0 = lazy { MutableLiveData<String>() }
    val liveDataF0 = lazy { MutableLiveData<String>() }
    val liveDataG0 = lazy { MutableLiveData<String>() }
    val liveDataH0 = lazy { MutableLiveData<String>() }
    val liveDataI0 = lazy { MutableLiveData<String>() }
    val liveDataJ0 = lazy { MutableLiveData<String>() }
    val liveDataK0 = lazy { MutableLiveData<String>() }
    val liveDataL0 = lazy { MutableLiveData<String>() }

    val booleanState = lazy { MutableLiveData<Boolean>()}

    /**
     * Reading booleanState.value here creates the LiveData on first call; later calls return that
     * same instance.
     */
    fun getBooleanState(): MutableLiveData<Boolean> = booleanState.value

}
