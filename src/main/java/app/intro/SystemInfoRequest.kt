/*
 * Sends the system request with the isFirst value and routes each outcome to one of
 * IntroViewModel's LiveData fields. Success with code "0" fills systemInfo, other codes set
 * errorMessage, and a null or unsuccessful response sets failureEvent. ApiException sets
 * exceptionEvent.
 */
package app.intro

import app.network.ApiException
import app.di.AppLogger

import com.solsaza.zzamtoon_n.network.vo.ResSystem

class SystemInfoRequest(private val viewModel: IntroViewModel, private val isFirst: String) {
    suspend fun run() {
        try {
            val response = viewModel.api.service.requestSystem(isFirst)
            // A null response fails this check, so it is reported as a failure rather than
            // skipped.
            if (response?.isSuccessful==true) {
                val resBase : ResSystem? = response.body()
                // A successful response with a null body updates no LiveData at all.
                if(resBase != null){
                    AppLogger.debug("requestSystemCheck success ... isFirst:$isFirst, user ==>> ${resBase.user}")
                    if(resBase.resultCode == "0"){
                        // LiveData.value may only be set on the main thread, so run must be called
                        // there.
                        viewModel.systemInfo.value = resBase
                    }else{
                        viewModel.errorMessage.value = resBase.resultMsg
                    }
                }
            }else{
                // Reading errorBody().string() consumes that body, so it can be read only once.
                AppLogger.warning("requestSystemCheck :: onFailure ERR :: "+(response?.message() ?: "")+" >>> "+response?.errorBody()?.string())
                viewModel.failureEvent.value = true
            }

        }catch(e: ApiException){
            viewModel.exceptionEvent.value = true
        }
    }
}
