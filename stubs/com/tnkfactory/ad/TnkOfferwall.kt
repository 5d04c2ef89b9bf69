// Stand-in for the TNK offerwall entry point (missing core): loads the ad list from the stand-in ad server.
package com.tnkfactory.ad

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.tnkfactory.ad.action.ShowAdDetailDialog
import com.tnkfactory.ad.off.data.AdListVo
import com.tnkfactory.ad.rwd.TnkCore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TnkOfferwall(val context: Context) {
    var adListView: View? = null
        private set

    fun setUserName(userName: String) { TnkCore.userName = userName }

    /** Loads the list in the background; the listener hears on the main thread. */
    fun load(listener: TnkResultListener) {
        TnkCore.init(context)
        TnkSession.runOnIoThread {
            val error = try { TnkCore.getOffRepository().load(); null } catch (e: Exception) { TnkError(500, e.message ?: "load failed", e) }
            TnkSession.runOnMainThread {
                if (error != null) listener.onFail(error)
                else {
                    adListView = AdListViewImpl(context as FragmentActivity, this)
                    listener.onSuccess()
                }
            }
        }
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
