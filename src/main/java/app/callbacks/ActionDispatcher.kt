/*
 * Turns one callback payload into the follow-up work for the screen or component that created it.
 * The constructor pairs a target with a kind number, and invoke casts both the target and the
 * payload to the types that kind expects. Kind 0 stores intro system info and decides whether to
 * ask for notification permission. Kind 1 reports a search load failure, kind 2 filters cached ad
 * items by installed packages for a listener, kind 3 refreshes settings and kind 4 finishes a
 * purchase. Any other kind builds and loads the offer wall page, and a target or payload of the
 * wrong type for its kind fails with a ClassCastException.
 */
package app.callbacks

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import app.adsdk.AdErrors
import app.adsdk.AdItem
import app.adsdk.AdType
import app.adsdk.CampaignAction
import app.adsdk.CampaignType
import app.adsdk.WallConfig
import app.adsdk.WallType
import app.adstore.AdListRepository
import app.adstore.WallConfigRepository
import app.home.HomeActivity
import app.di.AppLogger
import app.di.LogHelper
import app.viewer.ViewerExitHandler
import app.sdkcontext.ContextHolder
import app.wallinsets.ModeListener
import app.wallui.OfferWallController
import app.wallurl.UrlSigner
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.external.inapp.PurchaseHybridActivity
import com.solsaza.zzamtoon_n.network.vo.ResBase
import com.solsaza.zzamtoon_n.network.vo.ResPaymentComplete
import com.solsaza.zzamtoon_n.network.vo.ResSystem
import com.solsaza.zzamtoon_n.network.vo.ResUserBase
import com.solsaza.zzamtoon_n.view.intro.IntroActivity
import com.solsaza.zzamtoon_n.view.search.SearchActivity
import com.solsaza.zzamtoon_n.view.setting.SettingActivity
import java.util.Locale
import kr.veltefen.naswallkit.define.GaltaVioAdInfo
import kr.veltefen.naswallkit.define.GaltaVioAdInfoInternal
import kr.veltefen.naswallkit.define.GaltaVioError

