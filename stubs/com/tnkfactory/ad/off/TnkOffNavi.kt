// Stand-in for the TNK SDK navigator (missing core): its message and loading dialogs and the "my menu".
package com.tnkfactory.ad.off

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.tnkfactory.ad.action.ShowMyMenu
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TnkOffNavi(val activity: FragmentActivity) {
    private var loading: Dialog? = null

    fun showDialog(context: Context, message: String, onClose: () -> Unit) {
        AlertDialog.Builder(context).setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> onClose() }.show()
    }

    fun showDialog(context: Context, message: String, onClose: DialogInterface.OnClickListener) {
        AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, onClose).show()
    }

    fun showLoading(show: Boolean) {
        loading?.dismiss()
        loading = if (show) AlertDialog.Builder(activity).setView(ProgressBar(activity)).setCancelable(false).show() else null
    }

    @Suppress("UNCHECKED_CAST")
    fun moveToMyMenu(menuId: Int) {
        activity.lifecycleScope.launch(block = ShowMyMenu(menuId, this, null) as suspend CoroutineScope.() -> Unit)
    }
}
