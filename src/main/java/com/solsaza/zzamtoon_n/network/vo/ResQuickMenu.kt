package com.solsaza.zzamtoon_n.network.vo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 빠른 메뉴
 */

@Parcelize
data class ResQuickMenu(
        var menu_name: String? = "",
        var icon_file: String? = "",
        var move: String? = "",
        var sub_idx: String? = "",
        var ref_idx: String? = "",
        var bridge: String? = "",
        var url: String? = "",
        var log_code: String? = ""
) : Parcelable
