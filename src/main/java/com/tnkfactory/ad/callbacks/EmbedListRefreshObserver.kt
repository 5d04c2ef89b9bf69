/*
 * Calls updateItem on the embedded list when the observed value is true; false is ignored.
 */
package com.tnkfactory.ad.callbacks

import com.tnkfactory.ad.basic.TnkEmbedAdList

internal class EmbedListRefreshObserver(
    private val list: TnkEmbedAdList
) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        if (it) {
            list.updateItem()
        }
    }
}
