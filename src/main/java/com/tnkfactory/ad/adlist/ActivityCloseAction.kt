/*
 * Zero-argument action that finishes the held AdWallActivity when invoked.
 */
package com.tnkfactory.ad.adlist

import com.tnkfactory.ad.AdWallActivity

internal class ActivityCloseAction(
    private val activity: AdWallActivity
) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
