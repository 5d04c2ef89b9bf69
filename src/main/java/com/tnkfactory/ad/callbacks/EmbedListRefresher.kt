/*
 * Calls notifyDataSetChanged on the list's adapter only for true; false leaves the adapter
 * untouched.
 */
package com.tnkfactory.ad.callbacks

import com.tnkfactory.ad.basic.TnkEmbedNewList

internal class EmbedListRefresher(private val list: TnkEmbedNewList) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (it) {
            list.adapter.notifyDataSetChanged()
        }
    }
}
