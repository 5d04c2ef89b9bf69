package com.solsaza.zzamtoon_n.network.vo

import t5.b_2

/**
 * The annotation maps the serialized key payment_type onto paymentType.
 */
data class PaymentComplete (
        @b_2("payment_type")
        var paymentType : String?
)
