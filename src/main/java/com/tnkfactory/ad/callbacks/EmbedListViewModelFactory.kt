/*
 * Builds a new s_2 around the given embedded list on every invocation and caches nothing.
 */
package com.tnkfactory.ad.callbacks

import androidx.lifecycle.s_2
import com.tnkfactory.ad.basic.TnkEmbedNewList

internal class EmbedListViewModelFactory(private val list: TnkEmbedNewList) : () -> s_2 {
    override fun invoke(): s_2 =
        s_2(list)
}
