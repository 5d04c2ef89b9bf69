/*
 * Shows a single remote image in a dialog-style fragment, together with a close badge and a
 * checkbox. onAttach keeps the context and asks for a dialog without a title. onCreateView binds
 * the three views, loads the image with Glide from an address built from two string resources, and
 * wires the click, check and cancel listeners. onStart sizes the window to the screen width less
 * padding. The listener field forwards a close to the optional callback.
 */
package app.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.view.common.ScaleImageView
import app.binding.ItemHeaderBinding
import app.cutlist.AuthorClickListener
import app.cutlist.CloseClickListener
import app.di.AppPreferences
import app.di.AppLogger
import app.di.ViewUtils
import app.home.HomeActivity
import com.bumptech.glide.Glide
import views.ViewFinder

class ImageDialogFragment : HiltBaseFragment() {

    var dataSource: AppPreferences? = null

    lateinit var mContext: Context

    var callback: HomeActivity.Callback? = null

    /** Closing the event image lets the screen's flow go on (its callback). */
    fun interface CloseListener {
        fun onClose()
    }

    /**
     * Calling onClose invokes callback.onResult(); when no callback has been set it does nothing.
     */
    val listener = CloseListener { callback?.onResult() }

    lateinit var binding: ItemHeaderBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AppLogger.debug("onAttach")
        mContext = context
        // The no-title request here runs only if the dialog already exists at attach time; the ?.
        // call skips it otherwise.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        AppLogger.debug("onCreateView")
        val root = inflater.inflate(R.layout.item_header, container, false)
        // The badge, content and label views are checked in that order; the first one missing
        // throws with its resource name.
        val imageCommentLike = ViewFinder.find<ImageView>(R.id.badge, root)
        if (imageCommentLike != null) {
            val imageProfile = ViewFinder.find<AppCompatCheckBox>(R.id.content, root)
            if (imageProfile != null) {
                val checkCommentLike = ViewFinder.find<ScaleImageView>(R.id.label, root)
                if (checkCommentLike != null) {
                    binding = ItemHeaderBinding(root as ConstraintLayout, imageCommentLike, imageProfile, checkCommentLike)
                    // A cancel of the dialog, such as the outside touch that onStart enables, goes
                    // to DialogCancelListener with this fragment.
                    dialog?.setOnCancelListener(DialogCancelListener(this@ImageDialogFragment))
                    val imageUrl: String = getString(R.string.external_protocol) + getString(R.string.environment)
                    val context = mContext
                    val imageView = binding.label as ImageView
                    // DiskCacheStrategy.ALL keeps both the downloaded data and the decoded result
                    // in the disk cache, so reopening the dialog can reuse them.
                    Glide.with(context).load(imageUrl).apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageView)
                    binding.label.setOnClickListener(AuthorClickListener(this@ImageDialogFragment, 5))
                    binding.badge.setOnClickListener(CloseClickListener(this@ImageDialogFragment, 4))
                    (binding.content as AppCompatCheckBox).setOnCheckedChangeListener(AuthLimitCheckListener(this@ImageDialogFragment))
                    return binding.root
                } else {
                    throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.label)))
                }
            } else {
                throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.content)))
            }
        } else {
            throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.badge)))
        }
    }

    override fun onStart() {
        super.onStart()
        AppLogger.debug("onStart")
        val displayMetrics = activity?.resources?.displayMetrics
        val screenSize = if (displayMetrics != null) {
            intArrayOf(displayMetrics.widthPixels, displayMetrics.heightPixels)
        } else {
            intArrayOf(0, 0)
        }
        // Padding is counted on both sides: with a 1080 px wide screen and a 40 px dimension the
        // window is 1080 − 80 = 1000 px wide. Without display metrics the screen width is taken as
        // 0.
        val popupContainer = ViewUtils.getDimensionPixelSize(context, R.dimen.popup_title_image_padding) * 2
        // The image margin is looked up but not used for the width.
        ViewUtils.getDimensionPixelSize(context, R.dimen.popup_image_margin)
        dialog?.let { currentDialog ->
            currentDialog.window?.let { window ->
                window.setLayout(screenSize[0] - popupContainer, ViewGroup.LayoutParams.WRAP_CONTENT)
                window.setDimAmount(0.8f)
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                currentDialog.setCanceledOnTouchOutside(true)
            }
        }
    }

}
