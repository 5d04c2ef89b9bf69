/*
 * Mutable, subclassable holder for banner fields, all defaulted so it can be built with no
 * arguments; only the tracking URLs may be null.
 */
package com.solsaza.zzamtoon_n.network.vo

open class Banner constructor(
        var move                    : String = "",
        var ref_idx                 : String = "",
        var sub_idx                 : Int    = 0,
        var url                     : String = "",
        var img_path                : String = "",
        var tracking_url            : String? = "",
        var exposure_tracking_url   : String? = ""
)
