/*
 * Fragment whose whole view is one ImageView built in code, filling its parent with centre-crop
 * scaling and loaded by Glide from the string in its arguments.
 */
package app.banner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import ui.tag.BannerTransformPagerAdapter

/**
 * One page of the fading banner: shows the image named by the "banner_image" argument.
 */
class BannerImageFragment : Fragment() {
    var transformHolder: BannerTransformPagerAdapter.TransformHolder? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val image = ImageView(inflater.context)
        image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        // requireArguments throws if no arguments were set; a missing "banner_image" key hands
        // null to Glide.
        Glide.with(this).load(requireArguments().getString("banner_image")).into(image)
        return image
    }
}
