/*
 * Routes one callback result to a handler chosen by the integer id fixed at construction, casting
 * the untyped target and value to whatever that handler expects. Id 0 passes popular tags to a
 * HomeFragment, id 1 renders a search response into SearchActivity's views, id 2 toggles a setting
 * switch on success, and every other id logs a failed purchase consumption to analytics. The
 * search handler reads and writes activity fields that outlive a single call (requestPending,
 * firstLoad, tagSearch, keyword, tagChips), so the chip row is built once and later responses only
 * reselect chips in it. invoke returns Unit on every path.
 */
package app.dispatch

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.android.billingclient.api.Purchase
import com.google.android.material.chip.Chip
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.external.inapp.PurchaseHybridActivity
import com.solsaza.zzamtoon_n.network.vo.PopularTagResultDto
import com.solsaza.zzamtoon_n.network.vo.ResSearchResult
import com.solsaza.zzamtoon_n.view.search.SearchActivity
import com.solsaza.zzamtoon_n.view.setting.SettingActivity
import app.di.AppLogger
import app.di.ViewUtils
import app.handlers.TagChipListener
import app.webtoon.adapter2.SearchResultAdapter
import app.webtoon.adapter2.WebtoonListAdapter
import ui.tag.TagChip

/**
 * Implementing the function type (Any?) -> Any? lets an instance be passed wherever a one-argument
 * lambda is expected; target and id must be paired to match, because a mismatched target or value
 * throws ClassCastException at the cast in the chosen branch.
 */
