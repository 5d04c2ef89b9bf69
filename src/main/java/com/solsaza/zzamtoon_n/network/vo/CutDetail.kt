package com.solsaza.zzamtoon_n.network.vo

import serialization.JsonKey

/**
 * JsonKey maps the server names first_idx, last_idx and iInsertIdx onto these fields; prev and
 * next may be null.
 */
data class CutDetail(
    var recent: ResCut?= null,
    var prev: ResCut?= null,
    var next: ResCut? = null,
    @JsonKey("first_idx")
    var first_cut_idx: String? = null,
    @JsonKey("last_idx")
    var last_cut_idx: String? = null,
    @JsonKey("iInsertIdx")
    var insert_idx: String? = null,

)
