// Stand-in for the TNK SDK CPS list header (missing core): its search and filter controls.
package com.tnkfactory.ad.basic

import android.view.View

class TnkAdListCpsBasic {
    companion object {
        /** The search control opens the CPS search dialog. */
        @JvmStatic
        fun a(header: TnkAdListCpsBasic, view: View?) { TnkCpsSearchDialog(view?.context ?: return).show() }

        /** The filter control opens the CPS filter dialog. */
        @JvmStatic
        fun b(header: TnkAdListCpsBasic, view: View?) { TnkAdCpsFilterDialog(view?.context ?: return).show() }
    }
}
