package app.dispatch

import android.view.View
import androidx.fragment.app.Fragment
import com.tnkfactory.ad.basic.TnkAdMyMenu
import app.dialog.SameIdDialog

/**
 * Click listener shared by several fragments.
 *
 * [index] selects which target handles the click and how.
 */
class FragmentClickListener(val target: Fragment, val index: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (index) {
            0 -> {
                val fragment = target as BannerFragment
                // Clicks arriving after the fragment is detached are ignored.
                if (fragment.isAdded) {
                    fragment.bannerListener?.onBannerClick(fragment.popup)
                }
            }
            1 -> (target as TnkAdMyMenu).a(view)
            else -> (target as SameIdDialog).onClickJoinAnother(view!!)
        }
    }
}
