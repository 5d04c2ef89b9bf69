/*
 * Runs one of four click handlers, chosen by the constructor's action code, which also fixes the
 * type the untyped target is cast to; a mismatched target throws ClassCastException. Action 0
 * forwards to CategoryItem.a. Action 1 launches login through the hosting HomeActivity, passing a
 * bundle that carries the fragment's URL. Action 2 reports a coupon click to the drawer's
 * listener, and any other value requests GET_ACCOUNTS and closes the dialog.
 */
package app.ui.listeners

import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import app.dialog.ActionButtonsFragment
import app.home.HomeActivity
import app.setting.WebViewFragment
import com.tnkfactory.ad.basic.CategoryItem
import com.solsaza.zzamtoon_n.view.coin.FreeCoinActivity
import com.solsaza.zzamtoon_n.view.common.CustomNavigationDrawer

/** Handles click actions on views */
class MultiActionClickListener(
    val target: Any,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> CategoryItem.a(target as CategoryItem, view)
            1 -> {
                val fragment = target as WebViewFragment
                // A detached fragment has no activity, so the click is ignored; otherwise the host
                // is assumed to be a HomeActivity.
                val activity = fragment.activity ?: return
                val bundle = Bundle().apply {
                    putString("extra_type", "login")
                    putBoolean("", true )
                    val mUrl = fragment.mUrl
                    putString("", mUrl)
                }
                (activity as HomeActivity).loginLauncher.launch(bundle)
            }
            2 -> (target as CustomNavigationDrawer).navigationListener?.onCouponClick()
            else -> {
                val dialog = target as ActionButtonsFragment
                // The permission is requested only when a view model exists, but the dialog is
                // dismissed in both cases.
                dialog.viewModel?.let { vm ->
                    ActivityCompat.requestPermissions(
                        vm.activity as FreeCoinActivity,
                        arrayOf("android.permission.GET_ACCOUNTS"),
                        REQUEST_PERMISSION_GET_ACCOUNT,
                    )
                }
                dialog.dismiss()
            }
        }
    }

    companion object {
        /**
         * Android returns the permission result with this code, so whatever handles it must
         * compare against 987.
         */
        const val REQUEST_PERMISSION_GET_ACCOUNT: Int = 987
    }
}
