/*
 * Inflates the guide dialog layout and looks up its close button.
 */
package app.layout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solsaza.zzamtoon_n.R

/**
 * Views of the privacy policy guide dialog (GuideDialog, layout dialog_guide).
 */
class GuideDialogBinding(val root: View) {
    /**
     * Looked up once at construction, so the root must contain close_button or this field holds
     * null.
     */
    val closeButton: View = root.findViewById(R.id.close_button)

    companion object {
        // With attach true, the view is added to parent.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            GuideDialogBinding(inflater.inflate(R.layout.dialog_guide, parent, attach))
    }
}
