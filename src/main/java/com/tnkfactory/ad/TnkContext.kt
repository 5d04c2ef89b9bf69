/*
 * Bundles a FragmentActivity with its ad helpers and a scroll callback, and acts as a
 * LifecycleOwner for that activity.
 */
package com.tnkfactory.ad

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.tnkfactory.ad.adlist.IntNoOpAction
import com.tnkfactory.ad.off.AdEventHandler
import com.tnkfactory.ad.off.TnkOffNavi

class TnkContext (
    val activity: FragmentActivity,
) : LifecycleOwner {
    /**
     * Reuses the activity's lifecycle, so observers added here follow the activity.
     */
    override val lifecycle : Lifecycle = activity.lifecycle
    var eventHandler = AdEventHandler(activity)
    var navi = TnkOffNavi(activity)
    var onAdListScroll : Function1<Int, Unit> = IntNoOpAction
}
