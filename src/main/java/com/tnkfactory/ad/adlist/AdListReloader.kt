/*
 * Suspend step that calls reload on the view model of the held AdListViewImpl.
 */
package com.tnkfactory.ad.adlist

import com.tnkfactory.ad.AdListViewImpl
import kotlinx.coroutines.CoroutineScope

/**
 * AdList 재조회 부분
 */
internal class AdListReloader(
    private val adListView: AdListViewImpl
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        adListView.viewModel.reload()
    }
}
