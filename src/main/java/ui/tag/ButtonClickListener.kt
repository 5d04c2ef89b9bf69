/*
 * One click listener that serves two kinds of target, chosen by action. ACTION_GIFT treats target
 * as a CustomNavigationDrawer and reports a gift toggle. Any other action treats it as an
 * ActionButtonsFragment and dismisses it. A mismatched target throws ClassCastException.
 */
package ui.tag

import android.view.View

import app.di.AppLogger
import app.dialog.ActionButtonsFragment

import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.view.common.CustomNavigationDrawer

/**
 * 버튼 클릭 처리
 */
class ButtonClickListener(val target: Any, val action: Int): View.OnClickListener
{
    companion object {
        private const val ACTION_GIFT = 0
    }

    override fun onClick(view: View) {
        when(action)
        {
            ACTION_GIFT -> {
                val target = (this.target as CustomNavigationDrawer)
                // Passes true only when the clicked view is btnCloseInner.
                target.navigationListener?.onGiftToggled(view.id == R.id.btnCloseInner)
            }

            else ->
            {
                val target = (this.target as ActionButtonsFragment)
                if(target.viewModel != null) AppLogger.e("Loading")
                target.dismiss()
            }
        }
    }
}
