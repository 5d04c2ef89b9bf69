/*
 * Callback that calls setJoinItem on the header on every invocation and ignores the boolean it
 * receives.
 */
package com.tnkfactory.ad.callbacks

import com.tnkfactory.ad.basic.TnkBasicHeaderNoTitle

internal class JoinItemHandler(
    private val basicHeader: TnkBasicHeaderNoTitle
) : (Boolean) -> Unit {
    override fun invoke(joined: Boolean) {
        basicHeader.setJoinItem()
    }
}
