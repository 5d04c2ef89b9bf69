/*
 * Holds one purchasable coin product: id, price, coin amount, name.
 */
package com.solsaza.zzamtoon_n.network.vo

data class CoinInfo (
    val product_id: String = "",
    val price: String = "",
    val coin: String = "",
    var name: String = ""
)
