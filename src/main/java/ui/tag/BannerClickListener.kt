/*
 * Handles a tap on a banner. It first reports the banner's tracking URL to the view's
 * clickBannerListener when both exist, then acts on the banner's move code. Codes 1 to 6 open an
 * app screen or an external browser, and codes 7 to 11 are handed back to the view's
 * bannerListener. Any other code only logs and reports tracking.
 */
package ui.tag

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View

import app.di.AppLogger
import app.di.ViewUtils

import com.solsaza.zzamtoon_n.external.inapp.PurchaseHybridActivity
import com.solsaza.zzamtoon_n.network.vo.Banner
import com.solsaza.zzamtoon_n.view.coin.FreeCoinActivity
import com.solsaza.zzamtoon_n.view.common.BannerScaleImageView
import com.solsaza.zzamtoon_n.view.episode.EpisodeWebtoonActivity
import com.solsaza.zzamtoon_n.view.setting.CustomerCenterActivity
import com.solsaza.zzamtoon_n.view.setting.EventActivity


/**
 * ## 배너 클릭 시 move 값에 따른 화면 이동 처리
 */
class BannerClickListener(val banner: Banner, val bannerView: BannerScaleImageView, val context: Context): View.OnClickListener
{
    override fun onClick(view: View?) {
        AppLogger.e("== move :: ", banner.move)

        // Tracking fires only when a listener is attached and tracking_url is non-blank; toString
        // passes it on as a plain String.
        if(bannerView.clickBannerListener != null) {
            if (banner.tracking_url != null && !banner.tracking_url.isNullOrBlank()) {
                bannerView.clickBannerListener?.onBannerClick(banner.tracking_url.toString())
            }
        }

        val move = banner.move
        when (move)
        {
            "1" ->
            {
                val intent = Intent(context, EpisodeWebtoonActivity::class.java)
                // The webtoon screen reads the target from the extra_toon_idx key as an Int made
                // from ref_idx.
                intent.putExtra("extra_toon_idx", banner.ref_idx.toInt())
                context.startActivity(intent)
            }
            "2" ->
            {
                AppLogger.debug("moveEvent :: url :: ${banner.url} | ref_idx :: ${banner.ref_idx}" )

                val intent = Intent(context, EventActivity::class.java)
                intent.putExtra("extra_event_url", banner.url)

                context.startActivity(intent)
            }
            "3" ->
            {
                bannerView.fbLogAnalytics.logAnalyticsEvent(null, "banner_purchase_coin")
                context.startActivity(Intent(context, PurchaseHybridActivity::class.java))
            }
            "4" ->
            {
                bannerView.fbLogAnalytics.logAnalyticsEvent(null, "banner_free_coin_reward")
                context.startActivity(Intent(context, FreeCoinActivity::class.java))
            }
            "5" ->
            {
                // The result is checked for emptiness, so a blank URL opens nothing instead of
                // starting an empty VIEW intent.
                val url = ViewUtils.ensureHttpScheme(banner.url)
                if (!TextUtils.isEmpty(url)) {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
            }
            "6" ->
            {
                context.startActivity(Intent(context, CustomerCenterActivity::class.java))
            }
            "7", "8", "9", "10", "11" -> {
                // These codes are not handled here; the host gets sub_idx plus the raw code and
                // decides what to show.
                bannerView.bannerListener?.onBannerSelected(banner.sub_idx, move)
            }
        }
    }

}
