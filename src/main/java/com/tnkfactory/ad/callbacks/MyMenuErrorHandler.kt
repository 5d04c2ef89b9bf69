/*
 * Handles join-list errors: it hides the menu's loading indicator, then shows the error in a
 * dialog from a main-dispatcher coroutine.
 */
package com.tnkfactory.ad.callbacks

import androidx.lifecycle.lifecycleScope
import com.tnkfactory.ad.TnkError
import com.tnkfactory.ad.basic.TnkAdMyMenu
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class MyMenuErrorHandler(
    private val menu: TnkAdMyMenu
) : Function1<TnkError, Unit> {
    override fun invoke(e: TnkError) {
        // Both tnkNavi and appCompatActivity are force-unwrapped, so if either is null this call
        // throws.
        menu.tnkNavi!!.showLoading(false)
        val coroutineScope = menu.appCompatActivity!!.lifecycleScope
        coroutineScope.launch(
            Dispatchers.Main,
            block = ShowErrorDialogCoroutine(menu, e)
        )
    }
}
