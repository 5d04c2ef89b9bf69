// Stand-in for the TNK SDK inline ad detail view (missing core): a tap folds it away.
package com.tnkfactory.ad.basic

import android.content.Context
import android.view.View
import android.widget.FrameLayout

class AdListDetailView(context: Context) : FrameLayout(context) {
    companion object {
        @JvmStatic
        fun a(detail: AdListDetailView, view: View?) { detail.visibility = View.GONE }
    }
}
