/*
 * Requests news ad data from the off repository; results are appended to the list through addItems
 * and errors are routed to NewsLoadErrorHandler.
 */
package com.tnkfactory.ad.callbacks

import com.tnkfactory.ad.basic.TnkEmbedNewList
import com.tnkfactory.ad.rwd.TnkCore

internal suspend fun loadNewsAdCoroutine(
    placement: TnkEmbedNewList
) {
    TnkCore.offRepository.loadNewsAdData()
        .setOnSuccess(AddItemsReference(receiver = placement))
        .setOnError(NewsLoadErrorHandler(list = placement))
        .execute()
}
