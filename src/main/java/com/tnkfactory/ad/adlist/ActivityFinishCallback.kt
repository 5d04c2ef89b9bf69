/*
 * Callback that finishes the held AdWallActivity each time it is invoked.
 */
package com.tnkfactory.ad.adlist

import com.tnkfactory.ad.AdWallActivity

internal class ActivityFinishCallback(
    private val activity: AdWallActivity
) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
