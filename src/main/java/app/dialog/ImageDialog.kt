/*
 * Shows a dialog fragment with a single image. onAttach stores the context. onCreateView inflates
 * the layout and binds the image and close views. It then loads a fixed drawable into the image
 * through Glide, clears the window background and attaches a click handler to the image.
 */
package app.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import app.binding.RelativeTwoImageBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import compat.ColorResolver
import listener.ImageDismissListener
import views.ViewFinder

/**
 * 이미지 표시를 위한 다이얼로그
 */
class ImageDialog : InjectableFragmentD() {

    private lateinit var binding: RelativeTwoImageBinding
    private lateinit var context: Context

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept in a field because the Glide load in onCreateView needs it; onAttach runs before
        // onCreateView, so the field is set by then.
        this.context = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558611, container, false)

        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val imageView = ViewFinder.findChildViewById(2131362489, view) as ImageView? ?: missingView(2131362489)
        val closeButton = ViewFinder.findChildViewById(2131362528, view) as ImageView? ?: missingView(2131362528)

        binding = RelativeTwoImageBinding(view as RelativeLayout, imageView, closeButton)

        // 기본 이미지 로드
        Glide.b(context).e(context)
            .a(Drawable::class.java)
            .F(ColorResolver.getDrawable(context, 2131231399))
            .a(RequestOptions.x(DiskCacheStrategy.b))
            .C(imageView)

        // The !! calls throw if the fragment is not shown as a dialog. The transparent background
        // leaves only the layout's own content visible.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Only the image gets a listener in this method; ImageDismissListener receives this
        // dialog.
        binding.imageView.setOnClickListener(ImageDismissListener(this, 1))

        return binding.container
    }

}
