// Stand-in for the TNK SDK video event contract (missing core).
package com.tnkfactory.ad.rwd

import android.view.View

interface VideoActionListener {
    fun onSize(width: Int, height: Int)
    fun onCompletion(v: View)
}
