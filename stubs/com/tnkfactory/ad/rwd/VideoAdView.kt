// Stand-in for the TNK SDK video player (missing core): plays the ad's video in a VideoView.
package com.tnkfactory.ad.rwd

import android.content.Context
import android.media.AudioManager
import android.widget.RelativeLayout
import android.widget.VideoView

class VideoAdView(context: Context, type: Int, showControls: Boolean, orientation: Int, fitWidth: Boolean) : RelativeLayout(context) {
    private val video = VideoView(context)
    private var mute = false
    private var autoStart = false
    private var progressListener: VideoProgressListener? = null
    private var actionListener: VideoActionListener? = null

    init { addView(video, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }

    fun setMuteOnStart(mute: Boolean) { this.mute = mute }
    fun setAutoStart(autoStart: Boolean) { this.autoStart = autoStart }
    fun setVideoProgressListener(listener: VideoProgressListener) { progressListener = listener }
    fun setVideoActionListener(listener: VideoActionListener) { actionListener = listener }

    fun setMediaPath(path: String) {
        video.setOnPreparedListener { player ->
            if (mute) player.setVolume(0f, 0f)
            actionListener?.onSize(player.videoWidth, player.videoHeight)
            if (autoStart) video.start()
        }
        video.setOnCompletionListener {
            progressListener?.onProgress(100)
            progressListener?.onSeekTime(video.duration / 1000)
            actionListener?.onCompletion(this)
        }
        video.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE)
        video.setVideoPath(path)
    }
}
