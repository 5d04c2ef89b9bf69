/*
 * Shows the fixed server-error dialog on tnkContext.activity with a no-op dismiss action, then
 * passes false to the model's _isLoading through k.
 */
package com.tnkfactory.ad.adlist

import com.tnkfactory.ad.TnkAdListModel
import com.tnkfactory.ad.TnkError

internal class TnkContextErrorDialogHandler(
    private val model: TnkAdListModel
) : (TnkError) -> Unit {

    override fun invoke(error: TnkError) {
        model.tnkContext.navi.showDialog(
            model.tnkContext.activity,
            "서버 요청 시 오류가 발생하였습니다",
            DialogDismissAction
        )
        model._isLoading.k(false)
    }
}
