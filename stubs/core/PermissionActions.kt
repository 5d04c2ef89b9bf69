// Stands in for the GaltaVio (NasWall) SDK core's permission steps: ask for the missing permissions; the answer comes later.
package core

import android.app.Activity

class PermissionRequestAction(
    private val activity: Activity, private val permissions: List<String>, private val callback: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        activity.requestPermissions(permissions.toTypedArray(), 0)
        callback(false)
    }
}

class PermissionRationaleAction(
    private val activity: Activity, private val permissions: List<String>, private val callback: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        activity.requestPermissions(permissions.toTypedArray(), 0)
        callback(false)
    }
}
