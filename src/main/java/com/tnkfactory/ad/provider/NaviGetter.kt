/*
 * Supplier that returns the navi value from an item's context at the moment it is called.
 */
package com.tnkfactory.ad.provider

import com.tnkfactory.ad.style.ITnkOffAdItem

internal class NaviGetter(private val item: ITnkOffAdItem) : () -> Any? {

    override fun invoke(): Any? = item.tnkContext.navi
}
