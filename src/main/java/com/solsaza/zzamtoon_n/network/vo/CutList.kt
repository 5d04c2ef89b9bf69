/*
 * Holds one page of cuts with a nullable top banner and a last_open_date string.
 */
package com.solsaza.zzamtoon_n.network.vo

import java.util.ArrayList

data class CutList(
    var page: Int = 0,
    var last_open_date: String? = null,
    var banner_top: Banner? = null,
    var list: ArrayList<ResCut>? = null,
)
