/*
 * Carries a tag's name, term_idx, priority_order and tagFrom as non-null strings defaulting to
 * empty, made Parcelable by @Parcelize.
 */
package com.solsaza.zzamtoon_n.network.vo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TagDto(
    var name: String = "",
    var term_idx: String = "",
    var priority_order: String = "",
    var tagFrom: String = ""
) : Parcelable