class DispatchCallback(
    val target: Any,
    val id: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        // id selects which callback body runs for the shared target
        when (id) {
            // A null value or one of another type fails the non-null cast here instead of reaching
            // showPopularTags.
            0 -> (target as HomeFragment).showPopularTags((value as PopularTagResultDto).`data`)
            1 -> {
                val activity = target as SearchActivity
                val resSearchResult = value as ResSearchResult
                // The pending flag is cleared for every response, including one whose data is null
                // and which otherwise changes no views.
                activity.requestPending = false
                // With no selected tag the elvis fallback makes tagSearch false; a selected tag
                // whose tag_idx is, for example, "12" makes it true and picks the tag layout
                // below.
                val tagIdx = activity.selectedTag?.tag_idx ?: ""
                activity.tagSearch = !TextUtils.isEmpty(tagIdx)
                AppLogger.debug("requestSearch :: mTagSearch :: " + activity.tagSearch)
                activity.fbLogEventUtil.logEvent(null, "action_search")
                // User and menu are refreshed before the data null check, so they update even when
                // data is absent.
                activity.loginUser.updateUser(resSearchResult.user)
                activity.loginUser.updateMenu(resSearchResult.menu)
                // When data is null the handler stops here: no layout changes, no chip work and no
                // scroll reset.
                if (resSearchResult.`data` != null) {
                    val data = resSearchResult.`data`!!
                    val favoriteTag = data.favorite_tag
                    val mChips = activity.tagChips
                    // Only the first response with data builds chips: firstLoad is cleared at once
                    // and the container is emptied first, so later searches keep the same chip row
                    // and only change which chip is selected.
                    if (activity.firstLoad) {
                        activity.firstLoad = false
                        activity.binding.layoutTagContainer.removeAllViews()
                        if (favoriteTag != null) {
                            if (favoriteTag.size > 0) {
                                for (resTagInfo in favoriteTag) {
                                    val chip =
                                        TagChip(activity, resTagInfo, "popular_search")
                                    // Each chip is also appended to activity.tagChips, the list
                                    // the selection loops below search by tag_idx or tag name.
                                    mChips.add(chip)
                                    chip.setTagClickListener(TagChipListener(activity))
                                    activity.binding.layoutTagContainer.addView(chip)
                                }
                            }
                            // The divider is shown whenever favorite_tag is non-null, even when
                            // the list is empty and no chip was added.
                            activity.binding.tagChipDivider.visibility = View.VISIBLE
                        }
                    }
                    val searchPopularToon = data.search_popular_toon
                    // A null or empty list hides the whole carousel rather than leaving an empty
                    // header visible.
                    if (searchPopularToon == null || searchPopularToon.size <= 0) {
                        activity.binding.popularRecycler.visibility = View.GONE
                    } else {
                        activity.binding.popularRecycler.visibility = View.VISIBLE
                        activity.binding.popularRecycler.setHeader(
                            R.drawable.ic_fire_settings,
                            activity.getString(R.string.search_hot)
                        )
                        // This carousel gets a WebtoonCallback with id 1, while the new-popular
                        // carousel below gets a SearchResultCallback.
                        activity.binding.popularRecycler.showPopular(
                            SearchActivity.ToonListType.POPULAR,
                            searchPopularToon,
                            WebtoonCallback(activity, 1)
                        )
                    }
                    val newPopularToon = data.new_popular_toon
                    if (newPopularToon == null || newPopularToon.size <= 0) {
                        activity.binding.newPopularRecycler.visibility = View.GONE
                    } else {
                        activity.binding.newPopularRecycler.visibility = View.VISIBLE
                        activity.binding.newPopularRecycler.setHeader(
                            R.drawable.ic_carousel_best,
                            activity.getString(R.string.search_best)
                        )
                        activity.binding.newPopularRecycler.showPopular(
                            SearchActivity.ToonListType.NEW_POPULAR,
                            newPopularToon,
                            SearchResultCallback(activity)
                        )
                    }
                    // Tag searches show a single tag result list, while keyword searches show
                    // separate webtoon, tag and optional comics sections.
                    if (activity.tagSearch) {
                        activity.binding.txtCntResult.visibility = View.VISIBLE
                        activity.binding.layoutNoResult.visibility = View.GONE
                        activity.binding.layoutSearchResult.visibility = View.VISIBLE
                        // A null tags list counts as zero results, which selects the no-result
                        // message below.
                        val toon_info_size = if (data.tags == null) 0 else data.tags!!.size
                        // The title fills search_result_tag with the tag name and count, then
                        // highlights the R.string.tag form of the name in it; for a tag with 3
                        // results the count shown is 3.
                        val resultTitle = ViewUtils.highlightText(
                            activity.getString(
                                R.string.search_result_tag,
                                activity.selectedTag?.tag,
                                Integer.valueOf(toon_info_size)
                            ), activity.getString(
                                R.string.tag,
                                activity.selectedTag?.tag
                            ), ViewUtils.colorOf(activity, R.color.txt_thumb_bg_tag_genre_top)
                        )
                        activity.binding.txtCntResult.text = resultTitle
                        activity.binding.layoutResultTag.visibility = View.VISIBLE
                        activity.binding.layoutResultKeyword.visibility = View.GONE
                        if (toon_info_size > 0) {
                            activity.binding.txtNoResultTagSearch.visibility = View.GONE
                            activity.binding.layoutRecyclerviewTagResult.visibility = View.VISIBLE
                            AppLogger.debug("## Tag Search :: result cnt :: " + toon_info_size)
                            activity.binding.recyclerviewTagResult.adapter = SearchResultAdapter(
                                activity.keyword, activity.selectedTag?.tag,
                                data.tags, activity,
                                SearchResultCallback(activity)
                            )
                            // keyword is overwritten only when the tag search found results; the
                            // "#" checks further down read this new value.
                            activity.keyword =
                                activity.getString(R.string.tag, activity.selectedTag?.tag)
                        } else {
                            AppLogger.debug("## Tag Search :: No result / cnt :: " + toon_info_size)
                            activity.binding.txtNoResultTagSearch.visibility = View.VISIBLE
                            activity.binding.layoutRecyclerviewTagResult.visibility = View.GONE
                        }
                        // reselect the chip that matches the searched tag
                        if (activity.selectedTag != null && !mChips.isEmpty()) {
                            val chipList: MutableList<Chip> = ArrayList()
                            for (chip in mChips) {
                                // Chips are matched by tag_idx; the first match is selected, and
                                // when none matches any earlier chip selection is cleared.
                                if ((chip as TagChip).getResTagInfo().tag_idx == activity.selectedTag?.tag_idx
                                ) {
                                    chipList.add(chip)
                                }
                            }
                            if (!chipList.isEmpty()) {
                                activity.selectChip(chipList[0])
                            } else {
                                activity.resetClickedChip()
                            }
                        }
                    } else {
                        // Clearing the chip selection first means a chip stays selected after a
                        // keyword search only if the "#" match below finds one.
                        activity.resetClickedChip()
                        activity.binding.layoutResultTag.visibility = View.GONE
                        activity.binding.layoutResultKeyword.visibility = View.VISIBLE
                        val toonCnt = if (data.toon == null) 0 else data.toon!!.size
                        val comicsCnt = if (data.comics == null) 0 else data.comics!!.size
                        val tagsCnt = if (data.tags == null) 0 else data.tags!!.size
                        // Comics are counted in the total even when the comics section is hidden
                        // by preference; for example 2 webtoons, 0 tags and 1 comic give 3, so the
                        // result layout is shown.
                        val totalCnt = toonCnt + tagsCnt + comicsCnt
                        AppLogger.debug("## Keyword Search :: total cnt :: " + totalCnt)
                        // The highlighted count title appears only for a non-empty keyword;
                        // otherwise the count line is hidden.
                        if (!TextUtils.isEmpty(activity.keyword)) {
                            val resultTitle = ViewUtils.highlightText(
                                activity.getString(R.string.search_result, activity.keyword, totalCnt),
                                activity.keyword,
                                ViewUtils.colorOf(activity, R.color.txt_thumb_bg_tag_genre_top)
                            )
                            activity.binding.txtCntResult.visibility = View.VISIBLE
                            activity.binding.txtCntResult.text = resultTitle
                            activity.binding.layoutNoResult.visibility = View.GONE
                        } else {
                            activity.binding.txtCntResult.visibility = View.GONE
                        }
                        // Each section header shows its own count even when zero, and a zero count
                        // swaps its list for that section's no-result text.
                        if (totalCnt > 0) {
                            activity.binding.layoutNoResult.visibility = View.GONE
                            activity.binding.layoutSearchResult.visibility = View.VISIBLE
                            activity.binding.txtResultWebtoon.text =
                                activity.getString(R.string.search_result_key_webtoon, Integer.valueOf(toonCnt))
                            if (toonCnt > 0) {
                                activity.binding.txtNoResultWebtoon.visibility = View.GONE
                                activity.binding.recyclerviewWebtoon.visibility = View.VISIBLE
                                activity.binding.recyclerviewWebtoon.adapter = SearchResultAdapter(
                                    activity.keyword, activity.selectedTag?.tag,
                                    data.toon, activity,
                                    SearchResultCallback(activity)
                                )
                            } else {
                                activity.binding.txtNoResultWebtoon.visibility = View.VISIBLE
                                activity.binding.recyclerviewWebtoon.visibility = View.GONE
                            }
                            activity.binding.txtResultTag.text =
                                activity.getString(R.string.search_result_key_tag, Integer.valueOf(tagsCnt))
                            if (tagsCnt > 0) {
                                activity.binding.txtNoResultTag.visibility = View.GONE
                                activity.binding.recyclerviewTag.visibility = View.VISIBLE
                                activity.binding.recyclerviewTag.adapter = SearchResultAdapter(
                                    activity.keyword, activity.selectedTag?.tag,
                                    data.tags, activity,
                                    SearchResultCallback(activity)
                                )
                            } else {
                                activity.binding.txtNoResultTag.visibility = View.VISIBLE
                                activity.binding.recyclerviewTag.visibility = View.GONE
                            }
                            // The comics section depends on the "comics_show" preference, which
                            // counts as false when it is absent.
                            if (activity.appPref.prefs.getBoolean("comics_show", false)) {
                                activity.binding.layoutRootComics.visibility = View.VISIBLE
                                activity.binding.txtResultComics.text =
                                    activity.getString(R.string.search_result_key_comics, Integer.valueOf(comicsCnt))
                                if (comicsCnt > 0) {
                                    activity.binding.txtNoResultComics.visibility = View.GONE
                                    activity.binding.recyclerviewComics.visibility = View.VISIBLE
                                    // Comics use a WebtoonListAdapter with a
                                    // SearchWebtoonCallback, unlike the SearchResultAdapter used
                                    // by the other sections.
                                    activity.binding.recyclerviewComics.adapter = WebtoonListAdapter(
                                        activity, activity.keyword, data.comics,
                                        SearchWebtoonCallback(
                                            activity, 1
                                        )
                                    )
                                } else {
                                    activity.binding.txtNoResultComics.visibility = View.VISIBLE
                                    activity.binding.recyclerviewComics.visibility = View.GONE
                                }
                            } else {
                                activity.binding.layoutRootComics.visibility = View.GONE
                            }
                        } else {
                            // With zero results and a non-empty keyword, the count line is
                            // replaced by a no-result message with the keyword highlighted in deep
                            // red.
                            activity.binding.layoutSearchResult.visibility = View.GONE
                            if (!TextUtils.isEmpty(activity.keyword)) {
                                activity.binding.txtCntResult.visibility = View.GONE
                                val message = ViewUtils.highlightTextWithColor(
                                    activity.getString(R.string.search_no_result_message, activity.keyword),
                                    activity.keyword,
                                    ViewUtils.getColor(activity, R.color.deep_red)
                                )
                                (activity.binding.layoutNoResult as android.widget.TextView).text = message
                                activity.binding.layoutNoResult.visibility = View.VISIBLE
                            } else {
                                activity.binding.layoutSearchResult.visibility = View.GONE
                            }
                        }
                        // Every "#" is stripped from the keyword before comparing with chip tag
                        // names, so "#romance" selects a chip whose tag is "romance"; when nothing
                        // matches, no chip is selected.
                        if (activity.keyword.contains("#")
                            && !mChips.isEmpty()
                        ) {
                            val chipList: MutableList<Chip> = ArrayList()
                            for (chip in mChips) {
                                if ((chip as TagChip).getResTagInfo().tag == activity.keyword.replace("#", "")
                                ) {
                                    chipList.add(chip)
                                }
                            }
                            if (!chipList.isEmpty()) {
                                activity.selectChip(chipList[0])
                            }
                        }
                    }
                    // This runs after both tag and keyword rendering: a keyword containing "#"
                    // hides the webtoon header, divider, list and the tag header; otherwise only
                    // the headers and divider are restored, and list visibility is left as set
                    // above.
                    if (activity.keyword.contains("#")) {
                        activity.binding.txtResultWebtoon.visibility = View.GONE
                        activity.binding.viewDividerWebtoon.visibility = View.GONE
                        activity.binding.txtNoResultWebtoon.visibility = View.GONE
                        activity.binding.recyclerviewWebtoon.visibility = View.GONE
                        activity.binding.txtResultTag.visibility = View.GONE
                    } else {
                        activity.binding.txtResultWebtoon.visibility = View.VISIBLE
                        activity.binding.viewDividerWebtoon.visibility = View.VISIBLE
                        activity.binding.txtResultTag.visibility = View.VISIBLE
                    }
                    // Every rendered response scrolls back to the top so new results start in
                    // view.
                    activity.binding.scrollview.scrollTo(0, 0)
                }
            }
            2 -> {
                val activity = target as SettingActivity
                // The value must be a non-null Boolean; only true toggles switchCoinContentSet,
                // and false leaves the switch as it is.
                val success = value as Boolean
                if (success) {
                    activity.toggleSecondSwitch(activity.binding.switchCoinContentSet)
                }
            }
            else -> {
                // This branch handles every id other than 0, 1 and 2, so any unexpected id also
                // expects a PurchaseHybridActivity target.
                val activity = target as PurchaseHybridActivity
                // The purchase may be null; in that case it is only written to the debug log and
                // no analytics event is sent.
                val lastProduct2 = value as Purchase?
                AppLogger.debug("Consume Error :: $lastProduct2")
                if (lastProduct2 != null) {
                    val params = Bundle()
                    // The order id comes from the purchase's raw JSON; optString yields an empty
                    // string when the key is missing, and that is stored as null instead.
                    val orderId = org.json.JSONObject(lastProduct2.originalJson).optString("orderId")
                    params.putString(
                        "CONSUME_ERR_orderId", if (TextUtils.isEmpty(orderId)) null else orderId
                    )
                    params.putString("CONSUME_ERR_purchaseToken", lastProduct2.purchaseToken)
                    // Only the first product id of the purchase is recorded.
                    params.putString("CONSUME_ERR_sku", lastProduct2.products[0])
                    // The event is sent as CONSUME_ERROR with the order id, purchase token and
                    // product id set in the bundle above.
                    activity.fbLogEventUtil.logAnalyticsEvent(params, "CONSUME_ERROR")
                }
            }
        }
        // Unit is returned for every id, so callers get no result value from any handler.
        return Unit
    }
}
