/*
 * Shows one banner page by building a binding over the inflated RelativeLayout, reading a Popup
 * from the arguments and loading its image with Glide. Clicks on the layout go through
 * FragmentClickListener index 0 to bannerListener. The binding exists only between onCreateView
 * and onDestroyView.
 */
package app.dispatch

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.binding.RelativeScaleBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.Popup
import com.solsaza.zzamtoon_n.view.common.InfiniteBannerWithIndicator
import com.solsaza.zzamtoon_n.view.common.ScaleImageView

class BannerFragment : ManagedFragment() {

    var binding: RelativeScaleBinding? = null
    var popup: Popup? = null
    var bannerListener: InfiniteBannerWithIndicator.OnBannerClickListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_banner_page, container, false)
        // If the layout lacks the image view, this throws with the resource name, so a broken
        // layout fails at inflation.
        val bannerImage = view.findViewById<ScaleImageView>(R.id.banner_page_image)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.banner_page_image)
            )
        val layout = view as RelativeLayout
        binding = RelativeScaleBinding(layout, bannerImage, layout)
        arguments?.let { popup = it.getParcelable("extra_main_banner") }

        binding!!.trailingLayout.setOnClickListener(FragmentClickListener(this, 0))

        // Without an attached activity or a popup, no image is loaded and the page stays empty.
        val activity = if (isAdded) activity else null

        if (activity != null) {
            val popup = popup
            if (popup != null) {
                val scaleImageView = binding!!.scaleImage
                val imgPath = popup.img_path
                val options = RequestOptions().placeholder(R.drawable.webtoon_placeholder)
                val requestBuilder: RequestBuilder<Drawable> = Glide.with(activity).load(imgPath)
                // The placeholder shows until the load finishes, and DiskCacheStrategy.ALL caches
                // both source and transformed images on disk.
                requestBuilder.apply(options).diskCacheStrategy(DiskCacheStrategy.ALL).into(scaleImageView)
            }
        }

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any binding!! access before the next onCreateView throws.
        binding = null
    }
}
