/*
 * Each call builds a new LifecycleRegistry whose owner is the given AdListDetailView, so nothing
 * is cached or shared.
 */
package com.tnkfactory.ad.callbacks

import androidx.lifecycle.LifecycleRegistry
import com.tnkfactory.ad.basic.AdListDetailView

internal class AdListDetailLifecycleFactory(
    private val view: AdListDetailView
) : () -> LifecycleRegistry {
    override fun invoke(): LifecycleRegistry {
        return LifecycleRegistry(view)
    }
}
