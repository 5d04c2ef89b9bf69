package app.webview2

import android.content.Intent
import app.dialog.FreeCoinDialog
import com.solsaza.zzamtoon_n.view.coin.FreeCoinActivity

/**
 * 무료 충전 안내 dialog 의 확인 콜백: Fragment 가 아직 붙어 있으면 FreeCoinActivity 를 띄운다.
 */
class FreeCoinLauncher(private val fragment: WebViewFragment2) : FreeCoinDialog.FreeCoinCallback {
    override fun onConfirm() {
        val context = fragment.contextWebviewBase
        val intent = Intent(context, FreeCoinActivity::class.java)
        // The Intent is built first but started only while the fragment is still added and has a
        // context, so a confirm after detach does nothing.
        if (fragment.isAdded && !fragment.isDetached) {
            val ctx = fragment.getContext()
            if (ctx != null) {
                fragment.startActivity(intent)
            }
        }
    }
}
