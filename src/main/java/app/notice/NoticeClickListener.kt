/*
 * Click listener for the home notice bar that asks the main activity to switch to the notice view
 * for this notice's board index.
 */
package app.notice

import android.view.View
import app.dispatch.HomeFragment
import app.main.MainActivity
import com.solsaza.zzamtoon_n.network.vo.Notice

/** The home notice bar: a click opens the notice in the customer center (move code "6"). */
class NoticeClickListener(val kind: Int, val fragment: HomeFragment, val notice: Notice) : View.OnClickListener {
    /**
     * When the fragment has no activity, the safe call makes the click a no-op.
     */
    override fun onClick(v: View?) {
        (fragment.mActivity as MainActivity?)?.switchFragment("6", notice.board_idx)
    }
}
