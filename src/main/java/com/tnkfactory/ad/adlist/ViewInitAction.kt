/*
 * Deferred action that calls viewInit on the stored view when invoked.
 */
package com.tnkfactory.ad.adlist

import com.tnkfactory.ad.AdListViewImpl

internal class ViewInitAction(private val view: AdListViewImpl) : () -> Unit {
    override fun invoke() { view.viewInit() }
}
