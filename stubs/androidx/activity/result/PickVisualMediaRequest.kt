// Stands in for androidx.activity 1.7's PickVisualMediaRequest (the build pins activity 1.3.1).
package androidx.activity.result

import androidx.activity.result.contract.PickVisualMedia

/** What the photo picker should offer. */
class PickVisualMediaRequest(val mediaType: PickVisualMedia.VisualMediaType = PickVisualMedia.ImageAndVideo)
