/*
 * Each call returns a LayoutInflater taken from the view's mContext, so inflated layouts use that
 * context's theme and resources.
 */
package com.tnkfactory.ad.callbacks

import android.view.LayoutInflater
import com.tnkfactory.ad.basic.AdListDetailView

internal class AdListDetailViewInflater(
    private val view: AdListDetailView
) : () -> LayoutInflater {
    override fun invoke(): LayoutInflater {
        return LayoutInflater.from(view.mContext)
    }
}
