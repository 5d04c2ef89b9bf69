/*
 * Holds a current cut, its previous and next cuts, and index strings whose JSON keys differ from
 * the field names through SerializedName.
 */
package com.solsaza.zzamtoon_n.network.vo

import com.google.gson.annotations.SerializedName

data class CutDetail(
    var recent: ResCut?= null,
    var prev: ResCut?= null,
    var next: ResCut? = null,
    @SerializedName("first_idx")
    var first_cut_idx: String? = null,
    @SerializedName("last_idx")
    var last_cut_idx: String? = null,
    @SerializedName("iInsertIdx")
    var insert_idx: String? = null,

)
