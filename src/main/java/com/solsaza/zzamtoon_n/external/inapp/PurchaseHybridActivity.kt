/*
 * Hosts the in-app coin shop as a web page in a WebView and connects it to Play billing through
 * PurchaseViewModel, and to web billing through deep-link intents. onCreate reads the purchase
 * extras, subscribes to the view model's LiveData, sets up the toolbar and WebView, and loads the
 * charge page. When the view model emits product ids, product details are queried and the ids are
 * passed to the page's JavaScript. A product picked on the page comes back through
 * notifyInAppProductSelected and starts the billing flow. Results arrive as view-model messages,
 * through notifyPurchaseCompleted or as a URI in onNewIntent. Success opens LandingActivity,
 * failure shows a dialog, and while the view model's freezing flag is true, back and toolbar-up
 * are ignored.
 */
package com.solsaza.zzamtoon_n.external.inapp

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem

import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

import com.android.billingclient.api.ProductDetails
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.CoinInfo
import com.solsaza.zzamtoon_n.network.vo.User
import com.solsaza.zzamtoon_n.view.coin.LandingActivity

import databinding.ActivityPurchaseHybridBinding

import dialog.CommonDialog

import app.di.AppLogger
import util.StringCodec
import app.di.UrlBuilder

import viewmodel.PurchaseViewModel

