/*
 * Passes the photo picker's URI to the activity's hybridHelper, or the URI parsed from "NULL" when
 * nothing was picked; a null helper does nothing.
 */
package app.home

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.core.net.toUri
import app.di.AppLogger

class PhotoPickerResultCallback (private val fragment: HomeActivity) : ActivityResultCallback<Uri?> {
    override fun onActivityResult(res: Uri?) {

        res?.let {
            AppLogger.verbose("PhotoPicker :: Selected URI: $it")
            fragment.hybridHelper?.onFileSelected(it)
            // Unit makes the let block non-null, so the elvis branch runs only when res is null.
            Unit
        } ?: kotlin.run {
            fragment.hybridHelper?.onFileSelected("NULL".toUri())
        }
    }
}
