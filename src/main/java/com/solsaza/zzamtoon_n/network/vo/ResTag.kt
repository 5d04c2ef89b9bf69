/*
 * Holds one tag as five strings, each empty by default, and is Parcelable through @Parcelize.
 */
package com.solsaza.zzamtoon_n.network.vo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ResTag(
    var tag: String = "",
    var type: String = "",
    var tag_idx: String = "",
    var target_idx:String = "",
    var tagFrom:String = ""
) : Parcelable
