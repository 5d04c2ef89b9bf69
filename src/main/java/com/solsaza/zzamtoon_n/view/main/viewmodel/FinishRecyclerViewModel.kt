/*
 * Requests a list from getFinishList for a category and a genre, and reports the outcome on one of
 * four LiveData. A resultCode of "0" puts the body on genreLive, and any other code sets failLive.
 * An HTTP failure sets errorLive, and a NetworkException sets exceptionLive. Each call launches
 * its own coroutine, so overlapping calls may post out of order.
 */
package com.solsaza.zzamtoon_n.view.main.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solsaza.zzamtoon_n.network.vo.ResBase
import kotlinx.coroutines.launch
import app.network.NetworkException
import repository.ApiRepository
import app.di.AppLogger

class FinishRecyclerViewModel (
    private val api : ApiRepository
) : ViewModel() {
    val genreLive: MutableLiveData<ResBase> by lazy { MutableLiveData<ResBase>() }

    val failLive: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val errorLive: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val exceptionLive: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    fun requestFinish(category: String, genre : String) {

        viewModelScope.launch {

            val res = try {
                api.service.getFinishList(category, genre)
            } catch (e: NetworkException){
                exceptionLive.value = true
                // Leaving the coroutine here means res is only read once the request has returned.
                return@launch
            }

            try {
                if (res != null && res.isSuccessful) {
                    val resp = res.body()
                    // A successful response with a null body sets none of the LiveData.
                    resp?.let { body ->
                        if(body.resultCode == "0"){
                            genreLive.value = body
                        } else {
                            failLive.value = true
                        }
                    }
                } else {
                    // The message and the error body are only logged, and errorLive carries just a
                    // flag.
                    val msg = res?.message()?:""
                    val error = res?.errorBody()?.string()
                    AppLogger.e("requestFinish :: onFailure ERR :: $msg >>> $error")
                    errorLive.value = true
                }
            } catch (e: NetworkException){
                exceptionLive.value = true
            }

        }

    }
}
