/*
 * Makes the wait-for-free filter buttons act as one radio group and points the pager at the chosen
 * filter.
 */
package app.listener

import android.view.View
import android.widget.RadioButton
import com.solsaza.zzamtoon_n.view.main.waitForFree.WaitForFreeActivity

/** A click on one of the wait-for-free screen's filter buttons: that filter is checked and the genre pages reload with it. */
class ViewClickListener(val kind: Int, val target: Any, val button: RadioButton) : View.OnClickListener {
    override fun onClick(view: View) {
        val activity = target as WaitForFreeActivity
        // Compared by identity, so only the clicked button stays checked.
        activity.mRadioButtons.forEach { it.isChecked = it === button }
        // A button outside the list gives -1.
        activity.pageIndex = activity.mRadioButtons.indexOf(button)
        // The pager adapter redraws its pages with the new index.
        activity.binding.viewPager.adapter?.notifyDataSetChanged()
    }
}
