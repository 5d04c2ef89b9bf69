/*
 * Calls needSetAdId on the held view only when given true; false does nothing.
 */
package com.tnkfactory.ad.adlist

import com.tnkfactory.ad.AdListViewImpl

internal class AdIdCheckCallback(
    private val adListView: AdListViewImpl
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (it) {
            adListView.needSetAdId()
        }
    }
}
