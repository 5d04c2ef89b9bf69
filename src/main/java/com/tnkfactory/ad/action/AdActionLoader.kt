/*
 * Loads an ad item's action info after checking the advertising id. For ads that need the id, a
 * limited or unreadable id shows a dialog on the main thread and the load stops. Otherwise the
 * request is sent, and its success and error results go to the matching handlers.
 */
package com.tnkfactory.ad.action

import com.tnkfactory.ad.off.AdEventHandler
import com.tnkfactory.ad.off.AdEventListener
import com.tnkfactory.ad.off.data.AdListVo
import com.tnkfactory.ad.rwd.AdidManager
import com.tnkfactory.ad.rwd.TnkCore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AdActionLoader(
    private val handler: AdEventHandler,
    private val adItem: AdListVo,
    private val listener: AdEventListener
) {
    suspend fun run() {
        // Ads that need the advertising id are not requested when ad tracking is limited.
        if (adItem.adid_yn == "Y") {
            // If reading the limit flag throws, the missing-id dialog is shown instead and no
            // request is sent.
            try {
                if (AdidManager.advertisingIdThread.isLimited) {
                    withContext(Dispatchers.Main) {
                        AdIdLimitCheck(handler).invoke()
                    }
                    return
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    ShowNoAdIdDialog(handler).invoke()
                }
                e.printStackTrace()
                return
            }
        }

        // The request is keyed by the ad item's app id and action id.
        TnkCore.offRepository
            .getActionInfoV3(adItem.appId, adItem.actionId)
            .setOnSuccess(ActionListSuccessHandler(handler, adItem, listener))
            .setOnError(AdErrorHandler(handler, adItem, listener))
            .execute()
    }
}
