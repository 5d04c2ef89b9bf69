/*
 * Groups a search result into several nullable webtoon lists and one tag list, and any list the
 * data leaves out stays null.
 */
package com.solsaza.zzamtoon_n.network.vo

import java.util.ArrayList

data class Search (
        var toon: ArrayList<ResWebtoon>? = null,
        var comics: ArrayList<ResWebtoon>? = null,
        var tags: ArrayList<ResWebtoon>? = null,
        var favorite_tag: ArrayList<ResTag>? = null,
        var search_popular_toon: ArrayList<ResWebtoon>? = null,
        var new_popular_toon: ArrayList<ResWebtoon>? = null
)
