/*
 * Asks the service to pay for a click on the dialog's app, then handles the result only if the
 * dialog still has an activity. Success marks the user joined, reports true to
 * onRequestPayForClick, sets the pay_yn argument and runs PaySuccessDisplay on Main. An Error runs
 * ToastCoroutine on Main, and any other state is ignored.
 */
package com.tnkfactory.ad.callbacks

import com.tnkfactory.ad.basic.AdDetailNewsDialog
import com.tnkfactory.ad.rwd.Settings
import com.tnkfactory.ad.rwd.TnkCore
import com.tnkfactory.ad.rwd.data.ResultState
import com.tnkfactory.ad.rwd.data.constants.ErrorCodes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PayForClickCoroutine(dialog: AdDetailNewsDialog) {
    // The request is sent before the activity check, so it runs even when the dialog has already
    // lost its activity.
    val response = TnkCore.serviceTask
        .reqeustPayForClick(dialog.appId, dialog.appId, dialog.cnts_type)
    dialog.getActivity().let {
        if (it != null) {
            when (response) {
                is ResultState.Success -> {
                    try {
                        var value = null
                        // The third argument passed here is always null.
                        Settings.setUserJoined(it, dialog.appId, value as String?)
                        dialog.onRequestPayForClick?.invoke(true)

                        dialog.getArguments()?.putBoolean("pay_yn", true)
                        withContext(Dispatchers.Main) { PaySuccessDisplay(it, dialog) }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                is ResultState.Error -> {
                    val errMesssage: String? = response.e.message
                    // Uses the exception's own message and falls back to the text mapped from its
                    // error code only when that message is null.
                    val message: String? = errMesssage ?: ErrorCodes.getErrorMessage(response.e.code)
                    withContext(Dispatchers.Main) { ToastCoroutine(it, message, dialog) }
                }

                else -> {}
            }
        }
    }
}
