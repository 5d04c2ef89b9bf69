/*
 * Loads a banner's image into a given image view with Glide and makes taps on that view go to a
 * BannerClickListener built from the banner, this view and the context. Two optional listener
 * interfaces are stored for other code to read, and they can be set only through their setter
 * methods.
 */
package com.solsaza.zzamtoon_n.view.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.solsaza.zzamtoon_n.network.vo.Banner
import ui.tag.BannerClickListener
import app.di.AnalyticsTracker

class BannerScaleImageView : ScaleImageView {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    var clickBannerListener: OnBannerClickListener? = null
        private set
    var bannerListener: OnBannerListener? = null
        private set
    /**
     * It is lateinit and is first created in bindBanner, so reading it before bindBanner has run
     * throws UninitializedPropertyAccessException.
     */
    lateinit var fbLogAnalytics: AnalyticsTracker

    /**
     * The image goes into the view argument, not into this view; a view that is not an ImageView
     * makes the cast throw ClassCastException before any click listener is set.
     */
    fun bindBanner(context: Context, view: View , banner: Banner) {
        fbLogAnalytics = AnalyticsTracker(context)
        // DiskCacheStrategy.ALL keeps both the downloaded data and the decoded resource in the
        // disk cache.
        Glide.with(context).load(banner.img_path).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(view as ImageView)
            view.setOnClickListener(BannerClickListener(banner, this, context))
    }

    fun setBannerListener(listener: OnBannerListener) {
        bannerListener = listener
    }

    fun setClickBannerListener(listener: OnBannerClickListener) {
        clickBannerListener = listener
    }

    interface OnBannerListener {
        fun onBannerSelected(position: Int, idx: String)
    }

    interface OnBannerClickListener {
        fun onBannerClick(url: String)
    }

    companion object {
        private const val INITIAL_INDEX = 0
    }
}
