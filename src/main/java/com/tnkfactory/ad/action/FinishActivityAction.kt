/*
 * Finishes the navigator's activity wherever a no-argument callback is expected.
 */
package com.tnkfactory.ad.action

import com.tnkfactory.ad.off.TnkOffNavi

class FinishActivityAction(
    private val navi: TnkOffNavi
) : () -> Unit {
    override fun invoke() {
        navi.activity.finish()
    }
}
