// Stand-in for the TNK SDK CPS search field row (missing core): a tap opens the CPS search dialog.
package com.tnkfactory.ad.basic

import android.view.View

class TnkAdListCpsSearchEdt {
    companion object {
        /** The search field is tapped. */
        @JvmStatic
        fun a(row: TnkAdListCpsSearchEdt, view: View?) { TnkCpsSearchDialog(view?.context ?: return).show() }

        /** The search icon is tapped. */
        @JvmStatic
        fun b(row: TnkAdListCpsSearchEdt, view: View?) = a(row, view)
    }
}
