/*
 * Runnable that shows the free-coin dialog on FreeCoinActivity at most once: the "free_coin" tag
 * both finds an existing dialog and names the new one, so a repeat run adds no duplicate.
 */
package androidx.fragment.app

import androidx.core.os.bundleOf
import app.dialog.FreeCoinDialog
import com.solsaza.zzamtoon_n.view.coin.FreeCoinActivity

/**
 * Delayed work of the free-coin screen (kind 1): shows the free-coin total of the selected
 * offerwall in a FreeCoinDialog, which closes on its buttons.
 */
class FreeCoinDialogRunnable(val target: Any, val coin: String?, val desc: String?, val kind: Int) : Runnable {
    override fun run() {
        val activity = target as FreeCoinActivity
        if (activity.isFinishing || activity.supportFragmentManager.findFragmentByTag("free_coin") != null) return
        val dialog = FreeCoinDialog()
        dialog.arguments = bundleOf("eltetec_free_coin" to coin)
        dialog.callback = object : FreeCoinDialog.FreeCoinCallback {
            // dismissAllowingStateLoss lets confirm close the dialog even after the activity has
            // saved its state.
            override fun onConfirm() = dialog.dismissAllowingStateLoss()
        }
        dialog.show(activity.supportFragmentManager, "free_coin")
    }
}
