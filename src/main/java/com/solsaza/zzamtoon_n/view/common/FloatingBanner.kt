/*
 * Shows one popup image as a floating banner that starts invisible and tells its listener once the
 * image has loaded. The constructor inflates the layout, requires the close button and the image
 * view, and wires their clicks. setFloatingInfo takes the first Popup, compares the stored daily
 * limit with today and, if allowed, passes the image path to setFloatingImage. That method loads
 * the image with Glide, and only a successful load sets hasFloating and calls onFloatingShow, so
 * setListener must run before the load finishes for the listener to hear of it.
 */
package com.solsaza.zzamtoon_n.view.common

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import ui.tag.FloatingBannerListener
import app.cutlist.ButtonClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.facebook.appevents.n_2
import com.facebook.BannerOrDialogClickListener
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.Popup
import app.binding.ViewListHolder
import app.di.AppLogger
import app.di.AppPreferences
import app.di.ViewUtils
import views.ViewFinder

class FloatingBanner : ConstraintLayout {

    companion object {

        val DEFAULT_VALUE = 0
    }

    /**
     * Becomes true only when Glide reports the image ready; nothing in this class sets it back to
     * false.
     */
    var hasFloating = false
    var listener: FloatingBannerListener? = null
        private set
    /**
     * Holds the first entry of the last non-empty list given to setFloatingInfo; as a lateinit
     * property, reading it before then throws.
     */
    lateinit var mFloating: Popup
    private val binding: ViewListHolder
    val preferences: AppPreferences


    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs, DEFAULT_VALUE) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_list_holder, this, false)
        addView(view)

        // Find all required views
        val imgClose = ViewFinder.findChildView(R.id.imgbtn_close, view) as ImageButton?
        val imgPopupBanner = ViewFinder.findChildView(R.id.img_popupbanner, view) as ImageView?

        if (imgClose != null && imgPopupBanner != null) {
            binding =
                ViewListHolder(imgClose, imgPopupBanner)
            preferences = AppPreferences(context)


            imgClose.setOnClickListener(ButtonClickListener(this, 2))
            imgPopupBanner.setOnClickListener(BannerOrDialogClickListener(this, 1))

            // Stays hidden here; setFloatingInfo only loads the image and notifies the listener,
            // and this class never makes itself visible.
            this.setVisibility(View.INVISIBLE)
        } else {
            // Throw an exception that indicates which view is missing
            val missingId = if (imgClose == null) R.id.imgbtn_close else R.id.img_popupbanner
            val name = view.resources.getResourceName(missingId)
            // Both views are required, so a layout that lacks either fails at construction rather
            // than on first use.
            throw NullPointerException("Missing required view with ID: $name")
        }
    }

    private fun setFloatingImage(imgPath: String) {
        AppLogger.verbose("setFloatingImage :: imgPath :: $imgPath")

        val options = RequestOptions().placeholder(-999)
        Glide.with(getContext()).load(imgPath)
            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
            .apply(options)
            .listener(object : RequestListener<Drawable?> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>,
                    isFirstResource: Boolean,
                ): Boolean {
                    n_2.a("setFloatingImage :: onLoadFailed ERR :: ", e?.message, AppLogger)
                    // Returning false leaves the failure to Glide; hasFloating stays unchanged and
                    // the listener is not told.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any,
                    target: Target<Drawable?>,
                    dataSource: DataSource,
                    isFirstResource: Boolean,
                ): Boolean {
                    hasFloating = true
                    listener?.onFloatingShow(hasFloating)
                    // Returning false lets Glide still put the drawable into the target image
                    // view.
                    return false
                }
            })
            .into(binding.value as ImageView)
    }


    fun setFloatingInfo(floating: ArrayList<Popup>) {
        AppLogger.debug("### setFloatingInfo :: size :: " + floating.size)


        // An empty list changes nothing, not even mFloating.
        if (floating.size > 0) {
            AppLogger.verbose("setFloatingInfo :: img_path :: " + floating[0].img_path)

            var today = ViewUtils.today()
            AppLogger.verbose("## today :: $today");
            // Only the first popup is used, and it is stored even when its path turns out to be
            // empty below.
            mFloating = floating[0]

            if (mFloating.img_path.isNullOrEmpty()) {
                return
            }

            // With no stored limit the default -1 is used, so the image loads whenever today is
            // above -1; a stored value at or above today suppresses it.
            var limitToday: Int =
                preferences.preferences.getInt(
                    "floating_limit_today",
                    -1
                )

            AppLogger.verbose("## move :: " + mFloating.move)
            AppLogger.verbose("## limit :: $limitToday");

            if (limitToday < today) {
                setFloatingImage(mFloating.img_path!!)
            }

        }
    }

    fun setListener(listener: FloatingBannerListener) {
        this.listener = listener
    }
}
