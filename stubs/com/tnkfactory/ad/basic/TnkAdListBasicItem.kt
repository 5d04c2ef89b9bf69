// Stand-in for the TNK SDK basic ad row (missing core): a tap goes to the ad event handler.
package com.tnkfactory.ad.basic

import android.view.View

class TnkAdListBasicItem(val onAdClick: () -> Unit) {
    companion object {
        @JvmStatic
        fun a(item: TnkAdListBasicItem, view: View?) = item.onAdClick()
    }
}
