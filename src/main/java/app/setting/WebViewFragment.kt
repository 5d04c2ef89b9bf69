/*
 * Hosts a WebView page whose URL and login requirement arrive through the arguments set by
 * newInstance. onCreateView checks for an internet-capable network, configures the WebView with a
 * JavaScript bridge, and chooses between showing the page and a login layout. It may also rewrite
 * mUrl with store or common parameters. onResume loads mUrl on the first resume and reloads on
 * later ones, but only when no login is needed or the user is logged in. Base-class load callbacks
 * hide the loading view and pass pause and resume signals to an optional WebViewListener.
 */
package app.setting

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.fragment.app.Fragment
import app.binding.FragmentWebviewBinding
import app.di.AppLogger
import app.di.UrlBuilder
import app.ui.listeners.MultiActionClickListener
import app.webview.PageIcon
import app.webview.WebMessageHandler
import app.webview.WebViewBridge
import com.solsaza.zzamtoon_n.R
import java.lang.ref.WeakReference

open class WebViewFragment : BaseHiltFragment() {
    /**
     * Null until onCreateView runs, and every use goes through ?., so calls made before then do
     * nothing.
     */
    private var binding: FragmentWebviewBinding? = null

    private lateinit var mContext: Context
    lateinit var mUrl: String
    /**
     * Defaults to true, and a missing argument key also yields true.
     */
    private var mRequiredLogin: Boolean = true
    /**
     * Lets onResume tell the first load of mUrl apart from later resumes, which reload instead.
     */
    private var firstLoad : Boolean = true

    var listener: WebViewListener? = null

    interface WebViewListener {
        fun onResumed()
        fun onPaused()
    }

    final override fun onLoadStart() {
        listener?.onPaused()
    }

    final override fun onLoadFinish() {
        listener?.onResumed()
    }

    final override fun onPageFinished(view: WebView?) {
        binding?.loadingView?.visibility = View.GONE
    }

    /**
     * Only REQUEST_LOGIN_FOR_RESULT is handled, by reloading the page; other request codes are
     * only logged.
     */
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        AppLogger.debug("onActivityResult :: requestCode :: $requestCode | resultCode ::  $resultCode")

