// Stand-in for the TNK SDK ad event handler (missing core): opens an ad's detail or joins it at the stand-in ad server,
// whose answer names the ad's landing page, opened in the device's browser.
package com.tnkfactory.ad.off

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.tnkfactory.ad.TnkError
import com.tnkfactory.ad.TnkOfferwall
import com.tnkfactory.ad.TnkSession
import com.tnkfactory.ad.off.data.AdListVo
import com.tnkfactory.ad.rwd.TnkCore
import org.json.JSONObject

class AdEventHandler(val mActivity: FragmentActivity) {
    /** A joined ad is complete (the list shows it "참여완료"); ads with a detail page open it; the others join at once. */
    fun onItemSelected(adItem: AdListVo, listener: AdEventListener) {
        if (adItem.payYn == "Y") listener.onComplete(adItem, false)
        else if (adItem.detailYn == "Y") TnkOfferwall(mActivity).showAdDetailDialog(mActivity, adItem)
        else requestJoin(adItem, listener)
    }

    /** The detail's confirm button: the ad is joined. */
    fun onClickConfirm(adItem: AdListVo, contentShown: Boolean, listener: AdEventListener) = requestJoin(adItem, listener)

    fun requestJoin(adItem: AdListVo, listener: AdEventListener) {
        TnkSession.runOnIoThread {
            val res = try {
                TnkCore.serviceTask.post("/tnk/join", JSONObject().put("app_id", adItem.appId))
            } catch (e: Exception) {
                JSONObject().put("ret_cd", 500).put("ret_msg", e.message)
            }
            val ok = res.getInt("ret_cd") == 0
            if (ok) try { TnkCore.getOffRepository().load() } catch (e: Exception) { }
            TnkSession.runOnMainThread {
                val landing = res.optString("click_url")
                if (ok && landing.isNotEmpty()) mActivity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(landing)))
                if (ok) listener.onComplete(adItem, true)
                else listener.onError(TnkError(res.getInt("ret_cd"), res.optString("ret_msg")))
            }
        }
    }
}
