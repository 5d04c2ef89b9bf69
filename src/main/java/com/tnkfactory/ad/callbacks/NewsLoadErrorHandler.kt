/*
 * On a news-load error, launches ErrorDialogShowTask with that error on the main dispatcher in the
 * list's lifecycleScope, so it does not run once that scope is cancelled.
 */
package com.tnkfactory.ad.callbacks

import androidx.lifecycle.lifecycleScope
import com.tnkfactory.ad.TnkError
import com.tnkfactory.ad.basic.TnkEmbedNewList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class NewsLoadErrorHandler(
    private val list: TnkEmbedNewList
) : (TnkError) -> Unit {
    override fun invoke(error: TnkError) {
        list.lifecycleScope.launch(Dispatchers.Main) {
            ErrorDialogShowTask(list, error)
        }
    }
}
