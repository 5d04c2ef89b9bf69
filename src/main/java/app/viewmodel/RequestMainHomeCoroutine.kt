/*
 * Requests the main home data and routes the result to HomeRenewViewModel: failureFlag for a null
 * or unsuccessful response, homeMessage with resultMsg for a resultCode other than "0", homeResult
 * for a "0" body, and exceptionFlag for ApiException.
 */
package app.viewmodel

import app.di.AppLogger
import app.network.ApiException
import com.solsaza.zzamtoon_n.network.vo.ResHome
import retrofit2.Response

class RequestMainHomeCoroutine(val viewModel: HomeRenewViewModel) {
    suspend operator fun invoke() {
        try {
            val response: Response<ResHome>? = viewModel.api.service.requestMainHome(
            )
            if (response == null || response?.isSuccessful() == false) {
                val msg  = response?.message() ?: ""
                val body = response?.errorBody()?.string()
                AppLogger.debug(
                    "${"requestHome :: onFailure ERR :: "}$msg >>> $body"
                )
                viewModel.failureFlag.value.setValue(true)
            } else if (response?.body() is ResHome) {
                val body2 = response?.body()
                val homeBody = body2

                // homeBody comes from a fresh body() read typed ResHome?, so the null test is
                // needed by the compiler; past it, resultCode alone decides the branch.
                if (homeBody == null || homeBody.resultCode != "0") {
                    if (homeBody != null) {
                        viewModel.homeMessage.value.setValue(homeBody.resultMsg)
                    }
                } else {
                    // Unlike the other branches this uses postValue, so homeResult receives the
                    // body later on the main thread rather than at once.
                    viewModel.homeResult.value.postValue(homeBody)
                }
            }
        } catch (e: ApiException) {
            viewModel.exceptionFlag.value.setValue(true)
        }
    }
}
