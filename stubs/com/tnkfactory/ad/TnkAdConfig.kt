// Stand-in for the TNK SDK layout/point configuration (missing core).
package com.tnkfactory.ad

import android.graphics.drawable.Drawable
import com.tnkfactory.ad.basic.TnkAdListItemNormal
import com.tnkfactory.ad.style.ITnkOffAdItem
import kotlin.reflect.KClass

object TnkAdConfig {
    var pointIconDrawable: Drawable? = null
    var pointIconDrawableWhite: Drawable? = null
    /** true: the point unit is written out; false: the point icon stands for it. */
    var usePointUnit = true
    /** 0: as usePointUnit says; 1: unit and icon both shown; 2: both hidden. */
    var pointEffectType = 0
    val layoutConfig = TnkAdLayoutConfig()

    class LayoutInfo(private val viewClass: KClass<out ITnkOffAdItem>) {
        fun getViewClass(): KClass<out ITnkOffAdItem> = viewClass
    }

    /** Every list type draws its ads with the normal item. */
    fun getLayoutInfo(layoutType: Int): LayoutInfo = LayoutInfo(TnkAdListItemNormal::class)
}
