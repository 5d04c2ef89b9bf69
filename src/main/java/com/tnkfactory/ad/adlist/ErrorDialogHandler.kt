/*
 * When a request fails, shows a fixed server-error dialog using model.mContext with a no-op click
 * action, then passes false to the model's _isLoading through k.
 */
package com.tnkfactory.ad.adlist

import com.tnkfactory.ad.TnkAdListModel
import com.tnkfactory.ad.TnkError

internal class ErrorDialogHandler(
    private val model: TnkAdListModel
) : (TnkError) -> Unit {

    override fun invoke(error: TnkError) {
        model.tnkContext.navi.showDialog(
            model.mContext,
            "서버 요청 시 오류가 발생하였습니다",
            ClickNoOpAction
        )
        model._isLoading.k(false)
    }
}
