/*
 * Shows one cut's image in a page fragment and forwards taps on it to listener. The cut can arrive
 * through setArguments, through bindCut, or from the "extra_cut" argument read in onCreateView,
 * and a value set earlier is kept over the bundle's. bindCut only stores the cut until the binding
 * exists, so onCreateView calls it again to draw. hostContext must be assigned before bindCut runs
 * on a created view, since Glide and the placeholder lookup use it.
 */
package app.detail

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.binding.RelativeImageBinding
import app.di.AppLogger
import app.home.HomeFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.ResCut

class CutDetailFragment : HomeFragment() {

    interface CutCallback {
        fun onCutTapped()
    }

    private lateinit var binding: RelativeImageBinding
    var cut: ResCut? = null
    lateinit var hostContext: Context

    var listener: CutCallback? = null

    @Override
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.view_relative_image, container, false)
        binding = RelativeImageBinding.bind(view)

        // A tap anywhere on the container goes to the listener; with no listener set, the tap does
        // nothing.
        binding.container.setOnClickListener {
            listener?.onCutTapped()
        }

        // With null arguments nothing is bound or logged. A cut already set by setArguments or
        // bindCut wins over the bundle value.
        arguments?.let { bundle ->
            cut = cut ?: bundle.getParcelable("extra_cut")
            cut?.let {
                bindCut(it)
                AppLogger.debug("onCreateView :: cut :: " + it.title)
            } ?: AppLogger.e("onCreateView :: e :: null <- arguments?.let <- arguments?")
        }

        return binding.container
    }

    /** The page's cut is known from its arguments on, before its view exists (the screens shift cuts between pages then). */
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        cut = args?.getParcelable("extra_cut")
    }

    /**
     * Can run before onCreateView: the cut is kept and shown once the view exists.
     */
    fun bindCut(cut: ResCut?) {
        this.cut = cut
        // Before onCreateView the binding is uninitialized, so the cut is only stored and drawn
        // later.
        if (cut != null && ::binding.isInitialized) {
            binding.imageView.let { imageView ->
                val imagePath = cut.cut_img_path
                val placeholderOptions =
                    RequestOptions().placeholder(R.drawable.cut_placeholder)
                val builder: RequestBuilder<Drawable> = Glide.with(hostContext).load(imagePath)
                // The placeholder shows until the image loads, and ALL keeps both the fetched data
                // and the decoded result in Glide's disk cache.
                builder.apply(placeholderOptions).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView)
            }
            return
        }
        // No cut: show only the placeholder image once the view exists
        if (::binding.isInitialized) {
            binding.imageView.let { imageView ->
                val manager: RequestManager = Glide.with(hostContext)
                val drawable = ContextCompat.getDrawable(hostContext, R.drawable.cut_placeholder)
                // The placeholder goes through Glide rather than straight onto the view, so it
                // replaces any earlier cut request on this ImageView. Disk caching is off because
                // a local drawable has nothing to fetch.
                manager.`as`(Drawable::class.java)
                    .load(drawable)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                    .into(imageView)
            }
        }
    }

    /**
     * With no cut this returns the text "null", because toString is called on a null value.
     */
    fun getCutIdx(): String = cut?.cut_idx.toString()
}
