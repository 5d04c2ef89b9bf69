/*
 * Returns whatever the list's popular property holds, read fresh on every invocation.
 */
package com.tnkfactory.ad.callbacks

import com.tnkfactory.ad.basic.TnkEmbedNewList
import com.tnkfactory.ad.off.data.AdListVo

internal class PopularItemsSupplier(private val list: TnkEmbedNewList) : () -> ArrayList<AdListVo> {
    override fun invoke(): ArrayList<AdListVo> =
        list.popular
}
