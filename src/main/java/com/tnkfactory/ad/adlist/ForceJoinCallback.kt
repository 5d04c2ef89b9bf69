/*
 * Adapts offerwall.forceJoin to a one-argument callback over an ad item, binding the context and
 * the result callback given at construction.
 */
package com.tnkfactory.ad.adlist

import android.content.Context
import com.tnkfactory.ad.TnkError
import com.tnkfactory.ad.TnkOfferwall
import com.tnkfactory.ad.off.data.AdListVo

internal class ForceJoinCallback(
    private val context: Context,
    private val offerwall: TnkOfferwall,
    private val callback: (Boolean, TnkError?) -> Unit
) : (AdListVo) -> Unit {
    override fun invoke(adListVo: AdListVo) {
        offerwall.forceJoin(context, adListVo, callback)
    }
}
