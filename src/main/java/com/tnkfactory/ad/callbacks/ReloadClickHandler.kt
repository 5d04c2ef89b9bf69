/*
 * Callback that forwards a clicked position to the curation view's onClickReload method.
 */
package com.tnkfactory.ad.callbacks

import com.tnkfactory.ad.basic.TnkBasicCurationTypeNew

internal class ReloadClickHandler(
    private val receiver: TnkBasicCurationTypeNew
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        receiver.onClickReload(position)
    }
}
