/*
 * Handles one observed value by kind, casting target to the matching screen. Kind 0 shows the
 * string in a message dialog, kind 1 fills DayFragment's banner and list from a ResToonData, and
 * any other kind shows a confirmation dialog with the ResBase message and a purchase-error
 * listener.
 */
package app.cutlist

import android.view.View
import app.episode.DetailFragment
import app.webtoon.ui.DayFragment
import com.solsaza.zzamtoon_n.network.vo.ResBase
import com.solsaza.zzamtoon_n.network.vo.ResToonData

class MainFeedHandler(val target: Any?, val kind: Int) : (Any?) -> Any? {

    private fun invoke(message: String) {
        val fragment = target as EpisodeListFragment
        fragment.showMessageDialog(message)
    }

    private fun invoke(data: ResToonData?) {
        val fragment = target as DayFragment
        // A null response changes nothing on screen.
        if (data != null) {
            // Only "N" hides the banner; any other value, including null, shows it.
            if (fragment.topBannerYn == "N") {
                fragment.binding.bannerImage.visibility = View.GONE
            } else {
                fragment.binding.bannerImage.visibility = View.VISIBLE
            }

            val topMenuBanner = data.topMenuBanner
            // Only the first top-menu banner is bound.
            if (topMenuBanner != null && topMenuBanner.isNotEmpty()) {
                val bannerImage = fragment.binding.bannerImage
                bannerImage.bindBanner(fragment.mContext!!, bannerImage, topMenuBanner[0])
            }

            fragment.bannerListener?.onFragmentInteraction(data.top_band_banner)

            val list = data.data
            // A list with items clears the loading state and is submitted; a null or empty list
            // sets it to true instead.
            if (list != null && list.isNotEmpty()) {
                fragment.setLoading(false)
                fragment.adapter?.submitList(data.data)
            } else {
                fragment.setLoading(true)
            }
        }
    }

    private fun invoke(base: ResBase) {
        val fragment = target as DetailFragment
        fragment.showConfirmDialog(2, base.resultMsg, DetailFragment.PurchaseErrorListener(base, fragment))
    }

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> invoke(value as String)
            1 -> invoke(value as ResToonData?)
            else -> invoke(value as ResBase)
        }
        return Unit
    }
}
