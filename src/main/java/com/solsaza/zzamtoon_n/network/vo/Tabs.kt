/*
 * Pairs a dow code with its dow_name, both nullable and Parcelable.
 */
package com.solsaza.zzamtoon_n.network.vo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Tabs(
    var dow: String? = null,
    var dow_name: String? = null
) : Parcelable
