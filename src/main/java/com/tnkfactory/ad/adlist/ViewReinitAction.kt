/*
 * Calls viewInit on the stored view each time it is invoked.
 */
package com.tnkfactory.ad.adlist

import com.tnkfactory.ad.AdListViewImpl

internal class ViewReinitAction(private val view: AdListViewImpl) : () -> Unit {
    override fun invoke() { view.viewInit() }
}
