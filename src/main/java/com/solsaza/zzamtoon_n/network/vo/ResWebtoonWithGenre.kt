/*
 * Gson response model holding a webtoon list together with genre, category, tag, popup and banner
 * data; every property is nullable and stays null when its JSON key is absent.
 */
package com.solsaza.zzamtoon_n.network.vo

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

data class ResWebtoonWithGenre(
    var data : ArrayList<ResWebtoon>? = null,
    var genre_array : ArrayList<ResGenre>? = null,
    var category_array : ArrayList<ResFinishCategory>? = null,
    var floating : ArrayList<Popup>? = null,
    var top_band_banner : ArrayList<Banner>? = null,
    var top : ResTopBanner? = null,
    @SerializedName("top_menu_band_banner") var topMenuBanner: ArrayList<ResTopMenuBanner>? = null,
    @SerializedName("tag_array") var tagArray : ArrayList<ResGenre>? = null
) : ResBase()
