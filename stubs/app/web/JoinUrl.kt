// Stands in for the GaltaVio SDK's join from its web page (galtavio://joinurl): permission answer, then the join of the ad whose key is a; the landing opens.
package app.web

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.widget.Toast
import api.JoinTask
import galtavio.response.PopupRepository
import kr.veltefen.naswallkit.define.GaltaVioError

/** Runs the join once the permissions are granted; refused, it says why. */
internal class ConfirmDialog(private val host: ActivityHost, private val join: () -> Unit) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) join()
        else AlertDialog.Builder(host.activity).setMessage("권한을 허용해야 광고에 참여할 수 있습니다.")
            .setPositiveButton("확인", AlertPositiveListener()).show()
    }
}

/** Joins the ad [uri] names (a), opens the landing the server answers, then calls the page's callback (cbs/cb). */
internal class EpisodeListFragment(
    private val client: GaltaVioWebViewClient,
    private val view: WebView,
    private val uri: Uri,
) : () -> Unit {
    override fun invoke() {
        val host = (view as CustomWebView).bridge.host as ActivityHost
        JoinTask({ e ->
            val error = e as GaltaVioError?
            if (error != null) {
                Toast.makeText(view.context, error.message, Toast.LENGTH_SHORT).show()
            } else {
                val landing = PopupRepository.result as String?
                if (!landing.isNullOrEmpty()) host.activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(landing)))
                GaltaVioWebViewClient.runCallback(view, uri, null)
            }
        }, host.activity, uri.getQueryParameter("a") ?: "")()
    }
}
