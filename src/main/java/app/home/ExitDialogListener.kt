/*
 * Closes the whole app from a dialog. Confirm, cancel and dismiss each finish every activity
 * sharing the given activity's task affinity, run finalization, then end the process with status
 * 0. Toggle and reset do nothing.
 */
package app.home

import android.app.Activity
import androidx.core.app.ActivityCompat
import app.dialog.ActionCallback
import kotlin.system.exitProcess

class ExitDialogListener(
    private val fragment: HomeActivity,
    private val activity: Activity?
) : ActionCallback {
    override fun onToggle(isChecked: Boolean) {
    }

    override fun onConfirm() {
        ActivityCompat.finishAffinity(activity!!)
        System.runFinalization()
        exitProcess(0)
    }

    override fun onCancel() {
        ActivityCompat.finishAffinity(activity!!)
        System.runFinalization()
        exitProcess(0)
    }

    override fun onDismiss() {
        ActivityCompat.finishAffinity(activity!!)
        System.runFinalization()
        exitProcess(0)
    }

    override fun onReset() {
    }
}
