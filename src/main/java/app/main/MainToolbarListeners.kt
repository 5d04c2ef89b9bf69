/*
 * Click and change listeners for the main action bar and its top banner. Each holds the main
 * activity and hands the event to it.
 */
package app.main

import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import app.di.AppLogger
import app.di.ViewUtils
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.view.common.BannerScaleImageView
import com.solsaza.zzamtoon_n.view.search.SearchActivity

/** The top banner's close button: hides it and keeps it hidden for the rest of the day. */
class ToolbarActionClickListener(private val customView: View, private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // Hides just the banner view inside the custom action bar view.
        customView.findViewById<RelativeLayout>(R.id.clTopBannerView).visibility = View.GONE
        // Writes today's value under "event_limit_top_banner"; apply saves it in the background.
        activity.appPref.preferences.edit().putInt("event_limit_top_banner", ViewUtils.getToday()).apply()
    }
}

/** The action bar's search icon opens the search screen. */
class ToolbarIconClickListener(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.startActivity(Intent(activity, SearchActivity::class.java))
    }
}

/** The action bar's gift icon opens the gift box (login first when needed). */
class GiftLayoutClickListener(private val activity: MainActivity) : View.OnClickListener {
    /**
     * Login handling and opening are left to the activity.
     */
    override fun onClick(v: View) = activity.onGiftBoxClick()
}

class MainTopBannerListener(private val activity: MainActivity) : BannerScaleImageView.OnBannerListener {
    override fun onBannerSelected(position: Int, idx: String) {
        // A banner change is only logged.
        AppLogger.debug("top banner :: $position / $idx")
    }
}

/** A tap on the top banner opens its event page. */
class MainTopBannerClickListener(private val activity: MainActivity) : BannerScaleImageView.OnBannerClickListener {
    /**
     * The banner's URL is handed to the activity unchanged.
     */
    override fun onBannerClick(url: String) = activity.moveEvent(url)
}

/** The library visibility only matters when checkVip reads it. */
class LibVisibleHandler : Observer<Boolean> {
    /**
     * Each change is only logged.
     */
    override fun onChanged(value: Boolean) = AppLogger.debug("## libVisible :: $value")
}
