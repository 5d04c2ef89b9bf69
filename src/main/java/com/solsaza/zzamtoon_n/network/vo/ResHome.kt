/*
 * Home response bundling an optional payload, a genre list with the active genre number, banners,
 * recent webtoons and a quick menu.
 */
package com.solsaza.zzamtoon_n.network.vo

import java.util.ArrayList

class ResHome(
    var data: ResponseHome? = null,
    var genre_array: ArrayList<ResGenre>?,
    var genre_activeNo: Int,
    var top_band_banner: ArrayList<Banner>? = null,
    var aRecent: ArrayList<ResWebtoon>?,
    var quick_menu: ArrayList<ResQuickMenu>? = null
): ResBase()
