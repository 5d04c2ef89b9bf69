// Stands in for androidx.activity 1.7's ActivityResultContracts.PickVisualMedia (the build pins activity 1.3.1).
package androidx.activity.result.contract

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.result.PickVisualMediaRequest

/** Picks one image or video: the system photo picker on Android 13+, the document picker before. */
class PickVisualMedia : ActivityResultContract<PickVisualMediaRequest, Uri?>() {
    sealed class VisualMediaType(val mimeType: String)
    object ImageOnly : VisualMediaType("image/*")
    object VideoOnly : VisualMediaType("video/*")
    object ImageAndVideo : VisualMediaType("*/*")

    override fun createIntent(context: Context, input: PickVisualMediaRequest): Intent =
        if (Build.VERSION.SDK_INT >= 33) {
            Intent(MediaStore.ACTION_PICK_IMAGES).apply { if (input.mediaType != ImageAndVideo) type = input.mediaType.mimeType }
        } else {
            // Unlike androidx, ImageAndVideo here offers any file type.
            Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType(input.mediaType.mimeType)
        }

    /**
     * resultCode is ignored; androidx gives null unless RESULT_OK.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Uri? = intent?.data
}
