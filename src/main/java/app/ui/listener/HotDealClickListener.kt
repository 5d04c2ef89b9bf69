/*
 * On each click, a new HotDealDialog is shown through the layout's fragment manager with an empty
 * tag.
 */
package app.ui.listener

import android.view.View
import app.dialog.HotDealDialog
import com.solsaza.zzamtoon_n.view.main.home.layout.HomeHotDealLayout

class HotDealClickListener(val hotDealLayout: HomeHotDealLayout) : View.OnClickListener {

    override fun onClick(v: View) {
        // 핫딜 다이얼로그를 띄운다.
        val dialog = HotDealDialog()
        // The fragmentManager must be non-null when the click happens, or the !! throws.
        dialog.show(
            hotDealLayout.fragmentManager!!,
            "",
        )
    }
}
