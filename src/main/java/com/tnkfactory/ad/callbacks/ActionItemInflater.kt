/*
 * Returns a new LayoutInflater from the action item's mContext each time it is invoked, and keeps
 * no inflater of its own.
 */
package com.tnkfactory.ad.callbacks

import android.view.LayoutInflater
import com.tnkfactory.ad.basic.AdDetailActionItem

internal class ActionItemInflater(private val item: AdDetailActionItem) : () -> LayoutInflater {
    override fun invoke(): LayoutInflater =
        LayoutInflater.from(item.mContext)
}
