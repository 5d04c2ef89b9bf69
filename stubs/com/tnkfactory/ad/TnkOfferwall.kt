// Stand-in for the TNK offerwall entry point (missing core): loads the ad list from the stand-in ad server.
package com.tnkfactory.ad

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.tnkfactory.ad.adlist.offerwallLoadCoroutine
import com.tnkfactory.ad.action.ShowAdDetailDialog
import com.tnkfactory.ad.off.data.AdListVo
import com.tnkfactory.ad.rwd.TnkCore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TnkOfferwall(val context: Context) {
    /** Made when first asked for, after the load told its listener. */
    val adListView: View by lazy { AdListViewImpl(context as FragmentActivity, this) }

    fun setUserName(userName: String) { TnkCore.userName = userName }

    /** Loads the list in the background; the listener hears on the main thread. */
    fun load(listener: TnkResultListener) {
        TnkCore.init(context)
        val scope = (context as LifecycleOwner).lifecycleScope
        scope.launch(Dispatchers.IO) { offerwallLoadCoroutine(this@TnkOfferwall, scope, listener) }
    }

    @Suppress("UNCHECKED_CAST")
    fun showAdDetailDialog(context: Context, adItem: AdListVo) {
        val activity = context as FragmentActivity
        activity.lifecycleScope.launch(block = ShowAdDetailDialog(adItem, activity, null) as suspend CoroutineScope.() -> Unit)
    }

    fun forceJoin(context: Context, adItem: AdListVo, callback: (Boolean, TnkError?) -> Unit) {
        TnkContext(context as FragmentActivity).eventHandler.requestJoin(adItem, object : com.tnkfactory.ad.off.AdEventListener {
            override fun onComplete(adItem: AdListVo, reload: Boolean) = callback(true, null)
            override fun onError(result: TnkError) = callback(false, result)
        })
    }
}
