package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.q_2
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.Popup
import app.binding.RelativeImageOverlayBinding
import app.setting.ActionClickListener
import app.setting.PaddingInsetsListener
import image.ImageRequestFactory

class PopupImageFragment : HiltBaseDialogFragmentWithLegacy() {

    lateinit var binding: RelativeImageOverlayBinding

    lateinit var mContext: Context

    companion object {
        /**
         * Shared by every instance in the process and is not cleared here.
         */
        var instance: ToggleHolder? = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept so the image load below uses the attached context.
        this.mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val inflated = inflater.inflate(R.layout.component_overlay, container, false)

        binding = RelativeImageOverlayBinding.bind(inflated)

        // With no popup argument the view is returned without an image or click listener.
        val popup = requireArguments().getParcelable<Popup>("extra_dialog_info")

        popup?.run {
            val attachedContext = mContext
            val image = binding.imageView
            // A Glide RequestOptions instance is expected; any other result throws
            // ClassCastException.
            val options = PaddingInsetsListener.requestOptionsFor(-999, "placeholder(...)") as RequestOptions
            val builder = ImageRequestFactory.load(attachedContext, attachedContext, img_path)
            // Loads img_path into the image view with the built request and options.
            q_2.c(DiskCacheStrategy.a, builder, options, null, image)

            // A tap passes this popup and fragment to ActionClickListener with mode 1.
            binding.imageView.setOnClickListener(
                ActionClickListener(
                    1,
                    popup,
                    this@PopupImageFragment
                )
            )
        }

        return binding.root
    }

}
