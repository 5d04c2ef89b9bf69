/*
 * Each call creates a new LifecycleRegistry owned by the given AdPlacementView, so no lifecycle
 * state is shared between calls.
 */
package com.tnkfactory.ad.callbacks

import androidx.lifecycle.LifecycleRegistry
import com.tnkfactory.ad.basic.AdPlacementView

internal class AdPlacementLifecycleFactory(
    private val view: AdPlacementView
) : () -> LifecycleRegistry {
    override fun invoke(): LifecycleRegistry {
        return LifecycleRegistry(view)
    }
}
