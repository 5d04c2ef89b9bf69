/*
 * Coroutine body that requests the favorite keyword list for the dialog's context. Success goes to
 * CpsSearchListHandler and errors go to CpsSearchErrorHandler, and both launch their own
 * main-thread work.
 */
package com.tnkfactory.ad.callbacks

import com.tnkfactory.ad.basic.TnkCpsSearchWithFilterDialog
import com.tnkfactory.ad.rwd.TnkCore
import kotlinx.coroutines.CoroutineScope

internal class FavoriteKeywordLoader(
    private val dialog: TnkCpsSearchWithFilterDialog
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // The coroutineScope argument is unused here.
        TnkCore.offRepository.getFavoriteKeywordList(
            dialog.context
        ).setOnSuccess(CpsSearchListHandler(dialog))
            .setOnError(CpsSearchErrorHandler(dialog))
            .execute()
    }
}
