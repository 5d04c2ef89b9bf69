/*
 * Shows a comment report web page inside a dialog, with a progress bar that is visible while a
 * page loads. onCreateView builds the binding from the inflated layout and builds the page address
 * from two string resources, the common parameters added by UrlBuilder and the comment index
 * argument. It then hands the WebView and address to the base class. setActivity, if called before
 * the dialog starts, stores a size derived from the screen, and onStart applies that size or falls
 * back to wrapping the content.
 */
package app.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import com.solsaza.zzamtoon_n.R
import app.binding.WebViewBinding
import app.webview.PageIcon
import android.app.Activity
import managers.ComponentContextWrapper
import app.di.AppLogger
import app.di.UrlBuilder
import app.di.ViewUtils
import views.ViewFinder

class CommentReportDialogFragment : HiltBaseDialogFragment() {

    private var activity: ComponentContextWrapper? = null

    var binding: WebViewBinding? = null

    var commentUrl: String = ""

    /**
     * Width and height stay 0 until setActivity runs; onStart treats any value below 1 as unset.
     */
    var width: Int = 0

    var height: Int = 0

    override fun onPageFinished(view: WebView?) {
        binding!!.progress.visibility = View.GONE
    }

    /**
     * Both page callbacks read binding!!, so they throw if invoked before onCreateView sets the
     * binding.
     */
    override fun onPageStarted(view: WebView?, str: String?, icon: PageIcon) {
        binding!!.progress.visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws ClassCastException unless the context is a ComponentContextWrapper; a
        // null context leaves the field null, after which activity!! in onCreateView throws.
        activity = context as ComponentContextWrapper?
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.web_view, container, false)
        val webView = ViewFinder.find<WebView>(R.id.webView, root)
        if (webView != null) {
            val progress = ViewFinder.find<ProgressBar>(R.id.progress, root)
            if (progress != null) {
                val binding = WebViewBinding(root as RelativeLayout, webView, progress)
                this.binding = binding
                dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
                val webViewDomain: String = getString(R.string.external_protocol) + getString(R.string.comment_report)
                val postParamUrl: String = UrlBuilder(activity!!).appendCommonParams(webViewDomain)
                // A missing "extra_comment_idx" argument yields -1, which still goes into the
                // address; requireArguments() throws if no arguments were set at all.
                val stCommentIdx = requireArguments().getInt("extra_comment_idx", -1)

                AppLogger.debug("onCreateView :: commentIdx :: ".plus(stCommentIdx))
                commentUrl = postParamUrl + "&comment_idx=" + stCommentIdx

                AppLogger.log("onCreateView :: mURL_COMMENT_REPORT :: ", commentUrl)
                // The WebView and URL are handed to the base class before setupWebView, which reads
                // them.
                this.webView = this.binding!!.webView
                webUrl = commentUrl
                setupWebView()

                return this.binding!!.root
            } else {
                // Views are looked up webView first, then progress; the first one missing aborts
                // with its resource name in the message.
                throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.progress)))
            }
        } else {
            throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.webView)))
        }
    }

    override fun onStart() {
        AppLogger.debug("onStart")
        super.onStart()
        val params: WindowManager.LayoutParams = WindowManager.LayoutParams()
        params.copyFrom(dialog!!.window!!.attributes)
        params.width = WindowManager.LayoutParams.WRAP_CONTENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        // A size from setActivity is used only when both dimensions are positive; otherwise the
        // copied attributes with WRAP_CONTENT width and height are applied.
        if (width >= 1 && height >= 1) {
            dialog!!.window!!.setLayout(width, height)
        } else {
            dialog!!.window!!.attributes = params
        }
        dialog!!.window!!.setDimAmount(0.8f)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun closeDialog() {
        dialog!!.dismiss()
    }

    fun setActivity(activity: Activity) {
        AppLogger.verbose("setActivity ::: ".plus(activity))
        val displayMetrics = activity.resources?.displayMetrics
        val screenSize = if (displayMetrics != null) {
            intArrayOf(displayMetrics.widthPixels, displayMetrics.heightPixels)
        } else {
            intArrayOf(0, 0)
        }
        // The two dimension resources act as margins subtracted from the screen size: a 1080 px
        // wide screen with a 120 px dimension gives a width of 960. Without display metrics the
        // screen counts as 0 × 0, so both results are zero or negative and onStart ignores them.
        val marginWidth = ViewUtils.getDimensionPixelSize(activity, R.dimen.present_button_height)
        val marginHeight = ViewUtils.getDimensionPixelSize(activity, R.dimen.widget_indicator_height)
        width = screenSize[0] - marginWidth
        height = screenSize[1] - marginHeight
        AppLogger.verbose("setActivity :: mWidth :: ".plus(width))
        AppLogger.verbose("setActivity :: mHeight :: ".plus(height))
    }

}
