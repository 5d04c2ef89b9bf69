// Stand-in for the TNK SDK YouTube player (missing core): the video's embed page in a WebView.
package com.tnkfactory.ad.rwd

import android.content.Context
import android.webkit.WebView
import android.widget.RelativeLayout

class YouTubeVideoView(context: Context, type: Int, orientation: Int) : RelativeLayout(context) {
    private val web = WebView(context)
    private var mute = false
    private var autoStart = false
    private var progressListener: VideoProgressListener? = null
    private var actionListener: VideoActionListener? = null

    init {
        web.settings.javaScriptEnabled = true
        addView(web, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setMuteOnStart(mute: Boolean) { this.mute = mute }
    fun setAutoStart(autoStart: Boolean) { this.autoStart = autoStart }
    fun setVideoProgressListener(listener: VideoProgressListener) { progressListener = listener }
    fun setVideoActionListener(listener: VideoActionListener) { actionListener = listener }

    fun setYoutubeId(id: String) {
        web.loadUrl("https://www.youtube.com/embed/$id?autoplay=${if (autoStart) 1 else 0}&mute=${if (mute) 1 else 0}")
    }
}
