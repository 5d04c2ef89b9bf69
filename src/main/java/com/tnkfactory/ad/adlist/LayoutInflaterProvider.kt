/*
 * Supplies a LayoutInflater from the activity in the view's tnkContext. The activity is read at
 * each invoke, not at construction.
 */
package com.tnkfactory.ad.adlist

import android.view.LayoutInflater
import com.tnkfactory.ad.AdListViewImpl

internal class LayoutInflaterProvider(
    private val view: AdListViewImpl
) : () -> LayoutInflater {
    override fun invoke(): LayoutInflater {
        return LayoutInflater.from(view.tnkContext.activity)
    }
}
