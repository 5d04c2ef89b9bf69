// Stand-in for the TNK SDK news-ad detail dialog (missing core): shows the registration result, closes on tap.
package com.tnkfactory.ad.basic

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView

class AdDetailNewsDialog(context: Context) : Dialog(context) {
    val tvNewsResult = TextView(context)

    init { setContentView(tvNewsResult) }

    class TimeHandler {
        companion object {
            /** The result line is tapped: the dialog closes. */
            @JvmStatic
            fun a(dialog: AdDetailNewsDialog, view: View?) = dialog.dismiss()
        }
    }

    companion object {
        /** The close control is tapped. */
        @JvmStatic
        fun a(dialog: AdDetailNewsDialog, view: View?) = dialog.dismiss()

        /** Posted when the registration ends. */
        @JvmStatic
        fun a(dialog: AdDetailNewsDialog) = dialog.dismiss()

        /** Posted with the server's message. */
        @JvmStatic
        fun a(dialog: AdDetailNewsDialog, message: String?) { dialog.tvNewsResult.text = message }
    }
}
