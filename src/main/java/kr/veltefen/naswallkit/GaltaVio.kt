package kr.veltefen.naswallkit

import adid.SdkState
import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import app.flow.AdDescriptionLoader
import app.flow.AdListLoader
import app.flow.EmbedOfferWall
import app.flow.JoinTargetAd
import app.flow.OpenCs
import app.flow.OpenPopupOfferWall
import app.flow.PurchaseItemRequest
import items.ItemListRequest
import kr.veltefen.naswallkit.define.GaltaVioAdInfo
import kr.veltefen.naswallkit.define.GaltaVioAdListType
import kr.veltefen.naswallkit.define.GaltaVioError
import kr.veltefen.naswallkit.define.GaltaVioItemInfo
import kr.veltefen.naswallkit.define.GaltaVioPointInfo
import app.dispatch.CallbackDispatcher
import app.dispatch.ResultCallback
import galtavio.GaltaVioSdk

/**
 * The main entry point for the GaltaVio SDK: initialization, offer wall screens,
 * point and ad queries, and item purchases.
 */
public object GaltaVio {

    /**
     * Initializes the GaltaVio SDK with [userData] and no user id.
     *
     * @param handler Called with the initialization result; may be omitted.
     */
    @JvmStatic
    public fun initializeDeveloperServer(
        context: Context,
        appKey: String,
        userData: String,
        testMode: Boolean,
        isPreview: Boolean,
        handler: ((GaltaVioError?) -> Unit)? = null
    ): Unit = GaltaVioSdk.initialize(context, appKey, userData, null, testMode, isPreview, handler)

    /**
     * Initializes the GaltaVio SDK; [userId] is passed both as the user data and as the user id.
     *
     * @param handler Called with the initialization result; may be omitted.
     */
    @JvmStatic
    public fun initializeNasServer(
        context: Context,
        appKey: String,
        userId: String,
        testMode: Boolean,
        isPreview: Boolean,
        handler: ((GaltaVioError?) -> Unit)? = null
    ): Unit = GaltaVioSdk.initialize(context, appKey, userId, userId, testMode, isPreview, handler)

    /**
     * Opens the GaltaVio offer wall as a popup.
     *
     * @param closeHandler Optional callback for when the offer wall is closed.
     */
    @JvmStatic
    public fun openPopupOfferWall(
        activity: Activity,
        handler: (GaltaVioError?) -> Unit,
        closeHandler: (() -> Unit)? = null
    ): Unit = GaltaVioSdk.runWhenReady(OpenPopupOfferWall(activity, handler, closeHandler))

    /**
     * Embeds the GaltaVio offer wall into [parent].
     */
    @JvmStatic
    public fun embedOfferWall(activity: Activity, parent: ViewGroup, handler: (GaltaVioError?) -> Unit): Unit =
        GaltaVioSdk.runWhenReady(EmbedOfferWall(activity, parent, handler))

    /**
     * Opens the customer service screen as a popup.
     *
     * @param closeHandler Optional callback for when the screen is closed.
     */
    @JvmStatic
    public fun openCs(
        activity: Activity,
        handler: (GaltaVioError?) -> Unit,
        closeHandler: (() -> Unit)? = null
    ): Unit = GaltaVioSdk.runWhenReady(OpenCs(activity, handler, closeHandler))

    /**
     * Selects the dark or light theme for the SDK screens.
     */
    @JvmStatic
    public fun setIsDarkTheme(isDarkTheme: Boolean) {
        // Kept in the shared SdkState, so the choice applies to every screen. GaltaVioActivity
        // reads it in onCreate for the status bar color (#000000 dark, #ffffff light) unless its
        // view model already holds a color. A change therefore shows up in screens created
        // afterwards, not in ones already open.
        SdkState.isDarkTheme = isDarkTheme
    }

    /**
     * When `true`, makes preview data requests fail.
     */
    @JvmStatic
    public fun debugPreviewDataForceFail(forceFail: Boolean) {
        // Also a shared SdkState flag that stays set until called again with false. Neither setter
        // goes through GaltaVioSdk.runWhenReady, so both take effect at once, even before
        // initialization.
        SdkState.debugFailMode = forceFail
    }

    /**
     * Retrieves the current user's points.
     */
    @JvmStatic
    public fun userPoint(handler: (GaltaVioPointInfo, GaltaVioError?) -> Unit): Unit =
        GaltaVioSdk.runWhenReady(ResultCallback(handler, 1))

    /**
     * Retrieves the total points.
     */
    @JvmStatic
    public fun totalPoint(handler: (GaltaVioPointInfo, GaltaVioError?) -> Unit): Unit =
        GaltaVioSdk.runWhenReady(CallbackDispatcher(handler, 3))

    /**
     * Retrieves the description of the given advertisement.
     */
    @JvmStatic
    public fun adDescription(adInfo: GaltaVioAdInfo, handler: (String?, GaltaVioError?) -> Unit): Unit =
        GaltaVioSdk.runWhenReady(AdDescriptionLoader(adInfo, handler as (Any?, GaltaVioError?) -> Unit))

    /**
     * Retrieves the advertisements of the given list type.
     */
    @JvmStatic
    public fun adList(listType: GaltaVioAdListType, handler: (List<GaltaVioAdInfo>?, GaltaVioError?) -> Unit): Unit =
        GaltaVioSdk.runWhenReady(AdListLoader(listType, handler as (Any?, GaltaVioError?) -> Unit))

    /**
     * Starts participation in the given advertisement.
     */
    @JvmStatic
    public fun joinAd(activity: Activity, adInfo: GaltaVioAdInfo, handler: (GaltaVioError?) -> Unit): Unit =
        GaltaVioSdk.runWhenReady(JoinTargetAd(activity, adInfo, handler))

    /**
     * Retrieves the list of available items.
     */
    @JvmStatic
    public fun itemList(handler: (List<GaltaVioItemInfo>, GaltaVioError?) -> Unit): Unit =
        GaltaVioSdk.runWhenReady(ItemListRequest(handler, 2))

    /**
     * Purchases [qty] of the item with [itemId].
     */
    @JvmStatic
    public fun purchaseItem(itemId: Int, qty: Int, handler: (GaltaVioPointInfo, GaltaVioError?) -> Unit): Unit =
        GaltaVioSdk.runWhenReady(PurchaseItemRequest(itemId, qty, handler))
}
