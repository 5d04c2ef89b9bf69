/*
 * Suspend wrapper that calls reload on the view's viewModel.
 */
package com.tnkfactory.ad.adlist

import com.tnkfactory.ad.AdListViewImpl

internal suspend fun reloadAdListCoroutine(view: AdListViewImpl) {
    view.viewModel.reload()
}
