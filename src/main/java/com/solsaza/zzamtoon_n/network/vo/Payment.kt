/*
 * Holds three nullable strings plus nullable site and charge lists, all defaulting to null.
 */
package com.solsaza.zzamtoon_n.network.vo

import java.util.ArrayList

data class Payment (
    var banner    : String? = null,
    var default_idx: String? = null,
    var decoy     : String? = null,
    var site      : ArrayList<ServerInAppInfo>? = null,
    var charge    : ArrayList<PaymentMeans>? = null
)
