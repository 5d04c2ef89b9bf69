/*
 * Routes a value by kind. Kind 0 takes a Boolean that makes a ComicListFragment show its empty
 * view, kind 1 forwards a webtoon to a row's click listener, and kind 2 takes a Boolean that
 * toggles a SettingActivity's consume switch. Any other kind takes a billing result reported on
 * PurchaseHybridActivity.
 */
package app.genre

import app.di.AppLogger
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.external.inapp.PurchaseHybridActivity
import com.solsaza.zzamtoon_n.network.vo.ResWebtoon
import com.solsaza.zzamtoon_n.view.main.home.layout.HomeHorizontalRecyclerViewDefault
import com.solsaza.zzamtoon_n.view.setting.SettingActivity

class PurchaseEventHandler(val target: Any, val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val home = target as ComicListFragment
                // Only true shows the empty view; false changes nothing.
                if (value as Boolean) home.showEmptyView()
            }

            1 -> {
                val holder = target as HomeHorizontalRecyclerViewDefault
                val item = value as ResWebtoon
                holder.clickListener?.onWebtoonClick(item)
            }
            2 -> {
                val setting = target as SettingActivity
                if (value as Boolean) setting.toggleNotificationSwitch(setting.binding.switchNotiConsume)
            }
            else -> {
                val purchase = target as PurchaseHybridActivity
                val result = value as com.android.billingclient.api.BillingResult
                // Logged as received, before any fallback text is chosen.
                app.di.LogHelper.logWithValue("## purchaseErrorLiveData :: message :: ", result.debugMessage, AppLogger)
                // An empty debugMessage falls back to the purchase_error_default string, so the
                // dialog still has text when billing gives none.
                val message = result.debugMessage.ifEmpty { purchase.getString(R.string.purchase_error_default) }
                purchase.showUncancelableDialog(message)
            }
        }
    }
}
