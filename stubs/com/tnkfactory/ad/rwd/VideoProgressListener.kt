// Stand-in for the TNK SDK video progress contract (missing core).
package com.tnkfactory.ad.rwd

interface VideoProgressListener {
    fun onProgress(percentComplete: Int)
    fun onSeekTime(playSeconds: Int)
}
