/*
 * Groups the sections of one webtoon response on top of ResBase; each section is nullable and
 * defaults to null.
 */
package com.solsaza.zzamtoon_n.network.vo

import com.google.gson.annotations.SerializedName

data class ResToonData(
    var data: ArrayList<ResWebtoon>? = null,
    var tab_10days: TenDays? = null,
    var update_nextday: NextDay? = null,
    var new_update: News? = null,
    var floating: ArrayList<Popup>? = null,
    var tab: ArrayList<Tabs>? = null,
    var top_band_banner: ArrayList<Banner>? = null,
    var top: ResTopBanner? = null,
    @SerializedName("top_menu_band_banner")
    var topMenuBanner: ArrayList<ResTopMenuBanner>? = null,
    @SerializedName("new_monopoly")
    var newMonopoly: ArrayList<ResWebtoon>? = null,
) : ResBase()
