package com.tnkfactory.ad.adlist

import com.tnkfactory.ad.AdListViewImpl

internal class LoadingIndicatorHandler(
    private val view: AdListViewImpl
) : (Boolean) -> Unit {
    /**
     * Mirrors the loading flag onto the navigator's indicator.
     */
    override fun invoke(value: Boolean) {
        view.tnkContext.navi.showLoading(value)
    }
}
