// Stand-in for the TNK SDK image loader (missing core): loads with Glide.
package com.tnkfactory.ad.rwd

import android.widget.ImageView
import com.bumptech.glide.Glide

object TnkImageLoader {
    @JvmStatic
    fun loadImage(view: ImageView, url: String?) {
        if (!Utils.isNull(url)) Glide.with(view).load(url).into(view)
    }
}
