/*
 * Holds the sections of one home response: lists of webtoons, cuts, exhibitions, event themes and
 * banner popups, plus a single tag, notice, logo and hot-deal entry. Every field is mutable and
 * nullable.
 */
package com.solsaza.zzamtoon_n.network.vo

import java.util.ArrayList

/**
 * Every parameter defaults to null, so ResponseHome() builds an empty instance, and equals,
 * hashCode and copy cover all nineteen fields.
 */
data class ResponseHome(
    var today: ArrayList<ResWebtoon>? = null,
    var best: ArrayList<Best>? = null,
    var news: ArrayList<ResWebtoon>? = null,
    var genre_top: ArrayList<GenreTopOfMain>? = null,
    var popular_cut: ArrayList<ResCut>? = null,
    var exhibition_1: ArrayList<Exhibition>? = null,
    var exhibition_2: ArrayList<Exhibition>? = null,
    var exhibition_3: ArrayList<Exhibition>? = null,
    var event_theme_1: ArrayList<EventTheme>? = null,
    var event_theme_2: ArrayList<EventTheme>? = null,
    var event_theme_3: ArrayList<EventTheme>? = null,
    var tag: PopularTag? = null,
    var main_banner: ArrayList<Popup>? = null,
    var mini_banner: ArrayList<Popup>? = null,
    var notice: Notice? = null,
    var floating: ArrayList<Popup>? = null,
    var logo: Popup? = null,
    var event_banner: ArrayList<Popup>? = null,
    var hot_deal: HotDealOfMain? = null,
)
