// Stand-in for the TNK SDK event notice dialog (missing core): its close control.
package com.tnkfactory.ad.basic

import android.app.Dialog
import android.content.Context
import android.view.View

class AdListEventDialog(context: Context) : Dialog(context) {
    companion object {
        @JvmStatic
        fun c(dialog: AdListEventDialog, view: View?) = dialog.dismiss()
    }
}
