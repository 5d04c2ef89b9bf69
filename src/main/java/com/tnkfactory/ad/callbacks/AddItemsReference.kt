/*
 * Callback that forwards each successfully loaded item list to the news list's addItems method.
 */
package com.tnkfactory.ad.callbacks

import com.tnkfactory.ad.basic.TnkEmbedNewList

internal class AddItemsReference(
    private val receiver: TnkEmbedNewList
) : (ArrayList<Any?>) -> Unit {
    override fun invoke(items: ArrayList<Any?>) {
        receiver.addItems(items)
    }
}
