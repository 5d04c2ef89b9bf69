package com.tnkfactory.ad.adlist

import android.content.Context
import com.tnkfactory.ad.TnkError
import com.tnkfactory.ad.TnkOfferwall
import com.tnkfactory.ad.TnkSession
import com.tnkfactory.ad.off.data.AdListVo

/**
 * Shows an ad's detail dialog on the main thread. invoke posts a block through
 * TnkSession.runOnMainThread, and that block first reports (true, null) to the callback and then
 * calls showAdDetailDialog with the stored context and the given item.
 */
class DetailDialogDispatcher(private val context: Context, private val offerwall: TnkOfferwall, private val callback: (Boolean, TnkError?) -> Unit) : (AdListVo) -> Unit
{
    override fun invoke(t: AdListVo) {
        TnkSession.runOnMainThread {
            callback.invoke(true, null)

            // 상세보기 다이얼로그 표시
            offerwall.showAdDetailDialog(context, t)
        }
    }
}
