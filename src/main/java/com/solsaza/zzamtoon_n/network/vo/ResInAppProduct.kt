/*
 * Response wrapper adding one InAppProduct payload to what ResBase carries.
 */
package com.solsaza.zzamtoon_n.network.vo

data class ResInAppProduct(
    val data: InAppProduct
) : ResBase()
