/*
 * Success callback for the join list. It hides the loading indicator and posts each item to the
 * main thread, where the item is wrapped and appended to the menu adapter. An empty list shows a
 * dummy item instead.
 */
package com.tnkfactory.ad.callbacks

import androidx.lifecycle.lifecycleScope
import com.tnkfactory.ad.TnkContext
import com.tnkfactory.ad.TnkSession
import com.tnkfactory.ad.basic.TnkAdMultiJoinListItem2
import com.tnkfactory.ad.basic.TnkAdMyMenu
import com.tnkfactory.ad.rwd.data.MultiCampaignJoinListItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class MyMenuJoinListHandler(
    private val menu: TnkAdMyMenu
) : Function1<ArrayList<MultiCampaignJoinListItem>, Unit> {
    override fun invoke(list: ArrayList<MultiCampaignJoinListItem>) {
        onJoinListLoaded(list)
    }

    private fun onJoinListLoaded(list: ArrayList<MultiCampaignJoinListItem>) {
        menu.tnkNavi!!.showLoading(false)
        // One Runnable is posted per item, so each adapter change runs on the main thread.
        for (it in list) {
            TnkSession.runOnMainThread(Runnable {
                addJoinItem(menu, it)
            })
        }
        // Only an empty list launches DummyItemDisplayTask, with null, in the activity's lifecycle
        // scope.
        if (list.size < 1) {
            val coroutineScope = menu.appCompatActivity!!.lifecycleScope
            coroutineScope.launch(
                Dispatchers.Main,
                block = DummyItemDisplayTask(menu, null) as suspend CoroutineScope.() -> Unit
            )
        }
    }

    companion object {
        /**
         * Each item gets a new TnkContext built from the menu's activity, which must be non-null.
         */
        private fun addJoinItem(mMenu: TnkAdMyMenu, mItem: MultiCampaignJoinListItem) {
            mMenu.mAdapter
                .add(TnkAdMultiJoinListItem2(mItem, TnkContext(mMenu.appCompatActivity!!)))
        }
    }
}
