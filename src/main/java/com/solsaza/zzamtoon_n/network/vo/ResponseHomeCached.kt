/*
 * Carries only the best and main_banner lists, each null by default.
 */
package com.solsaza.zzamtoon_n.network.vo

import java.util.ArrayList

data class ResponseHomeCached(
    var best: ArrayList<Best>? = null,
    var main_banner: ArrayList<Popup>? = null
)