/** Result callbacks for intro, search, settings, purchase and the offer wall, picked by [kind]. */
class ActionDispatcher(val target: Any, val kind: Int) : (Any?) -> Unit {
    /**
     * Needed because kind 2 casts the target to a function type, whose parameter types cannot be
     * checked at run time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?) {
        when (kind) {

            // Kind 0: the payload must be a ResSystem, and each preference below is written in its
            // own edit with apply().
            0 -> with(target as IntroActivity) {
                val result = p as ResSystem
                val user = result.user
                // A user with a non-empty index is only logged. Otherwise the stored user index
                // and the "secret" entry are cleared, so these stored values do not outlive a
                // response without a user.
                if (user != null && !TextUtils.isEmpty(user.user_idx)) {
                    LogHelper.logValue("## requestSystemInfo :: userIdx :: ", result.user?.user_idx)
                } else {
                    appPref.userIdx = ""
                    appPref.preferences.edit().putString("secret", "").apply()
                }
                // This runs in both branches above, so a null user is still passed to updateUser.
                loginUser.updateUser(result.user)
                loginUser.updateMenu(result.menu)
                // The flag is true only for the exact string "Y". A null data block or any other
                // value stores false.
                appPref.preferences.edit().putBoolean("free_charge_show", result.data?.reward_type == "Y")
                    .apply()
                // The sequence is stored joined by colons, so [1, 3, 2] becomes "1:3:2". An empty
                // or null list writes nothing and leaves any earlier stored value in place.
                result.data?.reward_display_seq?.let { seq ->
                    AppLogger.debug("seq length :: ${seq.size}")
                    if (seq.isNotEmpty()) {
                        val typeSeq = TextUtils.join(":", seq)
                        AppLogger.verbose("typeSeq :: $typeSeq")
                        appPref.preferences.edit().putString("free_charge_seq", typeSeq).apply()
                    }
                }
                appPref.preferences.edit()
                    .putBoolean("free_charge_new_show", result.data?.reward_display_type == "Y")
                    .apply()
                // This gives the same result as comparing with "Y" directly, because null yields
                // false either way.
                appPref.preferences.edit().putBoolean(
                    "comics_show",
                    if (result.data?.comics_display_type != null) result.data?.comics_display_type == "Y" else false
                ).apply()
                // Kept on the activity so the permission-result callback can later pass
                // systemCheck on to proceedWithSystemCheck.
                alarm = result.alarm
                systemCheck = result.data
                // A system check of "Y" shows the system-check message with a ViewerExitHandler
                // and goes no further. The permission logic below runs only otherwise.
                if (systemCheck?.system_check == "Y") {
                    showMessageWithCallback(
                        2,
                        this.getString(R.string.common_alert_system_check),
                        ViewerExitHandler(this)
                    )
                } else {
                    // From API 33, POST_NOTIFICATIONS is a runtime permission. Below that level
                    // the check goes straight on.
                    if (Build.VERSION.SDK_INT >= 33) {
                        // On the first run the flag defaults to true and is flipped to false, and
                        // the permission check is skipped for that run. Later runs check the
                        // permission.
                        if (appPref.preferences.getBoolean(
                                "first_time_running_an_app",
                                true
                            ) == true
                        ) {
                            appPref.preferences.edit().putBoolean("first_time_running_an_app", false).apply()
                            proceedWithSystemCheck(systemCheck)
                        } else {
                            val permissionCheck = ContextCompat.checkSelfPermission(
                                this,
                                Manifest.permission.POST_NOTIFICATIONS
                            )
                            if (permissionCheck == PackageManager.PERMISSION_GRANTED) { // 알림 허용 상태
                                proceedWithSystemCheck(systemCheck)
                            } else if (ActivityCompat.shouldShowRequestPermissionRationale(
                                    this,
                                    Manifest.permission.POST_NOTIFICATIONS
                                )
                            ) {
                                // Both remaining branches launch the same permission request. The
                                // check does not continue here but waits for the launcher's
                                // result.
                                notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                            } else {
                                notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                            }
                        }
                    } else {
                        proceedWithSystemCheck(systemCheck)
                    }
                }
            }

            // Kind 1 clears the pending-request flag before reading the payload. It shows the
            // load-error toast only when the payload is true.
            1 -> with(target as SearchActivity) {
                val flag = p as Boolean?
                requestPending = false
                // A null payload throws here, after requestPending has already been cleared.
                if (flag!!) {
                    Toast.makeText(this, this.getString(R.string.cut_load_error), Toast.LENGTH_SHORT).show()
                }
            }

            // Kind 2: the target is a listener that takes an ad list or an error. Every call made
            // here passes exactly one of the two as non-null.
            2 -> with(target as (List<GaltaVioAdInfo>?, GaltaVioError?) -> Unit) {
                val error = p as GaltaVioError?
                if (error != null) {
                    invoke(null, error)
                } else {
                    // A null cached list is reported as NO_AD_LIST. A non-null list is delivered
                    // once, because the cache is cleared after delivery.
                    val pendingRequests = AdListRepository.state.data
                    if (pendingRequests == null) {
                        invoke(null, AdErrors.NO_AD_LIST)
                    } else {
                        // A package counts as installed when the package manager can look it up,
                        // and NameNotFoundException means it is not installed. Other exceptions
                        // propagate, and a null ContextHolder.context makes the !! throw.
                        fun isInstalled(packageId: String): Boolean = try {
                            ContextHolder.context!!.applicationContext.packageManager.getPackageInfo(packageId, 128)
                            true
                        } catch (e: PackageManager.NameNotFoundException) {
                            false
                        }
                        // Drops joined apps that are installed, then applies the required and excluded package lists.
                        val requestStatusList = (pendingRequests as List<AdItem>)
                            .filter { request -> request.type != CampaignType.APP || request.packageName.isEmpty() || request.action != CampaignAction.JOIN || !isInstalled(request.packageName) }
                            .filter { request -> request.packageIds.isEmpty() || request.packageIds.any { packageId -> isInstalled(packageId) } }
                            .filter { request -> request.excludeIds.isEmpty() || request.excludeIds.none { packageId -> isInstalled(packageId) } }
                        // Example for the filters above: an APP/JOIN item whose package is
                        // installed is dropped. An item none of whose packageIds is installed is
                        // dropped, as is one whose excludeIds include an installed package. A
                        // non-APP item with empty lists passes.
                        invoke(requestStatusList.map { requestStatus ->
                            GaltaVioAdInfo(
                                requestStatus.id,
                                requestStatus.title,
                                requestStatus.text,
                                requestStatus.imageUrl,
                                requestStatus.appName,
                                requestStatus.appIconUrl,
                                requestStatus.appId,
                                requestStatus.ratioTargetAction,
                                GaltaVioAdInfoInternal(
                                    requestStatus.gifUrl,
                                    requestStatus.category.id,
                                    requestStatus.action.code,
                                    requestStatus.osType.code,
                                    requestStatus.rewardPerAction,
                                    requestStatus.requiredStay,
                                    requestStatus.packageName,
                                    requestStatus.requiredActionNum
                                )
                            )
                        }, null)
                        // Cleared only after the listener returns, so a second call without a
                        // fresh load reports NO_AD_LIST.
                        AdListRepository.state.data = null
                    }
                }
            }

            // Kind 3 pushes the refreshed menu and user from the response into the settings
            // screen.
            3 -> with(target as SettingActivity) {
                val base = p as ResBase
                this.applyMenuAndUser(base.menu, base.user)
            }

            // Kind 4 handles a completed payment. It updates the stored menu and user and logs a
            // purchase event when the product is known. It then either returns a result to the
            // caller or opens the landing screen.
            4 -> with(target as PurchaseHybridActivity) {
                val result = p as ResPaymentComplete
                AppLogger.debug("## handlePaymentComplete :: result :: $result")
                // This runs first, so the "decoy" entry is reset before any of the later steps.
                appPref.preferences.edit().putString("decoy", "").apply()
                loginUser.updateMenu(result.menu)
                loginUser.updateUser(result.user)

                checkAlarm(result.alarm, this)

                // Carries only the new menu and user, and becomes the result extra for a quick
                // purchase.
                val data: ResBase = ResUserBase()
                data.menu = result.menu
                data.user = result.user

                LogHelper.logValue(
                    "######## purchase?.products?.get(0) ??????? ",
                    result.purchase?.products?.get(0)
                )
                // Failures while building the analytics event are caught here, so the finishing
                // steps below still run.
                try {
                    val item_id = result.purchase?.products?.get(0)
                    // A null or unknown product id finds no coin info, and then no event is
                    // logged.
                    val co = coinInfoMap[item_id]
                    co?.let {
                        AppLogger.debug("requestPaymentCompleted :: itemCoin :: ${it.coin} | itemPrice :: ${it.price}")
                        val params = Bundle()
                        // The item id is "GOOGLE_" followed by the product id, so product_id
                        // "coin_100" gives "GOOGLE_coin_100".
                        params.putString("item_id", "${"google".uppercase(Locale.ROOT)}_${it.product_id}")
                        params.putString("COIN", it.coin)
                        params.putString("PRICE", it.price)
                        analytics().logEvent(params, "purchase")
                    }
                } catch (e: Exception) {
                    com.facebook.appevents.n_2.a("handlePaymentComplete :: ERR :: ", e.message, AppLogger)
                }
                // A quick purchase resets its flag and returns the user data to the caller.
                // Otherwise the landing screen is opened and this activity is closed.
                if (isQuickPurchase) {
                    isQuickPurchase = false
                    val i = Intent()
                    i.putExtra("extra_user_info", data)
                    finishWithResult(i)
                } else {
                    launchLandingActivity()
                    finish()
                }
            }

            else -> {
                // For any other kind the payload is a load error or null. The wall is built only
                // when there is no error and a cached WallConfig exists.
                val controller = target as OfferWallController
                val error = p as GaltaVioError?
                val config = WallConfigRepository.state.data as WallConfig?
                if (error == null && config != null) {
                    val baseUrl = config.baseUrl
                    val adIds = config.adIds
                    val primaryId = adIds.primaryId
                    controller.config = config
                    val webView = controller.webView
                    val wallType = controller.wallType
                    if (wallType.hasToolbar()) {
                        controller.setupToolbar(config.title, baseUrl)
                    }
                    controller.listener.onLoadUrl(controller, baseUrl)
                    // The web view fills the container, with -1 meaning MATCH_PARENT in both
                    // directions. The overlay and the toolbar are raised afterwards so they stay
                    // above it.
                    controller.container.addView(webView, RelativeLayout.LayoutParams(-1, -1))
                    controller.overlayView?.bringToFront()
                    if (wallType.hasToolbar()) {
                        controller.toolbar.bringToFront()
                    }
                    val url: String
                    val adType: AdType
                    // Ordinals 0 and 1 sign the URL with the primary ad id, as the popup and embed
                    // types. Ordinal 2 uses the secondary id with the popup type. Any other
                    // ordinal throws, so a new WallType needs its own branch here.
                    when (wallType.ordinal) {
                        0 -> {
                            url = UrlSigner.buildUrl(config, primaryId)
                            adType = AdType.SDK_BUILT_IN_POPUP
                        }
                        1 -> {
                            url = UrlSigner.buildUrl(config, primaryId)
                            adType = AdType.SDK_BUILT_IN_EMBED
                        }
                        2 -> {
                            url = UrlSigner.buildUrl(config, adIds.secondaryId)
                            adType = AdType.SDK_BUILT_IN_POPUP
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // The API key is appended to the signed URL as "key" and the ad type code as
                    // "owtid". Any query the signed URL already carries is kept.
                    webView.loadUrl(
                        Uri.parse(url)
                            .buildUpon()
                            .appendQueryParameter("key", config.apiKey)
                            .appendQueryParameter("owtid", adType.code.toString())
                            .build()
                            .toString()
                    )
                    // WebView.loadUrl returns before the page finishes, so onLoaded fires while
                    // loading may still be under way.
                    controller.listener.onLoaded(controller)
                    // onShow is sent only for the popup and embed offer-wall types. Other wall
                    // types get onLoaded without onShow.
                    if (listOf(WallType.POPUP_OFFER_WALL, WallType.EMBED_OFFER_WALL).contains(wallType)) {
                        controller.listener.onShow(controller, controller.options)
                    }
                    // Only the embed offer wall listens for window insets on the decor view,
                    // through ModeListener.
                    if (listOf(WallType.EMBED_OFFER_WALL).contains(wallType)) {
                        ViewCompat.setOnApplyWindowInsetsListener(
                            controller.window.decorView,
                            ModeListener(controller)
                        )
                    }
                } else {
                    // A null error with a missing config is reported as NO_CONFIG. onFinish always
                    // follows onError.
                    controller.listener.onError(controller, error ?: AdErrors.NO_CONFIG)
                    controller.listener.onFinish(controller)
                }
            }
        }
    }
}
