/*
 * Acts as a one-argument callback whose behaviour is chosen by kind, casting both the target and
 * the argument to the types that kind expects, and it returns Unit in every case. Kind 0 applies a
 * page of cut-list results to the episode list fragment, appending the items and creating the
 * adapter on first use. Kinds 1 and 3 show a message or a popup only when passed true. Kind 2
 * turns the parser's stored outcome into a call on a two-argument callback with either a result or
 * an error.
 */
package app.cutlist

import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.ResCutList
import java.util.Locale
import kr.veltefen.naswallkit.define.GaltaVioError
import app.cutlist.adapter.CutListAdapter
import app.webtoon.ui.DayFragment
import app.episode.DetailFragment
import app.di.AppLogger
import app.wall.data.FetchResult
import galtavio.response.ItemInfoListParser
import galtavio.response.RequestStatus

class WallFragment(private val target: Any, private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> (target as EpisodeListFragment).run {
                val o = p1 as ResCutList
                loginUser.setCommonMenu(o.menu)
                loginUser.setUserInfo(o.user)
                // When the response has no list, nothing below runs and page keeps its value,
                // although the menu and user info above are still applied.
                o.data?.list?.let { cutList ->
                    page = o.data?.page ?: 0
                    lastOpenDate = o.data?.last_open_date.toString()
                    o.data?.banner_top?.let { banner ->
                        binding!!.bannerImage.bindBanner(mContext, binding!!.bannerImage, banner)
                        AppLogger.debug("setBanner :: url :: " + banner.img_path)
                    }
                    AppLogger.debug("setData :: data size :: ${cutList.size}")
                    val items = cutItems!!
                    items.addAll(cutList)
                    // The adapter is built once around the shared cutItems list, so later pages
                    // only append to that list and notify. The type string is lowercased and
                    // stripped of "all", so "ALL" becomes "" and "AllNew" becomes "new".
                    if (cutAdapter == null) {
                        cutAdapter = CutListAdapter(items, cutType.lowercase(Locale.ROOT).replace("all", ""))
                        binding!!.recyclerView.adapter = cutAdapter
                    }
                    // A pageIndex below 1 refreshes only rows 0 to size-1, and any higher
                    // pageIndex redraws the whole data set.
                    cutAdapter!!.run { if (pageIndex < 1) notifyItemRangeChanged(0, items.size) else notifyDataSetChanged() }
                }
            }
            1 -> (target as DayFragment).run { if (p1 as Boolean) showMessage(getString(R.string.common_err_data)) }
            2 -> (target as Function2<Any?, Any?, Any?>).let { callback ->
                val error = p1 as GaltaVioError?
                if (error != null) callback(null, error) else {
                    val repository = ItemInfoListParser.repository
                    val result = repository.result
                    // With no error and no stored result, the callback gets the fixed
                    // unexpectedErrorTwo error instead.
                    if (result == null) callback(null, FetchResult.unexpectedErrorTwo) else {
                        callback(result, null)
                        RequestStatus.IDLE
                        // The stored result is cleared after delivery, so a second call with no
                        // new data takes the error path above.
                        repository.result = null
                    }
                }
            }
            else -> (target as DetailFragment).run { if (p1 as Boolean) showPopup(2, getString(R.string.detail_tooltip_coin), DetailFragment.DetailCallback(this)) }
        }
        return Unit
    }
}
