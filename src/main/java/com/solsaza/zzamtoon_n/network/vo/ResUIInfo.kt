/*
 * Holds the facebook_login_display and facebook_register_display strings alongside whatever
 * ResBase carries.
 */
package com.solsaza.zzamtoon_n.network.vo

data class ResUIInfo(
        var facebook_login_display: String? = "",
        var facebook_register_display: String? = ""
) : ResBase()
