/*
 * Connects to Google Play Billing as soon as the view model is built, turns purchases into
 * consumption or pending notices, and reports consumed purchases to the server. Successful setup
 * posts setupFinished and queries owned in-app purchases. processPurchase sends each purchase
 * either to pending or to consumePurchase, which posts to consume once Play confirms.
 * requestPaymentCompleted sends the purchase fields to the API and posts complete, message or
 * payment depending on the reply. Failed setup or a lost connection goes through
 * scheduleReconnect, whose delay grows on each call.
 */
package com.solsaza.zzamtoon_n.external.inapp.viewmodel

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData as v_2
import androidx.lifecycle.viewModelScope

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams

import kotlinx.coroutines.launch
import org.json.JSONObject

import repository.ApiRepository

import retrofit2.Response

import com.solsaza.zzamtoon_n.network.vo.ResPaymentComplete

import util.DepLog
import app.di.AppLogger as Logger

/**
 * The view model is both listeners given to the billing client, so purchase results and connection
 * events arrive through the overrides below.
 */
class PurchaseVM(val api: ApiRepository, val depLog: DepLog, context: Context) :
    ViewModel(), PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * Only STATE_READY is posted in this class, after a cancelled or failed purchase flow.
     */
    enum class ConnectionState { STATE_PENDING, STATE_READY }

    /**
     * Each public field below reads its lazy backing property during construction, so every
     * LiveData is created with the view model, and the public and private names refer to the same
     * object.
     */
    private val billingState : v_2<ConnectionState> by lazy { v_2<ConnectionState>() }
    val billingStateLiveData : v_2<ConnectionState> = billingState
    /**
     * loading has no public counterpart; consumePurchase sets it true before consuming and false
     * in the consume callback.
     */
    private val loading : v_2<Boolean> by lazy { v_2<Boolean>() }
    private val setupFinished : v_2<Boolean> by lazy { v_2<Boolean>() }
    val setupFinishedLiveData : v_2<Boolean> = setupFinished
    private val billingError : v_2<BillingResult> by lazy { v_2<BillingResult>() }
    val billingErrorLiveData : v_2<BillingResult> = billingError
    private val purchaseError : v_2<Any> by lazy { v_2<Any>() }
    val purchaseErrorLiveData : v_2<Any> = purchaseError
    private val reconnect : v_2<Any> by lazy { v_2<Any>() }
    val reconnectLiveData : v_2<Any> = reconnect
    private val consume : v_2<Purchase> by lazy { v_2<Purchase>() }
    val consumeLiveData : v_2<Purchase> = consume
    private val pending : v_2<Purchase> by lazy { v_2<Purchase>() }
    val pendingLiveData : v_2<Purchase> = pending
    private val product : v_2<Any> by lazy { v_2<Any>() }
    val productLiveData : v_2<Any> = product
    private val complete : v_2<ResPaymentComplete> by lazy { v_2<ResPaymentComplete>() }
    val completeLiveData : v_2<ResPaymentComplete> = complete
    private val message : v_2<String> by lazy { v_2<String>() }
    val messageLiveData : v_2<String> = message
    private val payment : v_2<Boolean> by lazy { v_2<Boolean>() }
    val paymentLiveData : v_2<Boolean> = payment

    companion object {
        /**
         * Kept in the companion and bound to the main looper, so reconnect attempts from every
         * instance run on the main thread.
         */
        private val mainHandler = Handler(Looper.getMainLooper())

        /**
         * These same values 1 and 2 are sent as the state argument in requestPaymentCompleted.
         */
        const val S_COMPLETE = 1
        const val S_PENDING  = 2
    }

    private var retryCount = 0
    /**
     * Doubles on each scheduleReconnect and is capped at 900000 ms, so the waits run 1 s, 2 s, 4 s
     * and so on up to 512 s, then 900 s from the eleventh attempt on.
     */
    private var backoffDelayMs = 1000L // 초기 딜레이 1초
    /**
     * Enabling pending one-time purchases lets purchases with raw purchaseState 4 reach
     * processPurchase.
     */
    val billingClient = BillingClient.newBuilder(context).setListener(this)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).build()

    init {
        // Starting here means onBillingSetupFinished or onBillingServiceDisconnected will be
        // called back on this instance.
        billingClient.startConnection(this)
    }

    // <editor-fold desc="PurchasesUpdatedListener">
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?
    ) {
        Logger.debug("## PurchasesUpdatedListener :: result :: ${billingResult.responseCode} | message :: ${billingResult.debugMessage} | purchase size :: ${purchases?.size}")
        // Code 0 is BillingResponseCode.OK and 1 is USER_CANCELED. With code 0 and a null list
        // nothing is posted.
        when (billingResult.responseCode) {
            0 -> purchases?.let {
                this@PurchaseVM.viewModelScope.launch {
                    processPurchase(it)
                }
            }
            1 -> billingState.postValue(ConnectionState.STATE_READY) // 사용자가 취소
            else -> {
                billingState.postValue(ConnectionState.STATE_READY)
                billingError.postValue(billingResult)
            }
        }
    }

    /**
     * A null list does nothing, and each purchase is handled on its own. A missing purchaseState
     * field defaults to 1, so it counts as complete.
     */
    fun processPurchase(purchases: List<Purchase>?) {
        purchases?.forEach { purchase ->
            // a raw purchaseState of 4 marks a pending purchase
            val purchaseState = when (JSONObject(purchase.originalJson).optInt("purchaseState", 1)) {
                4 -> S_PENDING
                else -> S_COMPLETE
            }

            when (purchaseState) {
                S_COMPLETE -> {
                    // consumePurchase does not suspend; it only queues consumeAsync, and the
                    // result arrives in its callback.
                    this@PurchaseVM.viewModelScope.launch {
                        consumePurchase(purchase)
                    }
                }

                S_PENDING -> {
                    pending.postValue(purchase)
                }

                else -> {
                    Logger.debug("## purchasesUpdateLiveData :::: PurchaseState > ${if (JSONObject(purchase.originalJson).optInt("purchaseState", 1) == 4) 2 else 1}")
                }
            }
        }
    }
    // </editor-fold>


    // <editor-fold desc="BillingClientStateListener">
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Querying right after setup picks up purchases left unconsumed from an earlier session,
        // and sends them through processPurchase again.
        if (billingResult.responseCode == 0) {
            this@PurchaseVM.viewModelScope.launch {
                setupFinished.postValue(true)
                queryPurchases("onBillingSetupFinished")
            }
        } else {
            scheduleReconnect()
        }
    }

    override fun onBillingServiceDisconnected() { scheduleReconnect() }
    // </editor-fold>

    fun consumePurchase(purchase: Purchase) {
        loading.postValue(true)
        val token = purchase.purchaseToken
        // A null token throws IllegalArgumentException before any billing call is made.
        requireNotNull(token) { "Purchase token must be set" }
        val params = ConsumeParams.newBuilder().setPurchaseToken(token).build()
        // A consumed purchase goes to consume, so its observer reports it to the server.
        billingClient.consumeAsync(params) { result, _ ->
            loading.postValue(false)
            // An unconsumed purchase stays owned, so the next successful setup finds it again
            // through queryPurchases.
            if (result.responseCode == 0) consume.postValue(purchase) else billingError.postValue(result)
        }
    }

    fun queryPurchases(from: String) {
        Logger.debug("### queryPurchases ### :: from :: $from")
        // Only INAPP products are queried. A non-OK result is dropped without posting anything.
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
        billingClient.queryPurchasesAsync(params) { result, purchases ->
            if (result.responseCode == 0) processPurchase(purchases)
        }
    }

    /**
     * An empty orderId is sent as null, and only the first product is reported. For example, raw
     * purchaseState 4 with orderId "" sends a null order and state 2. decoy is passed through
     * unchanged.
     */
    fun requestPaymentCompleted(decoy: String, purchase: Purchase) {
        Logger.debug("## requestPaymentComplete | decoy :: $decoy | purchase :: ${purchase.originalJson} | products[0] :: ${purchase.products.get(0)}")
        this@PurchaseVM.viewModelScope.launch {
            val response: Response<ResPaymentComplete>? = api.service.requestPaymentComplete(
                TextUtils.isEmpty(JSONObject(purchase.originalJson).optString("orderId")).let { empty -> if (empty) null else JSONObject(purchase.originalJson).optString("orderId") },
                purchase.products.get(0), JSONObject(purchase.originalJson).optString("packageName"), JSONObject(purchase.originalJson).optLong("purchaseTime"),
                if (JSONObject(purchase.originalJson).optInt("purchaseState", 1) != 4) 1 else 2,
                purchase.purchaseToken, "0", "0", decoy, "N"
            )

            // A reply with resultCode "0" gets the purchase attached and is posted to complete.
            // Any other code posts a non-empty resultMsg to message, and otherwise posts true to
            // payment. An HTTP failure or a null response also posts true to payment.
            if (response?.isSuccessful == true) {
                if (response.body()?.resultCode == "0") {
                    response.body()?.purchase = purchase
                    complete.postValue(response.body())
                } else {
                    ((response.body()?.resultMsg?.length ?: 0) > 0).let { hasMessage ->
                        if (hasMessage) message.postValue(response.body()?.resultMsg)
                        else payment.postValue(true)
                    }
                }
            } else {
                Logger.debug("## requestPaymentComplete :: onFailure ERR :: ${response?.message() ?: ""} >>> ${response?.errorBody()?.string()}")
                payment.postValue(true)
            }
        }
    }

    // <editor-fold desc="Util">
    private fun scheduleReconnect() {
        // The current delay is used for this attempt and then doubled for the next one.
        mainHandler.postDelayed({ billingClient.startConnection(this) }, backoffDelayMs)
        backoffDelayMs = minOf(backoffDelayMs * 2, 15 * 60 * 1000L) // 최대 15분
    }
    // </editor-fold>
}
