/*
 * Decides from a loaded list whether the multi-join message is due today, and hands the Boolean to
 * liveData through k.
 */
package com.tnkfactory.ad.adlist

import androidx.lifecycle.w_2
import com.tnkfactory.ad.TnkAdListModel
import com.tnkfactory.ad.off.data.AdListVo
import com.tnkfactory.ad.rwd.Settings
import java.util.Calendar

internal class MultiJoinMessageFlagHandler(
    private val model: TnkAdListModel,
    private val liveData: w_2
) : (ArrayList<AdListVo>) -> Unit {

    override fun invoke(list: ArrayList<AdListVo>) {
        // This is the day of year, 1 to 366, in the default time zone. For example, if Settings
        // returns 45 and today is day 45, the flag is false. On day 46 with one item it is true,
        // and an empty list always gives false.
        val today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        val dayOfYear = today
        // 목록이 있고 오늘 아직 안내하지 않았으면 true
        val flag = list.size > 0 && Settings.isMultiJoinMessage(model.mContext) != dayOfYear
        liveData.k(flag)
    }
}
