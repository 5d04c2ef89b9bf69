/*
 * Dispatches one value per call by kind. Kind 0 takes a Boolean error flag for a
 * ComicListFragment, kind 1 passes a Popup to MainActivity through a row's more listener, and kind
 * 2 takes a Boolean for a SettingActivity. Any other kind shows a message in a non-cancelable
 * dialog on PurchaseHybridActivity. A mismatched target or value throws ClassCastException.
 */
package app.genre

import app.dispatch.HomeFragment
import app.main.MainActivity
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.external.inapp.PurchaseHybridActivity
import com.solsaza.zzamtoon_n.network.vo.Popup
import com.solsaza.zzamtoon_n.view.main.home.layout.HomeHorizontalRecyclerViewDefault
import com.solsaza.zzamtoon_n.view.setting.SettingActivity

class PopupEventHandler(val target: Any, val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val home = target as ComicListFragment
                // Only true shows the generic error dialog.
                if (value as Boolean) home.showMessageDialog(home.getString(R.string.api_error_something_wrong))
            }
            1 -> {
                val holder = target as HomeHorizontalRecyclerViewDefault
                val e = value as Popup
                val listener = holder.moreListener
                // Without a more listener the popup is dropped. Otherwise the listener's metadata
                // must be a HomeFragment whose context is a MainActivity, or the casts throw.
                if (listener != null) {
                    val context = (listener.metadata as HomeFragment).mContext
                    (context as MainActivity).onMoveListener(e)
                }
            }

            2 -> {
                val setting = target as SettingActivity
                // A true value restores the consume notification switch, here through
                // toggleSecondSwitch rather than toggleNotificationSwitch.
                if (value as Boolean) setting.toggleSecondSwitch(setting.binding.switchNotiConsume)
            }

            else -> {
                val purchase = target as PurchaseHybridActivity
                val message = value as String
                purchase.showUncancelableDialog(message)
            }
        }
    }
}
