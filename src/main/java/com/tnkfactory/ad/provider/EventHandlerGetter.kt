/*
 * Supplier that returns the event handler from an offerwall item's context, read again on each
 * call.
 */
package com.tnkfactory.ad.provider

import com.tnkfactory.ad.style.ITnkOffAdItem

internal class EventHandlerGetter(private val item: ITnkOffAdItem) : () -> Any? {

    override fun invoke(): Any? = item.tnkContext.eventHandler
}
