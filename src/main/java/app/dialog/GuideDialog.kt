/*
 * Shows a title-less guide dialog whose close button is handled by RegisterClickListener, and
 * sizes its window each time it starts. The context captured in onAttach is used by onStart for
 * the margin lookup, which relies on the fragment lifecycle running onAttach first.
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
import app.account.RegisterClickListener
import app.di.ViewUtils
import app.layout.GuideDialogBinding
import com.solsaza.zzamtoon_n.R

class GuideDialog
    : InjectableFragmentH() {

    lateinit var binding: GuideDialogBinding
    lateinit var mContext: Context

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = GuideDialogBinding.inflate(inflater, container, false)

        // Requested before the view is returned, so the dialog window is built without a title
        // bar.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding.closeButton.setOnClickListener { RegisterClickListener(this, 1).onClick(it) }
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        val marginSize = ViewUtils.getDimension(mContext, R.dimen.sub_margin_medium_4)
        // The margin comes off both sides of the screen width; e.g. 1080 minus 2 × 24 gives a 1032
        // wide window, with the height wrapping the content.
        val width = resources.displayMetrics.widthPixels - (marginSize * 2)

        dialog?.run {
            window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            window?.setDimAmount(0.8f)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