        when (requestCode) {
            REQUEST_LOGIN_FOR_RESULT -> {
                binding?.webView?.reload()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept so UrlBuilder can be built from it when mUrl is rewritten.
        mContext = context
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val bindings = FragmentWebviewBinding.inflate(inflater, container, false)

        binding = bindings

        // The loading view stays visible until onPageFinished hides it.
        bindings.loadingView.visibility = View.VISIBLE

        arguments?.apply {
            // If the URL argument is missing, the string template stores the text "null" in mUrl.
            mUrl = "${getString(EXTRA_URL)}"
            AppLogger.verbose("WebviewFragment  :: onCreateView :: mUrl :: $mUrl")
            mRequiredLogin = getBoolean(EXTRA_REQUIRED_LOGIN, true)
        }
        webView = bindings.webView

        // 네트워크 연결 확인하기
        val cm = contextWebviewBase.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Counts as connected only when an active network exists and reports
        // NET_CAPABILITY_INTERNET; a null at either step means not connected.
        val activeNetwork = cm.activeNetwork
        val isConnected: Boolean
        if (activeNetwork != null) {
            val networkCapabilities: NetworkCapabilities? = cm.getNetworkCapabilities(activeNetwork)

            isConnected = if (networkCapabilities != null) {
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            }
            else {
                false
            }
        }
        else {
            isConnected = false
        }

        // When offline, only the error dialog is shown, and no client, settings, bridge or load is
        // set up.
        if (!isConnected) {
            showMessageDialog(getString(R.string.networkErrStr_1))
        }
        else {
            webView?.run {
                webViewClient = PageIcon(this@WebViewFragment, this@WebViewFragment)
                webChromeClient = chromeClient

                setLayerType(View.LAYER_TYPE_HARDWARE, null)
                // Appends the app's marker from resources to the WebView's default user agent.
                val userAgent = "${settings.userAgentString} ${getString(R.string.UA_STRING_1)}"
                AppLogger.debug("## Agent :: $userAgent")

                webView?.settings?.apply {
                    this.userAgentString = userAgent

                                        this.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
                    this.javaScriptEnabled = true
                    this.blockNetworkImage = false
                    this.loadsImagesAutomatically = true
                    this.useWideViewPort = false
                    // LOAD_NO_CACHE makes every load and reload fetch from the network.
                    this.cacheMode = WebSettings.LOAD_NO_CACHE
                    this.allowFileAccess = true
                    this.allowContentAccess = true
                    this.setSupportZoom(false)
                    this.loadWithOverviewMode = false

                                        this.builtInZoomControls = false
                    this.domStorageEnabled = true

                }

                // The handler holds the fragment through a WeakReference, so the bridge does not
                // keep the fragment reachable by itself.
                val webMessageHandler =
                    WebMessageHandler().apply {
                        webviewRef = WeakReference<Fragment>(this@WebViewFragment)
                    }
                // Page scripts reach WebViewBridge under the name JSBridge.
                addJavascriptInterface(WebViewBridge(webMessageHandler), "JSBridge")

                // Loads only if the base class already holds a currentUrl; otherwise the first
                // load of mUrl happens in onResume.
                currentUrl?.let { loadUrl(it) }
            }
        }

        disableLongClick()

        val url = mUrl

        AppLogger.verbose("initView :: mRequiredLogin :: $mRequiredLogin")
        AppLogger.verbose("initView :: isUserLogin() :: ${loginUser.isLoggedIn}")

        binding?.apply {
            val bindingLogin = loginLayout
            val bindingWebView = webView
            loginButton.setOnClickListener(MultiActionClickListener(this@WebViewFragment, 1))

            // Login is required and the user is logged out, so the page is hidden and the login
            // layout, whose button is wired above, is shown.
            if (mRequiredLogin && loginUser.isLoggedIn.not()) {
                bindingWebView.visibility = View.GONE
                bindingLogin.visibility = View.VISIBLE
            }
            else {
                bindingWebView.visibility = View.VISIBLE
                bindingLogin.visibility = View.GONE
                // Pages that need no login get store_type appended. For example, "a/list" becomes
                // "a/list?store_type=" plus appName, and "a/list?" gets no second "?".
                if (!mRequiredLogin) {
                    val urlBuilder = UrlBuilder(mContext)
                    AppLogger.debug("## getBaseUrl :: base url :: $url")
                    val newUrl =
                        "${if (!url.endsWith("?")) "$url?" else url}store_type=${urlBuilder.appName}"
                    AppLogger.debug("## getBaseUrl :: newUrl :: $newUrl")
                    mUrl = newUrl
                }
                // If URL does not have os=A, append the common parameters.
                else if (mRequiredLogin && !url.contains("?os=A")) {
                    mUrl = UrlBuilder(mContext).appendCommonParams(url)
                }

                AppLogger.debug("initView :: mUrl :: $mUrl")
            }
        }
        return binding?.root
    }

    final override fun onResume() {
        super.onResume()
        // Both branches behave the same way. The first resume records mUrl as currentUrl and loads
        // it, and later resumes call reloadWebview. A logged-out user on a login page gets
        // neither.
        if (mRequiredLogin == false) {
            if (firstLoad) {
                currentUrl = mUrl
                webView?.loadUrl(mUrl)
                firstLoad = false
            }
            else {
                reloadWebview()
            }
        }
        else if (mRequiredLogin && loginUser.isLoggedIn) {
            if (firstLoad) {
                currentUrl = mUrl
                webView?.loadUrl(mUrl)
                firstLoad = false
            }
            else {
                reloadWebview()
            }
        }
    }

    companion object {
        val EXTRA_URL: String = "extra_url"
        private val EXTRA_REQUIRED_LOGIN: String = "extra_required_login"
        private const val REQUEST_LOGIN_FOR_RESULT = 11

        /**
         * Puts the URL and the login flag into the arguments, which onCreateView reads.
         */
        fun newInstance(
            url: String,
            requiredLogin: Boolean,
        ) = WebViewFragment().apply {
            arguments =
                Bundle().apply {
                    putString(EXTRA_URL, url)
                    putBoolean(EXTRA_REQUIRED_LOGIN, requiredLogin)
                }
        }
    }
}
