/*
 * Error handler for a load request. It wraps the listener and the error in an ErrorNotifyTask and
 * launches it on Dispatchers.Main in the given LifecycleCoroutineScope, so the listener is reached
 * on the main thread and the work is cancelled with that lifecycle.
 */
package com.tnkfactory.ad.adlist

import androidx.lifecycle.LifecycleCoroutineScope
import com.tnkfactory.ad.TnkError
import com.tnkfactory.ad.TnkResultListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class LoadErrorHandler(
    private val lifecycleScope: LifecycleCoroutineScope,
    private val listener: TnkResultListener
) : (TnkError) -> Unit {

    override fun invoke(error: TnkError) {
        val clError = ErrorNotifyTask(listener, error, null)
        lifecycleScope.launch(Dispatchers.Main, block = clError as suspend CoroutineScope.() -> Unit)
    }
}
