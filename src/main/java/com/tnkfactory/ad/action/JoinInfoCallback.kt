/*
 * Receives join info for an ad item, clears its daily-limit flag, and then routes the item on the
 * main thread to one of four handler paths. The order of the when branches sets the priority: an
 * app that is already installed goes to install payment even if its actionId is 3 or above 100.
 */
package com.tnkfactory.ad.action

import androidx.lifecycle.lifecycleScope
import com.tnkfactory.ad.off.AdEventHandler
import com.tnkfactory.ad.off.AdEventListener
import com.tnkfactory.ad.off.data.AdJoinInfoVo
import com.tnkfactory.ad.off.data.AdListVo
import com.tnkfactory.ad.off.data.isInstallComplete
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class JoinInfoCallback(
    private val handler: AdEventHandler,
    private val vo: AdListVo,
    private val listener: AdEventListener,
) : Function1<AdJoinInfoVo, Unit> {
    override fun invoke(joinInfo: AdJoinInfoVo) {
        vo.setDayLimited(false)

        handler.lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            when {
                isInstallComplete(vo, handler.mActivity) -> {
                    handler.processPayForInstall(vo, listener) // processPayForInstall 코루틴
                }

                // An actionId of 3 requests a join with the received info; every other id up to
                // 100 falls through to processJoinInfo.
                vo.actionId == 3 -> {
                    handler.requestJoin(vo, joinInfo, listener)
                }

                vo.actionId > 100 -> {
                    handler.processPayForAttend(vo, listener)
                }

                else -> {
                    handler.processJoinInfo(vo, joinInfo, listener)
                }
            }
        }
    }
}
