/*
 * Fills a horizontal RecyclerView with recent-ad items. Each recent app id is looked up among the
 * list's ads, and each match becomes a configured layout item initialised with the dialog's
 * tnkContext. When nothing matches, the row and the dialog's second title are hidden.
 */
package com.tnkfactory.ad.callbacks

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tnkfactory.ad.TnkAdConfig
import com.tnkfactory.ad.basic.TnkCpsSearchWithFilterDialog
import com.tnkfactory.ad.off.data.AdListVo
import com.tnkfactory.ad.rwd.data.layout.TnkLayoutType
import com.tnkfactory.ad.style.ITnkOffAdItem
import com.xwray.groupie.GroupieAdapter

internal class RecentAdsPopulator(
    private val recyclerView: RecyclerView,
    private val dialog: TnkCpsSearchWithFilterDialog,
    private val list: ArrayList<AdListVo>
) : Function1<ArrayList<Number>, Unit> {
    override fun invoke(value: ArrayList<Number>) {
        val arrRecent = value
        // Orientation 0 is horizontal, and false means the order is not reversed.
        recyclerView.setLayoutManager(
            LinearLayoutManager(dialog.context, 0, false)
        )
        val adapter = GroupieAdapter()
        val view = ArrayList<ITnkOffAdItem>()
        // Each recent app id is matched against the CPS ads (ad type 4) of the list
        for (n in arrRecent) {
            // The Number is converted to Long, so a fractional value is truncated; for example,
            // 12.7 becomes 12.
            val appId = n.toLong()
            val iterator: Iterator<Any?> = list.iterator()
            var found: Any?
            while (true) {
                if (!iterator.hasNext()) {
                    found = null
                    break
                }

                found = iterator.next()
                val it = found as AdListVo
                if (it.appId == appId && it.adType == 4) {
                    break
                }
            }

            val vo = found as AdListVo?
            vo?.let {
                // A new instance of the configured view class is made for each match; that class
                // needs a no-arg constructor and must implement ITnkOffAdItem.
                val item = TnkAdConfig.getLayoutInfo(TnkLayoutType.AD_LIST_CPS_SEARCH_RECENT)
                    .viewClass.java.newInstance() as ITnkOffAdItem
                item.onItemInit(dialog.tnkContext, vo)
                view.add(item)
            }
        }
        if (view.size > 0) {
            adapter.addAll(view)
        } else {
            recyclerView.visibility = View.GONE
            dialog.comTnkOffCpsSearchTitle2?.visibility = View.GONE
        }
        // The adapter is attached even when it holds no items.
        recyclerView.adapter = adapter
    }
}
