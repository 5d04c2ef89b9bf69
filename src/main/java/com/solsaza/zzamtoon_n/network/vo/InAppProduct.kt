/*
 * Pairs a list of product ID strings with a list of CoinInfo entries.
 */
package com.solsaza.zzamtoon_n.network.vo

data class InAppProduct(val product_id: ArrayList<String>, val coin: ArrayList<CoinInfo>)
