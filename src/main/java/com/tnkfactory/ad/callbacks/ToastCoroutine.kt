/*
 * Shows a short (duration 0) toast with the message on the activity, then runs
 * NewsRegisterFailureDisplay for the dialog and message with a null third argument on the Main
 * dispatcher.
 */
package com.tnkfactory.ad.callbacks

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.tnkfactory.ad.basic.AdDetailNewsDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ToastCoroutine(
    activity: FragmentActivity,
    message: String?,
    dialog: AdDetailNewsDialog
) {
    // The toast call does not switch threads, so callers must already be on Main, as
    // PayForClickCoroutine ensures.
    Toast.makeText(activity, message, 0).show();
    withContext(Dispatchers.Main, NewsRegisterFailureDisplay(dialog, message, null) as suspend CoroutineScope.() -> Unit)
}
