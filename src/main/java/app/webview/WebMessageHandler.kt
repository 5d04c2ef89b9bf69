/*
 * Main-thread Handler that receives the codes posted from page script and turns each into an
 * action on the screen that hosts the page. The host is found through weak references: first the
 * activity, then the activity of the fragment or web view fragment. If none is alive, the message
 * is dropped. Viewer screens get first say. After that, each code uses a WebViewActivity hook when
 * the host is one, falls back to HomeActivity launchers and tab moves, or starts a screen by class
 * name.
 */
package app.webview

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.home.HomeActivity
import app.viewer.BaseViewerActivity
import app.webview2.WebViewActivity
import java.lang.ref.WeakReference
import web.WebBaseActivity

/**
 * Carries the page's JSBridge calls (message codes of WebViewBridge) to the main thread and turns
 * each into the screen it asks for. A WebViewActivity host gets its hooks; a fragment's host
 * activity gets the same screens started directly; a viewer screen handles its own calls first.
 */
class WebMessageHandler : Handler(Looper.getMainLooper()) {

    /**
     * Weak, so a queued message never keeps a closed screen alive. The hosting screen sets it;
     * viewers do so in initWebView.
     */
    var activityRef: WeakReference<out Activity>? = null
    var fragmentRef: WeakReference<out Fragment>? = null
    /**
     * Read only to find a host activity, and only after fragmentRef gives none.
     */
    var webviewRef: WeakReference<Fragment>? = null

    /** A screen of the app by its class name, so the bridge does not tie every screen into its own build. */
    private fun screen(activity: Activity, name: String) = Intent().setClassName(activity, "com.solsaza.zzamtoon_n.view.$name")

