package com.solsaza.zzamtoon_n.network.vo

import com.android.billingclient.api.Purchase
import billing.PurchaseData

/**
 * 결제 완료 리스폰
 */

data class ResPaymentComplete(
    val data: PaymentComplete,
    var purchaseData: PurchaseData? = null,
    var purchase: Purchase? = null
): ResBase()
