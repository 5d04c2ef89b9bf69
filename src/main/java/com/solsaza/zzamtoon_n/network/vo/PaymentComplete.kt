/*
 * Wraps one nullable field that Gson fills from the JSON key payment_type.
 */
package com.solsaza.zzamtoon_n.network.vo

import com.google.gson.annotations.SerializedName

data class PaymentComplete (
        @SerializedName("payment_type")
        var paymentType : String?
)
