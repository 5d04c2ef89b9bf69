/*
 * Builds one indicator dot for a banner pager. It inflates the indicator layout and pairs the root
 * with its image in a BridgeHolder. The image gets the selector drawable as background and equal
 * margins on all sides. setOn flips the image's selected state so the selector shows its active or
 * inactive look.
 */
package ui.tag

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import app.di.ViewUtils

import bridge.BridgeHolder

import com.solsaza.zzamtoon_n.R

import views.ViewFinder

class BannerItem2(val mContext: Context, val selector: Drawable, dimen: Int): RelativeLayout(mContext) {

    val binding: BridgeHolder

    fun setOn(on: Boolean) {
        (binding.second as ImageView).isSelected = on
    }

    init {
        // Inflated without a parent, so the root is attached explicitly with addView below.
        val view = LayoutInflater.from(mContext).inflate(R.layout.banner_cell_indicator, null, false)
        // Fails fast, naming the resource, if the layout lacks the indicator image.
        val imageView = ViewFinder.findChildView(R.id.banner_indicator_image, view) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.banner_indicator_image))
        val layout = view as RelativeLayout
        binding = BridgeHolder(layout, imageView)

        addView(layout)

        (binding.second as ImageView).background = selector

        // The image sits inside a RelativeLayout, whose child params extend MarginLayoutParams, so
        // this cast holds.
        val param = (binding.second as ImageView).layoutParams as ViewGroup.MarginLayoutParams
        // The same pixel size from dimen is used for all four margins.
        val px = ViewUtils.getDimensionPixels(mContext, dimen )
        param.setMargins(px, px, px, px)

        (binding.second as ImageView).layoutParams = param
    }
}
