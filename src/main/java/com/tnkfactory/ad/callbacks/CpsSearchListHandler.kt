/*
 * Success callback for the search dialog: it casts the result to an ArrayList and hands it to
 * CpsSearchResultBlock on the main dispatcher.
 */
package com.tnkfactory.ad.callbacks

import androidx.lifecycle.lifecycleScope
import com.tnkfactory.ad.basic.CpsSearchResultBlock
import com.tnkfactory.ad.basic.TnkCpsSearchWithFilterDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class CpsSearchListHandler(
    private val dialog: TnkCpsSearchWithFilterDialog
) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        // A null or non-ArrayList result throws here, before any coroutine is launched.
        val list = it as ArrayList<*>
        dialog.lifecycleScope.launch(
            Dispatchers.Main,
            block = CpsSearchResultBlock(dialog, list)
        )
    }
}
