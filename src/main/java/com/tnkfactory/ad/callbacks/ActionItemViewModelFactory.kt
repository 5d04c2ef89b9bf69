/*
 * Builds a new s_2 around the given action item on every invocation and caches nothing.
 */
package com.tnkfactory.ad.callbacks

import androidx.lifecycle.s_2
import com.tnkfactory.ad.basic.AdDetailActionItem

internal class ActionItemViewModelFactory(private val item: AdDetailActionItem) : () -> s_2 {
    override fun invoke(): s_2 =
        s_2(item)
}
