package app.dispatch

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.binding.MainBannerBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.Popup
import com.solsaza.zzamtoon_n.view.common.InfiniteBannerWithIndicator
import com.solsaza.zzamtoon_n.view.common.ScaleImageView

class BannerFragment : ManagedFragment() {

    var binding: MainBannerBinding? = null
    var popup: Popup? = null
    var listener: InfiniteBannerWithIndicator.BannerClickForwarder? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The root of this layout must be a RelativeLayout; it is cast below and used as both root
        // and banner layout.
        val view = inflater.inflate(2131558621, container, false)
        // Fails fast with the resource name when the banner image view is missing from the layout.
        val bannerImage = I9.c_2.b(2131362470, view) as ScaleImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131362470)
            )
        val layout = view as RelativeLayout
        binding = MainBannerBinding(layout, bannerImage, layout)
        // The popup comes only from arguments; without them no image is loaded but the click still
        // forwards a null popup.
        arguments?.let { popup = it.getParcelable("extra_main_banner") }

        binding!!.bannerLayout.setOnClickListener(FragmentClickListener(this, 0))

        // The image load needs an attached activity for Glide's lifecycle; when detached the
        // banner stays empty.
        val activity = if (isAdded) activity else null

        if (activity != null) {
            val popup = popup
            if (popup != null) {
                val scaleImageView = binding!!.bannerImage
                val imgPath = popup.img_path
                val options = PaddingInsetsListener.requestOptionsFor(
                    R.drawable.webtoon_placeholder,
                    "placeholder(...)",
                ) as RequestOptions
                val requestBuilder: RequestBuilder<Drawable> = Glide.b(activity).e(activity).c(imgPath)
                // Loads the popup image into the scale view with the webtoon placeholder.
                GlideImageLoader.loadInto(DiskCacheStrategy.a, requestBuilder, options, null, scaleImageView)
            }
        }

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding avoids holding views after they are destroyed while the fragment
        // lives on.
        binding = null
    }
}
