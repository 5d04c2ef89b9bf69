package com.solsaza.zzamtoon_n.external.inapp.viewmodel

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.v_2
import androidx.lifecycle.viewModelScope
import androidx.room.g_2

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.f_2
import com.google.android.gms.internal.play_billing.t_2

import kotlinx.coroutines.launch

import p3.c_2
import p3.m_2
import p3.r_2

import repository.ApiRepository

import retrofit2.Response

import com.solsaza.zzamtoon_n.network.vo.ResPaymentComplete

import util.DepLog
import util.Logger

class PurchaseVM(val api: ApiRepository, val depLog: DepLog, context: Context) :
    ViewModel(), c_2, p3.a_2 {

    enum class ConnectionState { STATE_PENDING, STATE_READY }

    private val billingState : v_2<ConnectionState> by lazy { v_2<ConnectionState>() }
    val billingStateLiveData : v_2<ConnectionState> = billingState
    private val loading : v_2<Boolean> by lazy { v_2<Boolean>() }
    private val setupFinished : v_2<Boolean> by lazy { v_2<Boolean>() }
    val setupFinishedLiveData : v_2<Boolean> = setupFinished
    private val billingError : v_2<com.android.billingclient.api.c_2> by lazy { v_2<com.android.billingclient.api.c_2>() }
    val billingErrorLiveData : v_2<com.android.billingclient.api.c_2> = billingError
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
         * Shared by every instance and bound to the main looper. Reconnect attempts therefore
         * always run on the main thread, even when the callback that scheduled them did not.
         */
        private val mainHandler = Handler(Looper.getMainLooper())

        const val S_COMPLETE = 1
        const val S_PENDING  = 2
    }

    private var retryCount = 0
    /**
     * This starts the reconnect backoff at 1 s, and each scheduleReconnect doubles it.
     */
    private var backoffDelayMs = 1000L // 초기 딜레이 1초
    private val billingClient = com.android.billingclient.api.a_2(context, this)

    init {
        billingClient.l(this)
    }

    // <editor-fold desc="PurchasesUpdatedListener">
    override fun a(
        billingResult: com.android.billingclient.api.c_2,
        purchases: List<Purchase>?
    ) {
        Logger.log("## PurchasesUpdatedListener :: result :: ${billingResult.a} | message :: ${billingResult.b} | purchase size :: ${purchases?.size}")
        when (billingResult.a) {
            // A success code with a null purchase list does nothing.
            0 -> purchases?.let {
                this@PurchaseVM.viewModelScope.launch {
                    processPurchase(it)
                }
            }
            // Code 1 is a user cancel. Only the state is reset, and no error is raised.
            1 -> billingState.j(ConnectionState.STATE_READY) // 사용자가 취소
            else -> {
                billingState.j(ConnectionState.STATE_READY)
                billingError.j(billingResult)
            }
        }
    }

    fun processPurchase(purchases: List<Purchase>?) {
        purchases?.forEach { purchase ->
            // a raw purchaseState of 4 marks a pending purchase
            val purchaseState = when (purchase.c.optInt("purchaseState", 1)) {
                4 -> S_PENDING
                else -> S_COMPLETE
            }

            when (purchaseState) {
                S_COMPLETE -> {
                    this@PurchaseVM.viewModelScope.launch {
                        consumePurchase(purchase)
                    }
                }

                S_PENDING -> {
                    pending.j(purchase)
                }

                else -> {
                    // This branch is never reached, because purchaseState is only ever S_PENDING
                    // or S_COMPLETE.
                    Logger.log("## purchasesUpdateLiveData :::: PurchaseState > ${if (purchase.c.optInt("purchaseState", 1) == 4) 2 else 1}")
                }
            }
        }
    }
    // </editor-fold>


    // <editor-fold desc="BillingClientStateListener">
    override fun b(billingResult: com.android.billingclient.api.c_2) {
        // Code 0 means setup succeeded, so existing purchases are queried right away and purchases
        // left unconsumed from earlier sessions are still processed.
        if (billingResult.a == 0) {
            this@PurchaseVM.viewModelScope.launch {
                setupFinished.j(true)
                queryPurchases("onBillingSetupFinished")
            }
        } else {
            scheduleReconnect()
        }
    }

    override fun l() { scheduleReconnect() }
    // </editor-fold>

    fun consumePurchase(purchase: Purchase) {
        loading.j(true)
        val token = purchase.b()
        // The consume request cannot be built without the purchase token, so a missing token
        // throws here before any billing call is made.
        requireNotNull(token) { "Purchase token must be set" }
        val params = p3.b_2()
        params.a = token
        val listener = g_2(6, this@PurchaseVM, purchase)
        val client = billingClient
        // When the client is not connected, the listener is still called, with the result f_2.h,
        // so callers get one reply on every path.
        if (!client.k()) {
            client.f.b(g5.a_2.C0(2, 4, f_2.h))
            listener.b(f_2.h, params.a)
        } else if (client.q(p3.l_2(listener, client, params), 30000L, m_2(listener, client, params), client.m()) == null) {
            val result = client.o()
            client.f.b(g5.a_2.C0(25, 4, result))
            listener.b(result, params.a)
        }
    }

    fun queryPurchases(from: String) {
        Logger.log("### queryPurchases ### :: from :: $from")
        val listener = androidx.room.f_2(this@PurchaseVM, 10)
        val client = billingClient
        if (!client.k()) {
            client.f.b(g5.a_2.C0(2, 9, f_2.h))
            listener.b(f_2.h, com.google.android.gms.internal.play_billing.b_2.e)
        } else if (TextUtils.isEmpty("inapp")) {
            t_2.e("BillingClient", "Please provide a valid product type.")
            client.f.b(g5.a_2.C0(50, 9, f_2.d))
            listener.b(f_2.d, com.google.android.gms.internal.play_billing.b_2.e)
        } else if (client.q(r_2(client, "inapp", listener), 30000L, p3.p_2(client, listener), client.m()) == null) {
            val result = client.o()
            client.f.b(g5.a_2.C0(25, 9, result))
            listener.b(result, com.google.android.gms.internal.play_billing.b_2.e)
        }
    }

    fun requestPaymentCompleted(decoy: String, purchase: Purchase) {
        // The purchase's first product is read with get(0), so a purchase with no products throws
        // here before the request is sent.
        Logger.log("## requestPaymentComplete | decoy :: $decoy | purchase :: ${purchase.a} | products[0] :: ${purchase.a().get(0)}")
        this@PurchaseVM.viewModelScope.launch {
            val response: Response<ResPaymentComplete>? = api.service.requestPaymentComplete(
                TextUtils.isEmpty(purchase.c.optString("orderId")).let { empty -> if (empty) null else purchase.c.optString("orderId") },
                purchase.a().get(0), purchase.c.optString("packageName"), purchase.c.optLong("purchaseTime"),
                if (purchase.c.optInt("purchaseState", 1) != 4) 1 else 2,
                purchase.b(), "0", "0", decoy, "N"
            )

            if (response?.isSuccessful == true) {
                // The server signals success only through resultCode "0". The Purchase is attached
                // to the body so observers of complete can reach it.
                if (response.body()?.resultCode == "0") {
                    response.body()?.purchase = purchase
                    complete.j(response.body())
                } else {
                    ((response.body()?.resultMsg?.length ?: 0) > 0).let { hasMessage ->
                        if (hasMessage) message.j(response.body()?.resultMsg)
                        else payment.j(true)
                    }
                }
            } else {
                Logger.log("## requestPaymentComplete :: onFailure ERR :: ${response?.message() ?: ""} >>> ${response?.errorBody()?.string()}")
                payment.j(true)
            }
        }
    }

    // <editor-fold desc="Util">
    private fun scheduleReconnect() {
        // Every failed setup and every disconnect lands here. Each one posts a fresh connect
        // attempt and doubles the wait for the next, so the delays run 1 s, 2 s, 4 s and so on up
        // to a 15-minute cap. Nothing in this class resets the delay after a successful setup.
        mainHandler.postDelayed({ billingClient.l(this) }, backoffDelayMs)
        backoffDelayMs = minOf(backoffDelayMs * 2, 15 * 60 * 1000L) // 최대 15분
    }
    // </editor-fold>
}
