/*
 * Holds one top banner's toon fields and is Parcelable through @Parcelize.
 */
package com.solsaza.zzamtoon_n.network.vo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The Int ids default to 0, and the nullable Strings default to empty.
 */
@Parcelize
data class ResTopBanner(

    var toon_idx: Int = 0,
    var title: String? = "",
    var publish_type: String? = "",
    var genre: String? = "",
    var img_path: String? = "",
    var dow: String? = "",
    var genre_idx: Int = 0,
):Parcelable
