/*
 * Success handler for the news load. It launches a SuccessNotifyTask that holds only the listener,
 * on Dispatchers.Main in the lifecycle scope.
 */
package com.tnkfactory.ad.adlist

import androidx.lifecycle.LifecycleCoroutineScope
import com.tnkfactory.ad.TnkResultListener
import com.tnkfactory.ad.off.data.AdListVo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class NewsLoadSuccessHandler(
    private val lifecycleScope: LifecycleCoroutineScope,
    private val listener: TnkResultListener
) : (ArrayList<AdListVo>) -> Unit {

    override fun invoke(result: ArrayList<AdListVo>) {
        val clNewsTask = SuccessNotifyTask(listener, null)
        // Because the launch is in the lifecycle scope, the notification is cancelled if that
        // lifecycle ends before it runs.
        lifecycleScope.launch(Dispatchers.Main, block = clNewsTask as suspend CoroutineScope.() -> Unit)
    }
}
