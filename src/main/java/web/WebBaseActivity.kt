/*
 * Builds on WebViewActivity to give web screens public accessors for its session, preferences and
 * analytics, a dialog factory, and page hooks they can override. Each overridden notify or open
 * method of the base calls an open hook. The hook's default calls the base's own version through
 * super, so subclasses change behaviour by overriding the hook. handleIncomingIntent runs once,
 * from onCreate.
 */
package web

import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import app.di.AnalyticsTracker
import app.di.AppPreferences
import app.di.SessionController
import app.webview2.WebViewActivity
import com.android.billingclient.api.ProductDetails
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import dialog.CommonDialog
import viewmodel.PurchaseViewModel

/**
 * Base of the web screens that load their own page (coin shop, landing, pages opened by the
 * bridge): sets the WebView up with the JS bridge and gives them the session, preferences,
 * dialogs and the page hooks they override.
 */
abstract class WebBaseActivity : WebViewActivity() {

    /** The coin shop's purchase state, shared with the screen's own `by viewModels()`. */
    val mContext: PurchaseViewModel by lazy { ViewModelProvider(this)[PurchaseViewModel::class.java] }

    /**
     * Public accessors for the base's loginUser, appPref and fbLogEventUtil.
     */
    fun appData(): SessionController = loginUser

    fun appPreference(): AppPreferences = appPref

    fun analytics(): AnalyticsTracker = fbLogEventUtil

    fun createDialog(message: String?, onConfirmationListener: CommonDialog.OnDialogListener) =
        CommonDialog(message, onConfirmationListener)

    fun initWebView(webView: WebView) = setupWebView(webView)

    /** Tells Facebook app events that the chosen coin product went into the cart. */
    fun launchFBAddToCartEvent(productDetails: ProductDetails) {
        // The content id sent is the store product id.
        val params = Bundle().apply { putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, productDetails.productId) }
        AppEventsLogger.newLogger(this).logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART, params)
    }

    open fun handleIncomingIntent(intent: Intent?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called after super.onCreate has returned, so whatever the base sets up there already
        // exists when subclasses read the intent.
        handleIncomingIntent(intent)
    }

    fun startAdultCertifyActivity(isVerifyAdult: String?, url: String) {
        // The launcher receives both values in one Bundle, under extra_webview_type and
        // extra_webview_ref.
        adultCertifyLauncher.launch(Bundle().apply {
            putString("extra_webview_type", isVerifyAdult)
            putString("extra_webview_ref", url)
        })
    }

    /** The page reports the end of a web purchase (extra_purchase_result). */
    open fun notifyPurchaseCompleted(bundle: Bundle?) = notifyPurchaseDone()

    /** The page picked a store product (decoy, productID). */
    open fun notifyInAppProductSelected(bundle: Bundle?) {}

    /**
     * super here reaches WebViewActivity's version rather than the override below, so the hook and
     * the override don't call each other endlessly; the same holds for the pairs below.
     */
    open fun openWebBrowser(url: String?) = super.notifyOpenWebBrowser(url)

    override fun notifyOpenWebBrowser(url: String?) = openWebBrowser(url)

    open fun showEpisodeList(toonIdx: Int, toonTitle: String, publishType: String) =
        super.notifyShowEpisodeList(toonIdx, toonTitle, publishType)

    /**
     * A null title or publish type from the base becomes an empty string before it reaches the
     * hook.
     */
    override fun notifyShowEpisodeList(toonIdx: Int, toonTitle: String?, publishType: String?) =
        showEpisodeList(toonIdx, toonTitle ?: "", publishType ?: "")

    open fun moveToMain() = super.openHomeTab()

    override fun openHomeTab() = moveToMain()

    /** The page needs a signed-in user: the login screen opens. */
    open fun onLoginRequired() = loginLauncher.launch(Bundle())

    override fun notifySignIn(isLogin: Boolean, backUrl: String?) {
        // The base handles sign-in first; the login screen then opens only when isLogin is false.
        super.notifySignIn(isLogin, backUrl)
        if (!isLogin) onLoginRequired()
    }
}
