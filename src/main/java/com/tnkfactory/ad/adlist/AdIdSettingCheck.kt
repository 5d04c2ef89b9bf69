/*
 * Suspend check run for an ad list entry: it acts only when adid_yn is "Y", and any other value
 * returns at once. A limited ad ID flags the model for ad ID setup, while a failure to read the ad
 * ID shows a dialog instead.
 */
package com.tnkfactory.ad.adlist

import com.tnkfactory.ad.TnkAdListModel
import com.tnkfactory.ad.off.data.AdListVo
import com.tnkfactory.ad.rwd.AdidManager
import app.certify.BottomInsetsListener
import kotlinx.coroutines.CoroutineScope

internal class AdIdSettingCheck(
    private val vo: AdListVo,
    private val model: TnkAdListModel,
    private val time: Long
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (vo.adid_yn == "Y") {
            try {
                // Reading isLimited may throw, which sends control to the catch block below.
                if (AdidManager.advertisingIdThread.isLimited) {
                    // Hands true to _isNeedAdidSetting and returns without showing any dialog.
                    model._isNeedAdidSetting.k(true)
                    return
                }
            } catch (e: Exception) {
                // 광고아이디를 획득할 수 없는 기기
                model.tnkContext.navi.showDialog(
                    model.mContext, BottomInsetsListener.appendLong(
                        time,
                        "\uad11\uace0\uc544\uc774\ub514\ub97c \ud68d\ub4dd \ud560 \uc218 \uc5c6\ub294 \uae30\uae30\uc785\ub2c8\ub2e4."
                    )
                    , NoOpAction
                )
                // The dialog uses NoOpAction, so dismissing it runs nothing; no flag is set, and
                // time is only used to build the dialog text.
                e.printStackTrace()
                return
            }
        }
    }
}
