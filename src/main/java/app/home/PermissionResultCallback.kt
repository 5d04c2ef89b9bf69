/*
 * Handles a permission result for the given HomeActivity. If permission is granted, it launches
 * that activity's pickMediaLauncher with an images-only picker request.
 */
package app.home

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.PickVisualMedia
import app.di.AppLogger
import com.solsaza.zzamtoon_n.R

class PermissionResultCallback (private val fragment: HomeActivity) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(it: Boolean) {
        AppLogger.debug("requestPermissionLauncher :: isGranted :: $it")
        if (it) {
            fragment.pickMediaLauncher.launch(PickVisualMediaRequest(PickVisualMedia.ImageOnly))
        } else {
            // If permission is denied, it logs the result and shows the permission-denied message
            // with an OpenAppSettingsListener built for the same activity.
            AppLogger.debug("requestPermissionLauncher :: isGranted :: $it :: 재요청????")
            val msg = fragment.getString(R.string.permission_denied_msg)
            fragment.showConfirmDialog(msg,
                HomeActivity.OpenAppSettingsListener(fragment)
            )
        }
    }
}
