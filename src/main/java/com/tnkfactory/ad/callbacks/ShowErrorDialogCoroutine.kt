/*
 * Coroutine body that shows the error's message in a dialog through the menu's tnkNavi, using the
 * no-op ErrorDialogCloseAction on close.
 */
package com.tnkfactory.ad.callbacks

import com.tnkfactory.ad.TnkError
import com.tnkfactory.ad.basic.TnkAdMyMenu
import kotlinx.coroutines.CoroutineScope

internal class ShowErrorDialogCoroutine(
    private val menu: TnkAdMyMenu,
    private val error: TnkError
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // requireContext throws if the menu is not attached.
        menu.tnkNavi!!.showDialog(menu.requireContext(), error.message, ErrorDialogCloseAction)
    }
}
