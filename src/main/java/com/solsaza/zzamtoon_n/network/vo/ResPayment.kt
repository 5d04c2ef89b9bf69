/*
 * Response wrapper whose optional Payment payload defaults to null.
 */
package com.solsaza.zzamtoon_n.network.vo

data class ResPayment(
    var data: Payment? = null

) : ResBase()
