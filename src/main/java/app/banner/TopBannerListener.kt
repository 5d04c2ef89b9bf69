/*
 * Two-method callback: a possibly null banner list, and a possibly null Popup for the logo change.
 */
package app.banner

import com.solsaza.zzamtoon_n.network.vo.Banner
import com.solsaza.zzamtoon_n.network.vo.Popup

/** The main screen's top area, fed by the home tab: the top band banner and the logo. */
interface TopBannerListener {
    fun onFragmentInteraction(list: ArrayList<Banner>?)

    fun onChangeTooLogo(popup: Popup?)
}
