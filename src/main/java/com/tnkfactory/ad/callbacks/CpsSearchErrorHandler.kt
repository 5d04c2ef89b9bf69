/*
 * Error callback for the search dialog: for any TnkError it runs CpsSearchErrorBlock on the main
 * dispatcher in the dialog's lifecycle scope.
 */
package com.tnkfactory.ad.callbacks

import androidx.lifecycle.lifecycleScope
import com.tnkfactory.ad.TnkError
import com.tnkfactory.ad.basic.CpsSearchErrorBlock
import com.tnkfactory.ad.basic.TnkCpsSearchWithFilterDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class CpsSearchErrorHandler(
    private val dialog: TnkCpsSearchWithFilterDialog
) : Function1<TnkError, Unit> {
    override fun invoke(it: TnkError) {
        // The error value is not passed on, and running in lifecycleScope cancels the block once
        // the dialog's lifecycle is destroyed.
        dialog.lifecycleScope.launch(
            Dispatchers.Main,
            block = CpsSearchErrorBlock(dialog)
        )
    }
}
