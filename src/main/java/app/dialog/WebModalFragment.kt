/*
 * Shows a web page in a dialog with an optional close button. onCreate keeps the context as a
 * ComponentContextWrapper, which is later used for URL building and dimension lookups.
 * onCreateView checks two views, builds the binding, and sets the close button from
 * "close_visible_yn", which defaults to true. It then adds common parameters to "data_modal_url"
 * through UrlBuilder, logs the result, and hands the web view and URL to the superclass before
 * calling setupWebView. onStart makes the window full screen with a dim and a transparent
 * background, and onFragmentReady dismisses the dialog.
 */
package app.dialog

import com.solsaza.zzamtoon_n.R
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.RelativeLayout
import app.account.CloseClickListener2
import managers.ComponentContextWrapper
import app.binding.WebButtonBinding
import app.di.AppLogger
import app.di.UrlBuilder
import app.di.ViewUtils
import views.ViewFinder
import com.facebook.appevents.n_2

class WebModalFragment : InjectableFragmentK() {
    lateinit var binding: WebButtonBinding
    @JvmField
    var hostContext: ComponentContextWrapper? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null context stays null, but a context of any other type makes this cast throw
        // ClassCastException.
        hostContext = context as ComponentContextWrapper?
    }

    override fun onCreateView(inflater:  LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view=inflater.inflate(R.layout.web_modal, container, false)
        var missingId = R.id.web_modal_close
        val closeButton = ViewFinder.find(R.id.web_modal_close, view) as ImageButton?
        if (closeButton != null) {
            missingId = R.id.web_modal_webview
            val modalWebView = ViewFinder.find(R.id.web_modal_webview, view) as WebView?
            if (modalWebView != null) {
                val layout = view as RelativeLayout
                binding= WebButtonBinding(layout, closeButton, modalWebView)
                val arguments: Bundle? = this.arguments
                // The arguments must be present anyway, because requireArguments below throws
                // IllegalStateException without them.
                if (arguments != null) {
                    val closeVisibleYn = arguments.getBoolean("close_visible_yn", true)

                    if(closeVisibleYn) {
                        // The close button gets a listener only when it is visible; the listener
                        // receives this fragment and the code 3.
                        binding.close.visibility = View.VISIBLE
                        binding.close.setOnClickListener(CloseClickListener2(this, 3))
                    }else{
                        binding.close.visibility=View.GONE
                    }
                }
                val dialog = getDialog()
                // getDialog is null when the fragment is not shown as a dialog, which makes this
                // line throw. The title feature has to be requested before the dialog's content
                // view is set.
                dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
                // getString returns null for a missing key, and toString then turns null into the
                // text "null" before the common parameters are added.
                val modalUrl= requireArguments().getString("data_modal_url")
                val modalUrlFull = UrlBuilder(hostContext!!).appendCommonParams(modalUrl.toString())
                n_2.a("modalUrlFull :: ", modalUrlFull, AppLogger)
                // The web view and the full URL are assigned to the superclass fields before
                // setupWebView is called.
                webView = binding.webView
                webUrl = modalUrlFull
                setupWebView()
                return binding.root
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onStart() {
        super.onStart()
        val hostActivity: Context? = activity
        // Without an attached activity, the size falls back to 0 by 0.
        val displayMetrics = hostActivity?.resources?.displayMetrics
        val size = if (displayMetrics != null) {
            intArrayOf(displayMetrics.widthPixels, displayMetrics.heightPixels)
        } else {
            intArrayOf(0, 0)
        }
        val hp = ViewUtils.applyDimen(hostContext, R.dimen.web_modal_margin_h)
        val lp = ViewUtils.applyDimen(hostContext, R.dimen.web_modal_margin_v)

        val width = size[0]
        val height = size[1]
        if (dialog != null) {
            val window = dialog!!.window
            if (window != null) {
                // Setting the layout in onStart applies it after the dialog window exists, making
                // the modal fill the screen with 0.8 dim behind it.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                window.setDimAmount(0.8f)
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }

    /**
     * Once the fragment reports it is ready, the dialog closes itself.
     */
    override fun onFragmentReady() {
        dismiss()
    }
}
