/*
 * Plain data holder pairing a board_idx string with a nullable title.
 */
package com.solsaza.zzamtoon_n.network.vo

data class Notice (
    var board_idx : String = "",
    var title     : String? = null
)
