/*
 * Error callback that forwards each TnkError to the listener by launching FailCallbackTask on the
 * main dispatcher in the given lifecycle scope, so nothing is delivered once that lifecycle is
 * destroyed.
 */
package com.tnkfactory.ad.adlist

import androidx.lifecycle.LifecycleCoroutineScope
import com.tnkfactory.ad.TnkError
import com.tnkfactory.ad.TnkResultListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ErrorCallbackLauncher(
    private val lifecycleScope: LifecycleCoroutineScope,
    private val listener: TnkResultListener
) : (TnkError) -> Unit {
    override fun invoke(error: TnkError) {
        lifecycleScope.launch(
            Dispatchers.Main,
            block = FailCallbackTask(listener, error, null) as suspend CoroutineScope.() -> Unit
        )
    }
}
