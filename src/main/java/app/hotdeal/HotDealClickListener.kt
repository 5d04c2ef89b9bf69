/*
 * Only the hot-deal tap is overridden. onHotDealSelected also ends here, and title taps keep the
 * empty default.
 */
package app.hotdeal

import app.dispatch.HomeFragment
import app.flow.HotDealCallback
import com.solsaza.zzamtoon_n.network.vo.ResHotDeal

/** The home free-ticket hot deal row: a tapped deal is bought like one of the whole list. */
class HotDealClickListener(val fragment: HomeFragment) : HotDealCallback {
    override fun onItemClick(data: ResHotDeal) = fragment.buyHotdealProduct(data)
}
