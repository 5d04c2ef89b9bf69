/*
 * Factory that wraps the placement view's activity in a new TnkContext on each call; the cast
 * throws unless the activity is a FragmentActivity.
 */
package com.tnkfactory.ad.callbacks

import androidx.fragment.app.FragmentActivity
import com.tnkfactory.ad.TnkContext
import com.tnkfactory.ad.basic.AdPlacementView

internal class FragmentInjector(
    private val view: AdPlacementView
) : () -> Any {
    override fun invoke(): Any {
        return TnkContext(view.activity as FragmentActivity)
    }
}