import web.WebBaseActivity

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PurchaseHybridActivity : WebBaseActivity() {

    /**
     * Intent and bundle keys shared with callers: EXTRA_PURCHASE_RESULT is read in
     * notifyPurchaseCompleted, the quick-purchase and free-coin keys are written by
     * finishWithResult, EXTRA_USER is written on a web quick purchase, and the three episode keys
     * are read in onCreate.
     */
    companion object {
        const val EXTRA_PURCHASE_RESULT = "extra_purchase_result"
        const val EXTRA_QUICK_PURCHASE = "extra_quick_purchase"
        const val EXTRA_TOTAL_FREE_COIN = "extra_total_free_coin"
        const val EXTRA_USER = "extra_user"
        const val EXTRA_FROM_VIEWER = "extra_from_viewer"
        const val EXTRA_EPISODE_COIN = "extra_episode_coin"
        const val EXTRA_EPISODE_KEEP_ALL = "extra_episode_keep_all"
        const val EXTRA_EPISODE_PAYBACK = "extra_episode_payback"
    }

    /**
     * Assigned in onCreate; loadProductList and the inset listeners read it, so neither may run
     * before onCreate.
     */
    private lateinit var binding: ActivityPurchaseHybridBinding

    internal val purchaseViewModel: PurchaseViewModel by viewModels()

    internal val coinInfoMap = HashMap<String, CoinInfo>()

    /**
     * Read from EXTRA_QUICK_PURCHASE in onCreate; it chooses "Q" or "N" in the charge URL, chooses
     * the success path in onNewIntent and is copied into every result from finishWithResult.
     */
    var isQuickPurchase = false     // 빠른 구매

    /**
     * Only a value above 0 adds the needCoin, isAll and payback parameters to the charge URL; 0 is
     * also the default when the extra is absent.
     */
    private var episodeCoin = 0

    /**
     * Sent as isAll only together with needCoin; an empty extra falls back to "N".
     */
    private var episodeKeepAll = "N"

    private var episodePayback = "N"

    /**
     * Filled on the IO dispatcher when productIds emits; while it is null, a product selected on
     * the page does nothing.
     */
    internal var productDetails: List<ProductDetails>? = null

    /////////////////////////
    // Overridden
    // region [Overridden]
    override fun openWebBrowser(url: String?) {

        // The URL arrives encoded and is decoded before it is parsed into the ACTION_VIEW intent.
        val decodeUrl = url?.let { StringCodec.decodeUrl(it) }

        AppLogger.debug("## notifyOpenWebBrowser :: $decodeUrl")
        Intent(Intent.ACTION_VIEW, Uri.parse(decodeUrl)).run {
            startActivity(this)
        }
    }

    override fun notifyPurchaseCompleted(bundle: Bundle?) {

        // A null bundle is ignored; a bundle without EXTRA_PURCHASE_RESULT reads as false and
        // shows the failure dialog.
        bundle?.run {
            val result = this.getBoolean(EXTRA_PURCHASE_RESULT, false)
            AppLogger.debug("## notifyPurchaseCompleted :: purchaseResult :: $result")
            if (result) {
                // On success the activity opens the landing screen and finishes without calling
                // setResult.
                launchLandingActivity()
                finish()
            } else {
                val message = getString(R.string.msg_web_billing_fail)
                showFailDialog(message)
            }
        }
    }
    // endregion

    ////////////////////////////////
    // Public Method/Common Method
    // region [Public Method/Common Method]

    private fun showFailDialog(message: String) {

        // Confirming the failure dialog ends the screen through finishWithResult(null); the cancel
        // callback does nothing.
        createDialog(message,
            object : CommonDialog.OnDialogListener {
                override fun onConfirm() {
                    finishWithResult(null)
                }

                override fun onCancel() {

                }
            }
        ).show(supportFragmentManager, "DIALOG_FAIL_PURCHASE")
    }

    /**
     * Both branches attach the quick-purchase flag and the menu's total_free_coin and set
     * RESULT_OK, so failure paths that end here also return RESULT_OK. A non-null intent keeps its
     * own extras, such as EXTRA_USER.
     */
    fun finishWithResult(itResult: Intent?) {

        AppLogger.info("finishActivity :: intent :: $itResult")
        itResult?.run {
            putExtra(EXTRA_QUICK_PURCHASE, isQuickPurchase)
            putExtra(EXTRA_TOTAL_FREE_COIN, appData().menu?.total_free_coin)
            setResult(Activity.RESULT_OK, this)
            finish()
        } ?: kotlin.run {
            // putExtra returns the same Intent, so run yields the new intent with both extras.
            val output = Intent().run {
                putExtra(EXTRA_QUICK_PURCHASE, isQuickPurchase)
                putExtra(EXTRA_TOTAL_FREE_COIN, appData().menu?.total_free_coin)
            }
            setResult(Activity.RESULT_OK, output)
            finish()
        }
    }

    fun loadProductList(itAdultVerify: String?) {
        // Builds main URL + charge path + "Q" or "N", then the adult parameter, then the common
        // parameters. For example, with isQuickPurchase true, episodeCoin 3, keep-all "Y" and
        // payback "N", the URL ends in "Q", then the common parameters, then
        // "&needCoin=3&isAll=Y&payback=N".
        var uriPayment = StringBuilder().run {
            append(getString(R.string.url_main))
            append(getString(R.string.uri_step2_charge))

            val tempType = if (isQuickPurchase) "Q" else "N"
            append(tempType)

            // The "" passed from onCreate adds no adult parameter; the "Y" or "N" read from
            // preferences after adult certification does.
            itAdultVerify?.let { verify ->
                if (verify.isNotEmpty()) {              // 성인 인증된 파라미터인 경우에만...
                    append(getString(R.string.uri_parameter_verify_adult, verify))
                }
            }

            return@run this.toString()
        }.let { webUrl ->
            UrlBuilder(this).appendCommonParams(webUrl)
        }

        // These parameters are appended after appendCommonParams, so they always start with "&".
        if (episodeCoin > 0) {
            uriPayment = StringBuilder(uriPayment).append("&needCoin=$episodeCoin")
                    .append("&isAll=$episodeKeepAll")
                    .append("&payback=$episodePayback")
                    .toString()
        }

        AppLogger.debug("## loadProductList :: charge_step2 :: inApp payment Url :: $uriPayment")
        binding.webView.run {
            loadUrl(uriPayment)
        }
    }

    /**
     * Confirming ends the screen with finishWithResult(null); cancelling only logs.
     */
    fun showUncancelableDialog(message: String?) {
        AppLogger.debug(" ## showDialogMessage  :: msg :: $message ")
        createDialog(message, object : CommonDialog.OnDialogListener {
                override fun onConfirm() {
                    AppLogger.verbose("")
                    finishWithResult(null)
                }

                override fun onCancel() {
                    AppLogger.verbose("")
                }
            }
        ).show(supportFragmentManager, "DIALOG_UNCANCEL")
    }

    /**
     * The returned intent is not inspected; the page is reloaded with the stored verify_adult
     * value, default "N", which is non-empty, so the adult parameter is always added here.
     */
    override fun onAdultCertifyResult(itResult: Intent?) {
        AppLogger.debug("## resultAdultCertify | result :: $itResult ")
        val isAdultVerification = appPreference().preferences.getString("verify_adult", "N")
        loadProductList(isAdultVerification)
    }

    fun launchLandingActivity() {

        AppLogger.verbose("")
        Intent(this, LandingActivity::class.java).run {
            // With CLEAR_TOP and SINGLE_TOP, an existing LandingActivity in the task is brought
            // forward and the activities above it are cleared.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            putExtra("extra_forced_home", true)
            putExtra("extra_move_tab", "")
            startActivity(this)
        }
    }

    // endregion

    ///////////////////////////
    // Override Activity
    // region [Override Activity]

    override fun handleIncomingIntent(intent: Intent?) {
        super.handleIncomingIntent(intent)

        // A non-null intent refreshes the existing purchases through the view model; a null intent
        // ends the screen.
        intent?.run {
            AppLogger.verbose("")
            purchaseViewModel.queryPurchases()
        } ?: kotlin.run {
            AppLogger.verbose("")
            finishWithResult(null)
        }
    }

    override fun onBackPressed() {
        AppLogger.debug("onBackPressed :: purchaseViewModel.freezing.value :: ${purchaseViewModel.freezing.value}")
        // While freezing is true, back is ignored; toolbar-up and the success callbacks that call
        // onBackPressed are blocked too.
        if (purchaseViewModel.freezing.value == true) return

        finishWithResult(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        binding = ActivityPurchaseHybridBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Only a null value ends the screen; non-null values are ignored.
        purchaseViewModel.finishEvent.observe(this) {
            if (it == null) finishWithResult(null)
        }

        purchaseViewModel.openBrowserUrl.observe(this) {
            openWebBrowser(it)
        }

        // After opening the landing screen, the result is returned through onBackPressed, so this
        // finishes only when freezing is false.
        purchaseViewModel.purchaseCompleted.observe(this) {
            launchLandingActivity()
            onBackPressed()
        }

        // The message is compared with the purchase-complete string: a match gets a dialog whose
        // confirm goes to the landing screen, and any other text gets a dialog with no action.
        // Both dialogs use the same tag.
        purchaseViewModel.billingMessage.observe(this) { itMessage ->
            val successMessage = getString(R.string.msg_purchase_complete)
            if (itMessage == successMessage) {
                createDialog(
                    message = itMessage,
                    onConfirmationListener = object : CommonDialog.OnDialogListener {
                        override fun onConfirm() {
                            launchLandingActivity()
                            onBackPressed()
                        }

                        override fun onCancel() {

                        }
                    }
                ).show(supportFragmentManager, "DIALOG_GOOGLE_BILLING_SUCCESS")
            } else {
                createDialog(
                    message = itMessage,
                    object : CommonDialog.OnDialogListener {
                        override fun onConfirm() {}

                        override fun onCancel() {
                        }
                    }
                ).show(supportFragmentManager, "DIALOG_GOOGLE_BILLING_SUCCESS")
            }
        }

        purchaseViewModel.uncancelableMessage.observe(this) {
            showUncancelableDialog(it)
        }

        // An outer Main coroutine waits with join for the IO query, so productDetails is set
        // before the page is told which products to show.
        purchaseViewModel.productIds.observe(this) { productsArray ->
            GlobalScope.launch(Dispatchers.Main) {
                GlobalScope.launch(Dispatchers.IO) {
                    productDetails = mContext.querySkuDetails()
                }.join()

                // Quotes each id into a JavaScript array literal; for example, ids a and b become
                // ["a","b"].
                val jsArray = productsArray.joinToString(prefix = "[", postfix = "]", separator = ",") { "\"$it\"" }
                WebBillingJsAction().callWebbillingjsJavascript(this@PurchaseHybridActivity, jsArray)
            }
        }

        purchaseViewModel.addToCartProduct.observe(this) { productDetail ->
            productDetail?.let {
                launchFBAddToCartEvent(it)
            }
        }

        purchaseViewModel.refundLimitExceeded.observe(this) { exceedDays ->
            exceedDays?.let {
                // Resetting to null before the dialog shows means a redelivered value, for example
                // after the observer re-subscribes, does not show the dialog again; the null
                // emission itself is skipped by the let.
                purchaseViewModel.refundLimitExceeded.value = null

                createDialog(
                    message = getString(R.string.purchase_limit_100_per_year),
                    object : CommonDialog.OnDialogListener {
                        override fun onConfirm() {}

                        override fun onCancel() {
                        }
                    }
                ).show(supportFragmentManager, "DIALOG_REFUNDABLE_EXCEED")
            }
        }

        purchaseViewModel.verifyAdultParam.observe(this) { param ->
            val isAdultVerify = param?.let { if (it.equals("Y", ignoreCase = true)) "Y" else "N" } ?: "N"
            appPreference().setVerifyAdult(isAdultVerify)
        }

        purchaseViewModel.adultCertifyRequest.observe(this) { itVerify ->
            if (itVerify == true) {
                // The certify screen gets the current stored flag, and its result comes back
                // through onAdultCertifyResult, which reloads the shop.
                val adultVerifyUrl = getString(R.string.uri_purchase_adult_certify)
                val isVerifyAdult = appPreference().preferences.getString("verify_adult", "N")
                startAdultCertifyActivity(isVerifyAdult, adultVerifyUrl)
            }
        }

        // Same success/other split as billingMessage, under its own dialog tag.
        purchaseViewModel.inAppBillingMessage.observe(this) { itMessage ->
            val successMessage = getString(R.string.msg_purchase_complete)
            if (itMessage == successMessage) {
                createDialog(
                    message = itMessage,
                    onConfirmationListener = object : CommonDialog.OnDialogListener {
                        override fun onConfirm() {
                            launchLandingActivity()
                            onBackPressed()
                        }

                        override fun onCancel() {

                        }
                    }
                ).show(supportFragmentManager, "DIALOG_INAPP_GOOGLE_BILLING")
            } else {
                createDialog(
                    message = itMessage,
                    object : CommonDialog.OnDialogListener {
                        override fun onConfirm() {}

                        override fun onCancel() {
                        }
                    }
                ).show(supportFragmentManager, "DIALOG_INAPP_GOOGLE_BILLING")
            }
        }

        intent?.run {
            // read but not used
            this.getBooleanExtra(EXTRA_FROM_VIEWER, false)

            // These values must be set before loadProductList runs at the end of onCreate, because
            // it reads them to build the URL.
            isQuickPurchase = this.getBooleanExtra(EXTRA_QUICK_PURCHASE, false)
            AppLogger.debug("## mQuickPurchase :: $isQuickPurchase")

            episodeCoin = this.getIntExtra(EXTRA_EPISODE_COIN, 0)
            AppLogger.debug("## mEpisodeCoin :: $episodeCoin")

            // An empty string falls back to "N" so the isAll parameter never goes out empty.
            episodeKeepAll = (this.getStringExtra(EXTRA_EPISODE_KEEP_ALL) as String?).toString()
            if (episodeKeepAll.isEmpty()) {
                episodeKeepAll = "N"
            }
            AppLogger.debug("## mEpisodeKeepAll :: $episodeKeepAll")

            episodePayback = (this.getStringExtra(EXTRA_EPISODE_PAYBACK) as String?).toString()
            if (episodePayback.isEmpty()) {
                episodePayback = "N"
            }
            AppLogger.debug("## mEpisodePayback :: $episodePayback")
        }

        // Pads the toolbar by the top system-bar inset and the WebView by the bottom inset;
        // returning the insets unchanged lets other views receive them too.
        ViewCompat.setOnApplyWindowInsetsListener(binding.toolbar) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.updatePadding(top = systemBars.top)
            insets
        }
        ViewCompat.setOnApplyWindowInsetsListener(binding.webView) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.updatePadding(bottom = systemBars.bottom)
            insets
        }
        setSupportActionBar(binding.toolbar)
        supportActionBar?.let {
            it.title = ""
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
        }

        // initWebView must configure the view before loadProductList calls loadUrl on it.
        initWebView(binding.webView)
        // The shop page opens at once (without the adult parameter); the store's product ids reach it later.
        loadProductList("")
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // The web billing page returns here through a deep link; an intent without data is
        // ignored.
        val uri = intent.data
        AppLogger.debug(">>> Scheme :: From Web Billing :: uri ::  $uri")

        uri?.let {
            // 웹 빌링 결과 처리
            val result = it.getQueryParameter("result")
            val paymentType = it.getQueryParameter("payment_type")
            val price = it.getQueryParameter("amount")
            val strUser = it.getQueryParameter("user")
            val gson = Gson()
            // Gson returns null for a null string, so a missing user parameter gives a null user.
            val user = gson.fromJson(strUser, User::class.java) as User?
            val chargeType = it.getQueryParameter("charge_type")

            AppLogger.debug("- result :: $result")
            AppLogger.debug("- paymentType :: $paymentType")
            AppLogger.debug("- price :: $price")
            AppLogger.debug("- user :: $strUser")
            AppLogger.debug("- chargeType :: $chargeType")
            AppLogger.debug("- mQuickPurchase :: $isQuickPurchase")

            // Only the exact value "Y" counts as success; a missing or other result shows the
            // failure dialog.
            if (result == "Y") {

                // 빠른구매는 성공 메시지 보여주지 않고 결과를 돌려주며 종료
                if (isQuickPurchase) {
                    // The flag is cleared before finishWithResult, so the returned
                    // EXTRA_QUICK_PURCHASE is false on this path.
                    isQuickPurchase = false
                    Intent().run {
                        putExtra(EXTRA_USER, user)
                        finishWithResult(this)
                    }
                } else {
                    // A normal purchase goes to the landing screen and finishes without setting a
                    // result.
                    launchLandingActivity()
                    finish()
                }
            } else {
                val errorMessage = getString(R.string.msg_web_billing_fail)
                showFailDialog(errorMessage)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // Toolbar-up goes through onBackPressed, so it obeys the same freezing check.
        if (id == android.R.id.home) {
            onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        AppLogger.verbose("")
    }

    // endregion

    ///////////////////////////
    // subMethod
    // region [subMethod]

    override fun notifyInAppProductSelected(bundle: Bundle?) {
        // The page's product id is decoded with StringCodec before it is matched against
        // productDetails; decoy is saved to preferences as received.
        val decoy = bundle?.getString("decoy")
        val productId = bundle?.getString("productID")?.let { StringCodec.decodeProductId(it) }

        AppLogger.debug("notifyInAppProductSelected :: decoy :: $decoy | productId :: $productId")
        // A null decoy makes putString remove the key, as SharedPreferences does with a null
        // value.
        appPreference().preferences.edit().putString("decoy", decoy).apply()

        // Nothing happens if the id is null, the details are not loaded yet, or no detail has a
        // matching productId.
        productId?.let { p ->
            productDetails?.let { details ->
                val productDetail = details.firstOrNull {
                    it.productId == productId
                }
                if (productDetail != null) {
                    // The index is used only for the log line.
                    val idx = details.indexOf(productDetail)
                    AppLogger.warning("selected :: product :: ${productDetail.productId} :: idx :: $idx")

                    // Billing starts before the analytics event, so an analytics failure cannot
                    // stop the purchase.
                    purchaseViewModel.launchBillingFlow(this, productDetail)
                    productDetail.oneTimePurchaseOfferDetails?.let { pd ->
                        try {
                            val params = Bundle()
                            // The item name is "GOOGLE_" followed by the product title; for
                            // example, the title "100 Coins" gives "GOOGLE_100 Coins".
                            params.putString(FirebaseAnalytics.Param.ITEM_NAME, Locale.ROOT.run { "google".uppercase() + "_" + productDetail.title })
                            params.putString(FirebaseAnalytics.Param.ITEM_ID, p)
                            params.putString(FirebaseAnalytics.Param.VALUE,  // 상품 결제금액= 가격
                                pd.formattedPrice
                            )
                            params.putString(FirebaseAnalytics.Param.CURRENCY, pd.priceCurrencyCode)
                            analytics().logAnalyticsEvent(params, "add_to_cart")
                        } catch (e: Exception) {
                            AppLogger.debug("ERR :: ${e.message}")
                        }
                    }
                }
            }
        }
    }
    // endregion
}
