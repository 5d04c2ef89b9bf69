// Stands in for the GaltaVio SDK's full-screen video and alert listeners of CustomWebChromeClient, missing from the sources.
package app.web

import android.content.DialogInterface
import android.media.MediaPlayer

/** A video that fails to play is hidden as if it had ended. */
internal class DialogComponent(private val client: CustomWebChromeClient) : MediaPlayer.OnErrorListener {
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        client.onHideCustomView()
        return true
    }
}

/** Nothing to do once prepared: the client starts the video itself. */
internal class VideoPreparedListener(private val client: CustomWebChromeClient) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer?) {}
}

/** The alert's OK button closes the alert. */
internal class AlertPositiveListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}
