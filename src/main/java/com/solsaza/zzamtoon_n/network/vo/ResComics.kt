package com.solsaza.zzamtoon_n.network.vo

/**
 * Response holding comic entries and floating popups, both nullable lists.
 */
data class ResComics(
    var data: ArrayList<Comics>? = null,
    var floating: ArrayList<Popup>? = null
): ResBase()
