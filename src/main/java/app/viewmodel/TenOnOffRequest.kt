/*
 * Performs the weekly request for a WeeklyViewModel and writes the outcome into that view model's
 * holders. Result code "0" publishes the body, and another code publishes resultMsg to
 * tenOnOffLiveData. An unsuccessful HTTP response is logged and flags errorLiveData, and an
 * ApiException flags networkErrorLiveData. As a suspend function, it runs in whatever scope the
 * caller provides.
 */
package app.viewmodel

import app.di.AppLogger
import app.network.ApiException

public class TenOnOffRequest(val viewModel: WeeklyViewModel, val onOff: Int) {
    public suspend fun invoke() {
        try {
            // onOff is sent as its decimal text, so 3 becomes "3".
            val result = viewModel.api.service.requestWeekly(onOff.toString())
            if (result?.isSuccessful != true) {
                val string = "requestWeeklyWebtoon :: onFailure ERR :: " + (result?.message() ?: "") + " >>> " + result?.errorBody()?.string()

                AppLogger.debug(string)
                viewModel.errorLiveData.value.setValue(true)
            } else {
                val body = result?.body()
                if (body != null) {
                    if (body.resultCode == "0") {
                        viewModel.webtoonsLiveData.value.setValue(body)
                        return
                    }
                    viewModel.tenOnOffLiveData.value.setValue(body.resultMsg)
                    return
                }
                // A successful response with a null body updates no holder.
                return
            }
        } catch (e2: ApiException) {
            val mutableLiveData = viewModel.networkErrorLiveData.value
            mutableLiveData.setValue(true)
        }
    }

}