    override fun handleMessage(msg: Message) {
        // The activity reference wins even when a fragment is also set. A detached fragment has a
        // null activity, which ends the lookup.
        val activity: Activity = activityRef?.get()
            ?: (fragmentRef?.get() ?: webviewRef?.get())?.activity ?: return
        // The viewer screens answer their own page calls (menu bar, next episode ...).
        if ((activity as? BaseViewerActivity)?.handleBridgeMessage(msg) == true) return
        // Either cast may be null, and many codes then do nothing. For example, 101 outside a
        // WebViewActivity does nothing.
        val web = activity as? WebViewActivity
        val home = activity as? HomeActivity
        // getData is never null; an absent key reads as null, false or 0.
        val data = msg.data
        when (msg.what) {
            // Outside a WebViewActivity the viewer is started directly with the title and art
            // strings copied across. The episode is read under extra_ep and sent as extra_episode.
            100 -> if (web != null) web.openViewerFromBundle(data)
                   else activity.startActivity(screen(activity, "viewer.WebviewViewerActivity")
                       .putExtra("extra_toon_idx", data.getString("extra_toon_idx")).putExtra("extra_art_idx", data.getString("extra_art_idx"))
                       .putExtra("extra_episode", data.getString("extra_ep")))
            101 -> web?.notifyResultAdultVerify(data.getString("extra_adult_verify_sex"), data.getBoolean("extra_adult_verify"))
            102 -> web?.notifyRedeemCoupon(data.getInt("extra_user_coin"))
            // A WebBaseActivity host gets the whole bundle; other WebViewActivity hosts are only
            // told that a purchase finished.
            103 -> if (web is WebBaseActivity) web.notifyPurchaseCompleted(data) else web?.notifyPurchaseDone()
            // Codes 104 and 105 reach the same hook; 104 passes null for the menu bar value.
            104 -> web?.notifyPreviewFree(null)
            105 -> web?.notifyPreviewFree(data.getString("extra_menubar_view"))
            106 -> web?.reloadWebView()
            // Three codes launch adult verification with the page's bundle as input. Without a
            // HomeActivity host, nothing happens.
            107, 124, 146 -> home?.adultCertifyLauncher?.launch(data)
            // In a web screen the page is told the login state; elsewhere the login screen opens
            // with empty arguments.
            109 -> if (web != null) web.notifySignIn(data.getBoolean("extra_signin_islogin"), data.getString("extra_back_url"))
                   else home?.loginLauncher?.launch(Bundle())
            110 -> home?.commentLauncher?.launch(Bundle())
            111 -> web?.notifyCommentCount(data.getInt("extra_comment_cnt"))
            112 -> web?.notifyOpenCommentReport(data.getInt("extra_comment_idx"))
            // dismiss returns Unit, so the web screen is told only when the fragment is not a
            // DialogFragment.
            113, 136 -> (fragmentRef?.get() as? DialogFragment)?.dismiss() ?: web?.notifyDialogDismiss()  // a page in a dialog closes it
            114 -> web?.notifyShowEpisodeList(data.getInt("extra_toon_idx"), data.getString("extra_toon_title"), data.getString("extra_toon_publish_type"))
            115, 134 -> activity.startActivity(screen(activity, "setting.CouponActivity"))
            // No fallback: outside a web screen this code does nothing.
            116 -> if (web != null) web.notifyOpenWebBrowser(data.getString("extra_webview_ref"))
            117 -> activity.startActivity(screen(activity, "setting.CustomerCenterActivity").putExtra("extra_notice_no", data.getString("extra_notice_no")))
            118 -> home?.moveMainTab("W", "")
            119 -> web?.openToonListCompleted(data.getString("extra_sub_index"))
            // Without a web screen the main tab moves to "G" with the genre, and an absent genre
            // is sent as an empty string.
            120 -> if (web != null) web.notifyOpenToonRanking(data.getString("extra_top100_genre"))
                   else home?.moveMainTab("G", data.getString("extra_top100_genre") ?: "")
            121 -> home?.startMainActivity("F")
            122 -> home?.openPurchase()
            123 -> if (web != null) web.openFreeCoin() else home?.freeCoinLauncher?.launch(Bundle())
            125 -> web?.notifyUserSnsEmail(data.getString("extra_snslogin_user_email"))
            128 -> web?.notifyRefreshList()
            129 -> activity.startActivity(screen(activity, "webview.view.CalledByJSWebviewActivity").putExtra("extra_url", data.getString("extra_web_browser_url")))
            // Closes the host activity itself.
            130 -> activity.finish()
            131 -> if (web != null) web.openHomeTab() else home?.startMainActivity("")
            133 -> web?.notifyUserSnsId(data.getString("extra_snslogin_user_id"))
            138 -> activity.startActivity(screen(activity, "setting.CustomerCenterActivity").putExtra("cs_start_tab", data.getInt("extra_customer_center_tab_idx")))
            139 -> home?.startMainActivity("", true)
            140 -> activity.startActivity(screen(activity, "main.waitForFree.WaitForFreeActivity"))
            141 -> web?.notifyViewerAutoRun(data.getString("extra_viewer_auto_run"))
            142 -> (web as? WebBaseActivity)?.notifyInAppProductSelected(data)
            // Quick purchase: the page's needCoin, isAll and payback values are copied into the
            // purchase screen's extras, and a missing needCoin becomes 0.
            143, 147 -> home?.purchaseLauncher?.launch(Bundle().apply {
                putBoolean("extra_quick_purchase", true)
                putInt("extra_episode_coin", data.getInt("needCoin"))
                putString("extra_episode_keep_all", data.getString("isAll"))
                putString("extra_episode_payback", data.getString("payback"))
            })
            // Both codes open the popular list; the flag is true only for 145.
            144, 145 -> web?.openPopularList(msg.what == 145)
            148 -> activity.startActivity(screen(activity, "main.giftbox.GiftBoxActivity"))
            // An absent auth event name is sent as an empty string.
            150 -> web?.notifyAuthEventCompleted(data.getString("extra_auth_event_coin"), data.getString("extra_auth_event") ?: "")
            151 -> web?.notifyEventOpen()
        }
    }
}
