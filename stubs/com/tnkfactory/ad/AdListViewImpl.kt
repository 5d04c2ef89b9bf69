// Stand-in for the TNK SDK ad list view (missing core): earnable points, the CPS search and my-menu buttons and the ads.
package com.tnkfactory.ad

import ad.callbacks.ViewClickDispatcher
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tnkfactory.ad.basic.TnkCpsSearchDialog
import com.tnkfactory.ad.rwd.TnkCore
import com.tnkfactory.ad.rwd.data.layout.TnkLayoutType
import com.tnkfactory.ad.style.ITnkOffAdItem
import com.xwray.groupie.GroupieAdapter

class AdListViewImpl(val activity: FragmentActivity, val offerwall: TnkOfferwall) : FrameLayout(activity) {
    val adapter = GroupieAdapter()
    val tnkContext = TnkContext(activity)

    init {
        inflate(activity, R.layout.tnk_ad_list_view, this)
        findViewById<RecyclerView>(R.id.tnk_ad_list).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = this@AdListViewImpl.adapter
        }
        findViewById<TextView>(R.id.tnk_cps_search).setOnClickListener(ViewClickDispatcher(this, 0))
        findViewById<TextView>(R.id.tnk_my_menu).setOnClickListener { b(this, it) }
        TnkCore.getOffRepository().getDataChanged().observe(activity) { refresh() }
        refresh()
    }

    fun refresh() {
        val repo = TnkCore.getOffRepository()
        findViewById<TextView>(R.id.tnk_earn_point).text = context.getString(R.string.tnk_earn_point, repo.earnPoint)
        adapter.update(repo.getAdList().mapIndexed { i, vo ->
            (TnkAdConfig.getLayoutInfo(TnkLayoutType.AD_LIST_NORMAL).getViewClass().java.newInstance() as ITnkOffAdItem).apply {
                onItemInit(this@AdListViewImpl.tnkContext, vo)
                position = i
            }
        })
    }

    companion object {
        /** CPS search. */
        @JvmStatic
        fun a(list: AdListViewImpl, view: View?) = TnkCpsSearchDialog(list.activity).show()

        /** My menu. */
        @JvmStatic
        fun b(list: AdListViewImpl, view: View?) = list.tnkContext.navi.moveToMyMenu(0)

        /** Reload. */
        @JvmStatic
        fun c(list: AdListViewImpl, view: View?) = list.refresh()

        /** Back to the top of the list. */
        @JvmStatic
        fun d(list: AdListViewImpl, view: View?) = list.findViewById<RecyclerView>(R.id.tnk_ad_list).scrollToPosition(0)
    }
}
