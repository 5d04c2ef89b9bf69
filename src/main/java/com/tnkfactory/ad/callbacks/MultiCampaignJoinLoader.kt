/*
 * Coroutine body that requests the multi-campaign join list. Results go to MyMenuJoinListHandler
 * and failures to MyMenuErrorHandler for the same menu.
 */
package com.tnkfactory.ad.callbacks

import com.tnkfactory.ad.basic.TnkAdMyMenu
import com.tnkfactory.ad.rwd.TnkCore
import kotlinx.coroutines.CoroutineScope

internal class MultiCampaignJoinLoader(
    private val menu: TnkAdMyMenu
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Exceptions thrown while building or running the request are only printed, so the menu
        // gets no error callback for them.
        try {
            TnkCore.offRepository.getMultiCampaignJoinListItem()
                .setOnSuccess(MyMenuJoinListHandler(menu))
                .setOnError(MyMenuErrorHandler(menu))
                .execute()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
