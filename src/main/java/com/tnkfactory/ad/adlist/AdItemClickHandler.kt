/*
 * Handles a tap on an ad list item by packing the item, context, offerwall and result callback
 * into a ShowAdOrJoinTask and posting it through TnkSession.runOnMainThread. The companion's
 * showAdOrJoin chooses between opening the detail dialog and calling forceJoin, based on the
 * item's detailYn value.
 */
package com.tnkfactory.ad.adlist

import android.content.Context
import com.tnkfactory.ad.TnkError
import com.tnkfactory.ad.TnkOfferwall
import com.tnkfactory.ad.TnkSession
import com.tnkfactory.ad.off.data.AdListVo

internal class AdItemClickHandler(
    private val context: Context,
    private val offerwall: TnkOfferwall,
    private val callback: (Boolean, TnkError?) -> Unit
) : (AdListVo) -> Unit {

    override fun invoke(it: AdListVo) {
        val action = ShowAdOrJoinTask(
            callback = callback,
            offerwall = offerwall,
            context = context,
            adVo = it
        )
        TnkSession.runOnMainThread(action)
    }

    internal companion object {
        fun showAdOrJoin(
            it: AdListVo,
            callback: (Boolean, TnkError?) -> Unit,
            offerwall: TnkOfferwall,
            context: Context
        ) {
            // Only the exact string "Y" opens the detail dialog. Any other value, including
            // lowercase "y", goes to forceJoin.
            if (it.detailYn == "Y") {
                // The callback gets (true, null) before showAdDetailDialog runs, so the caller
                // hears of success ahead of the dialog.
                callback(true, null)
                offerwall.showAdDetailDialog(context, it)
            } else {
                // Here the callback is handed on rather than called, so forceJoin decides when it
                // fires and with what.
                offerwall.forceJoin(context, it, callback)
            }
        }
    }
}
