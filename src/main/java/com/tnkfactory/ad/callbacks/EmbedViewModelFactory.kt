/*
 * Factory that returns androidx.lifecycle.s_2 applied to the embedded list, computed again on each
 * call.
 */
package com.tnkfactory.ad.callbacks

import com.tnkfactory.ad.basic.TnkEmbedAdList

internal class EmbedViewModelFactory(
    private val embedList: TnkEmbedAdList
) : () -> Any {
    override fun invoke(): Any {
        return androidx.lifecycle.s_2(embedList)
    }
}
