/*
 * Shows the image of one Popup from its arguments, loaded with all disk caching. Taps on the image
 * go to an ActionClickListener given the popup and this fragment. The companion instance is a slot
 * shared by all pages, which PopupDialogFragment fills with a ToggleHolder before it builds its
 * pager.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.Popup
import app.binding.RelativeImageOverlayBinding
import app.setting.ActionClickListener
import android.widget.RelativeLayout
import com.bumptech.glide.Glide

class PopupImageFragment : HiltBaseDialogFragmentWithLegacy() {

    lateinit var binding: RelativeImageOverlayBinding

    lateinit var mContext: Context

    companion object {
        /**
         * There is one value for every page, and the most recently created PopupDialogFragment
         * overwrites it.
         */
        var instance: ToggleHolder? = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The context is kept from onAttach, which runs before onCreateView, where Glide uses it.
        this.mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val inflated = inflater.inflate(R.layout.component_overlay, container, false)

        // The binding is built by hand, so the inflated root must be a RelativeLayout or the cast
        // throws.
        binding = RelativeImageOverlayBinding(inflated as RelativeLayout, inflated.findViewById(R.id.image_view))

        val popup = requireArguments().getParcelable<Popup>("extra_dialog_info")

        // Without a popup argument the view stays empty and has no click listener.
        popup?.run {
            val attachedContext = mContext
            val image = binding.imageView
            // Loads img_path into the image view.
            Glide.with(attachedContext).load(img_path).apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(image)

            binding.imageView.setOnClickListener(
                ActionClickListener(
                    1,
                    popup,
                    this@PopupImageFragment
                )
            )
        }

        return binding.container
    }

}
