package dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.solsaza.zzamtoon_n.R

/** One-message dialog with confirm and cancel buttons that reports the choice to its listener. */
class CommonDialog(private val message: String?, private val listener: OnDialogListener?) : DialogFragment() {

    interface OnDialogListener {
        fun onConfirm()
        fun onCancel()
    }

    constructor() : this(null, null)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext()).setMessage(message)
            .setPositiveButton(R.string.bt_text_ok) { _, _ -> listener?.onConfirm() }
            .setNegativeButton(R.string.bt_text_cancel) { _, _ -> listener?.onCancel() }
            .create()

    override fun onStart() {
        super.onStart()
        // Recreated by the system (rotation, process restore) without its message and listener: its buttons would answer no one.
        if (listener == null) dismiss()
    }
}
