// Stand-in for the TNK SDK popup ad row (missing core): a tap goes to the ad event handler.
package com.tnkfactory.ad.basic

import android.view.View

class TnkAdListPopupItem(val onAdClick: () -> Unit) {
    companion object {
        @JvmStatic
        fun a(item: TnkAdListPopupItem, view: View?) = item.onAdClick()
    }
}
