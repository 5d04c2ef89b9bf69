// Stand-in for the TNK SDK navigator (missing core): shows its message dialogs.
package com.tnkfactory.ad.off

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity

class TnkOffNavi(val activity: FragmentActivity) {
    fun showDialog(context: Context, message: String, onClose: () -> Unit) {
        AlertDialog.Builder(context).setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> onClose() }.show()
    }
}
