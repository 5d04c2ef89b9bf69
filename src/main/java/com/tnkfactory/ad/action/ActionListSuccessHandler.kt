/*
 * Applies a fetched action list to an ad item: it replaces the campaign items, recomputes the
 * counters and saves the item, caches the first item's video, records action info on an IO
 * coroutine and hides loading.
 */
package com.tnkfactory.ad.action

import androidx.lifecycle.lifecycleScope
import com.tnkfactory.ad.off.AdEventHandler
import com.tnkfactory.ad.off.AdEventListener
import com.tnkfactory.ad.off.data.AdActionInfoVo
import com.tnkfactory.ad.off.data.AdListVo
import com.tnkfactory.ad.rwd.TnkCore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ActionListSuccessHandler(
    private val handler: AdEventHandler,
    private val adItem: AdListVo,
    private val listener: AdEventListener
) : (ArrayList<AdActionInfoVo>) -> Unit {

    override fun invoke(arrActionItems: ArrayList<AdActionInfoVo>) {
        adItem.dayLimited = false
        adItem.campaignItems.clear()
        adItem.campaignItems.addAll(arrActionItems)

        try {
            if (arrActionItems.isNotEmpty()) {
                adItem.cmpn_cnt = arrActionItems.size
                val pay_list = arrayListOf<AdActionInfoVo>()
                for (item in arrActionItems) {
                    if (item.payYn) {
                        pay_list.add(item)
                    }
                }
                adItem.pay_cnt = pay_list.size
                // Once multi_join_yn is true it stays true; otherwise it turns true when more than
                // one item pays, e.g. three items with two paying give pay_cnt 2 and true.
                adItem.multi_join_yn = adItem.multi_join_yn || adItem.pay_cnt > 1
                TnkCore.offRepository.adItemRepository.updateItem(adItem)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // An empty list makes this index throw; the exception is swallowed so that recording
            // and hiding the loading view still run.
            handler.videoCache(adItem.campaignItems[0])
        } catch (e: Exception) {
        }

        handler.lifecycleOwner.lifecycleScope
            .launch(Dispatchers.IO) {
                ActionInfoRecorder(handler, adItem, listener).invoke()
            }
        // Loading is hidden right away, without waiting for the launched recording to finish.
        handler.navi.showLoading(false)
    }
}
