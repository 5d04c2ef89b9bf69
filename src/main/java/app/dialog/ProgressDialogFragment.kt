/*
 * The whole view is a ProgressBar created in code with the inflater's context. There is no layout
 * file, and the bar's default indeterminate spinner shows.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment

/** The "DIALOG_PROGRESS" spinner a screen shows while it works; its callers make it non-cancelable. */
class ProgressDialogFragment : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ProgressBar(inflater.context)
}
