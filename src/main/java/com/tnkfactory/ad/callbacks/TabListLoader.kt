/*
 * Ignores its argument and fills liveData from the dialog's selectedTab. Tab 1 yields adList, and
 * tab 2 yields getRecentItems over myRecent, or an empty list if myRecent is null.
 */
package com.tnkfactory.ad.callbacks

import androidx.lifecycle.MediatorLiveData
import com.tnkfactory.ad.basic.TnkCpsMyDialogV2
import com.tnkfactory.ad.off.data.AdListVo
import java.util.ArrayList

internal class TabListLoader(
    private val liveData: MediatorLiveData<List<AdListVo>>,
    private val dialog: TnkCpsMyDialogV2
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        val list = when (dialog.selectedTab.value) {
            1 -> dialog.adList
            2 -> dialog.myRecent.value?.let { dialog.getRecentItems(it) } ?: ArrayList<AdListVo>()
            else -> ArrayList<AdListVo>()
        }
        // Setting value from a background thread throws, so invoke this on the main thread.
        liveData.value = list
    }
}
