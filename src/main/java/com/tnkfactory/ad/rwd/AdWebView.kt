/*
 * Builds a full-screen overlay that hosts a WebView in a centered popup with a title bar, a close
 * button, a bottom text bar and a progress spinner. It sends each URL either to that WebView or
 * out to store apps and other intent handlers. The companion popup() creates the view through
 * inflate(), attaches it next to the given parent, sets the title and listener, and then calls
 * load(). load() passes every URL through handleUrl() first, so only URLs it returns false for
 * reach the WebView. Later methods find child views by the fixed numeric ids set in initViews, and
 * every closing path goes through removeFromParent(), which fires completeListener.
 */
package com.tnkfactory.ad.rwd

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.net.Uri
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.Button
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.tnkfactory.ad.Logger
import com.tnkfactory.ad.common.PageWebViewClient
import com.tnkfactory.ad.common.ResourceLoader
import com.tnkfactory.ad.misc.NinePatchHelper
import app.content.ContentFileAdapter
import java.net.URISyntaxException

@SuppressLint("ViewConstructor")
class AdWebView(val parentView: ViewGroup, progressMode: Boolean, id: Int) :
    RelativeLayout(parentView.context) {
    /**
     * Pixel sizes are computed once by initViews; createBottomLayout and setCloseButtonBackground
     * reuse them later, so these must be set before either runs.
     */
    var screenWidth = 0
    var screenHeight = 0
    var screenScale: Float = 0f
    var titleHeight = 0
    var bottomBarHeight = 0
    var closeButtonSize = 0

    /**
     * Only load() reads these two: skipDelay true stops load from showing or removing the view,
     * and createdAt starts the 700 ms window that load checks.
     */
    var skipDelay = false
    var createdAt = System.currentTimeMillis()
    /**
     * Set by inflate; when true, load removes the overlay instead of showing the web layers once
     * the delay has passed.
     */
    var bannerAd = false

    /**
     * When Utils.isNull says this is set, setTitle shows it instead of the title it is given.
     */
    var defaultTitle: String? = null
    var completeListener: TnkAdOnCompleteListener? = null

    /**
     * initViews runs inside the constructor, so the sizes come from the parent's current width and
     * height, which are zero before the parent has been laid out.
     */
    init {
        setId(id)
        initViews(parentView.context, parentView, progressMode)
    }

    /**
     * Builds the bottom bar with id 1011 (the same number as 0x3f3 used elsewhere), holding the
     * right-aligned text view with id 2 that setBottomText fills. It returns null while
     * bottomBarHeight or screenScale is zero. Example: screenScale 2 gives 10 px side margins and
     * 6 px vertical text padding.
     */
    fun createBottomLayout(): RelativeLayout? {
        if (bottomBarHeight != 0 && screenScale != 0f) {
            var paramRl = RelativeLayout.LayoutParams(-1, bottomBarHeight)
            paramRl.addRule(ALIGN_PARENT_BOTTOM)
            val rl =
                LayoutUtils.inflateRelativeLayout(context, paramRl, 1011)
            rl.setPadding(0, 0, 0, 0)

            var params = RelativeLayout.LayoutParams(-1, -1)
            params.addRule(ALIGN_PARENT_TOP)
            params.rightMargin = (5f * screenScale).toInt()
            params.leftMargin = (5f * screenScale).toInt()

            val tv = LayoutUtils.inflateTextView(
                context,
                params,
                2
            )
            tv.setLines(1)
            tv.setGravity(Gravity.RIGHT or Gravity.CENTER_VERTICAL)
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
            tv.setTextColor(Color.parseColor("#868686"))
            (3f * screenScale).toInt().apply { tv.setPadding(10, this, 10, this) }
            rl.addView(tv)
            return rl
        }
        return null
    }

    /**
     * Builds the whole hierarchy: a dim full-size layer holding a centered popup (0x3f2) made of a
     * bottom bar (0x3f3), a title bar (0x3f4), a web area (0x3f5) between them, and a progress bar
     * (9). Every later findViewById call depends on these numbers.
     */
    fun initViews(ctx: Context, pv: ViewGroup?, progressMode: Boolean) {
        // The scale comes from the shared session info, and all dimension math below multiplies by
        // it.
        this.screenScale = TnkCore.sessionInfo.screenScale

        setBackgroundColor(0x30909090)

        // Uses the parent's inner size, minus padding, when a parent is given, and falls back to
        // the device screen size otherwise.
        if (pv != null) {
            screenWidth = pv.width - pv.paddingLeft - pv.paddingRight
            screenHeight = pv.height - pv.paddingTop - pv.paddingBottom
        } else {
            val ss = Utils.getScreenSize(ctx)
            screenWidth = ss[0]
            screenHeight = ss[1]
        }

        // screenXf holds the height and screenYf the width; popupY below uses screenXf, so the
        // popup height follows the height.
        val screenXf = screenHeight.toFloat()
        val screenYf = screenWidth.toFloat()
        val scale = this.screenScale

        // The close button size comes from ContentFileAdapter.mapRange over the scale and is
        // rounded to whole pixels by adding 0.5 before truncating.
        val closeBtnSize: Float =
            ContentFileAdapter.mapRange(scale, 2f, 5f, 33f * scale).toFloat()
        val closeBtnSize2 = (closeBtnSize + 0.5f).toInt()

        // Example: scale 3 gives titleHeight 120 px and bottomBarHeight 90 px (120.5 and 90.5,
        // truncated).
        titleHeight = (40f * scale + 0.5f).toInt()
        bottomBarHeight = (30f * scale + 0.5f).toInt()
        this.closeButtonSize = closeBtnSize2

        var params = RelativeLayout.LayoutParams(-1, -1)
        params.addRule(CENTER_IN_PARENT)
        val rl0 =
            LayoutUtils.inflateRelativeLayout(ctx, params, -1)
        // A semi-transparent black layer that fills the overlay behind the popup.
        rl0.setBackgroundColor(0x90000000.toInt())

        // popup webview layout
        val popupX = 0.94f * screenYf + 0.5f
        val popupY = 0.94f * screenXf + 0.5f

        var paramsPopupWebView = RelativeLayout.LayoutParams(popupX.toInt(), popupY.toInt())
        paramsPopupWebView.addRule(RelativeLayout.CENTER_IN_PARENT)
        paramsPopupWebView.setMargins(0, 0, 0, 0)
        val rl = LayoutUtils.inflateRelativeLayout(ctx, paramsPopupWebView, 0x3f2)
        rl.setPadding(0, 0, 0, 0)

        run {
            // Runs after titleHeight and bottomBarHeight are assigned above, so createBottomLayout
            // sees non-zero sizes whenever the scale is non-zero.
            val rlTemp = createBottomLayout()

            run {
                var res = 9

                // Each bar gets a nine-patch background built from a loaded bitmap; if the bitmap
                // does not load, null is passed as the drawable.
                val bitmap: Bitmap? = ResourceLoader.loadBitmap(res)
                var b: Drawable? = null
                if (bitmap != null) {
                    b = NinePatchHelper.createNinePathWithCapInsets(
                        context,
                        bitmap, 1, 21, 5, 23,
                        Rect(22, 1, 22, 24)
                    )
                }
                Utils.setBackground(rlTemp, b)
            }

            // Top View
            var paramRl = RelativeLayout.LayoutParams(-1, titleHeight)
            paramRl.addRule(ALIGN_PARENT_TOP)
            val rl2 =
                LayoutUtils.inflateRelativeLayout(ctx, paramRl, 0x3f4)

            run {
                val bitmap: Bitmap? = ResourceLoader.loadBitmap(7)
                var b: Drawable? = null
                if (bitmap != null) {
                    b = NinePatchHelper.createNinePathWithCapInsets(
                        ctx,
                        bitmap, 23, 21, 25, 23,
                        Rect(21, 14, 21, 1)
                    )
                }
                Utils.setBackground(rl2, b)
            }

            // 텍스트
            run {
                // Title text with id 1, filled later by setTitle and recolored by
                // setTitleBottomTextColor.
                var params = RelativeLayout.LayoutParams(-1, -1)
                params.addRule(ALIGN_PARENT_BOTTOM)
                params.addRule(CENTER_HORIZONTAL)

                val tv = LayoutUtils.inflateTextView(
                    ctx,
                    params,
                    1
                )
                tv.setLines(1)
                tv.setGravity(Gravity.CENTER)
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                tv.setTextColor(0xFF010101.toInt())
                rl2.addView(tv)
            }

            // 종료버튼
            run {
                // Close button container with id 7 is bottom-aligned here;
                // setCloseButtonBackground later re-centres it vertically.
                var params = RelativeLayout.LayoutParams(closeBtnSize2, closeBtnSize2)
                params.addRule(ALIGN_PARENT_BOTTOM)
                params.addRule(ALIGN_PARENT_RIGHT)
                val closeBtn =
                    LayoutUtils.inflateRelativeLayout(ctx, params, 7)
                rl2.addView(closeBtn)


                run {
                    // The button is 60% of the container. Example: closeBtnSize2 99 gives a 59 px
                    // button.
                    var params = RelativeLayout.LayoutParams(
                        (closeBtnSize2 * 0.6).toInt(),
                        (closeBtnSize2 * 0.6).toInt()
                    ).apply {
                        addRule(CENTER_IN_PARENT)
                    }
                    val buttonView = LayoutUtils.inflateButton(
                        ctx,
                        params,
                        8
                    )

                    // The pressed state is added first because StateListDrawable uses the first
                    // matching entry, so the empty catch-all state must come last.
                    val sld = StateListDrawable()
                    run {
                        sld.addState(intArrayOf(android.R.attr.state_pressed), ResourceLoader.loadDrawable(context, AdListResButton.XButton.pressed))
                        sld.addState(intArrayOf(), ResourceLoader.loadDrawable(context, AdListResButton.XButton.normal))

                    }

                    Utils.setBackground(buttonView, sld)
                    // Closing goes through removeFromParent, so the completion listener fires.
                    buttonView.setOnClickListener { removeFromParent() }
                    closeBtn.addView(buttonView)
                }
            }

            // web view
            run {
                // The web area sits below the title bar (0x3f4) and above the bottom bar (0x3f3);
                // RelativeLayout resolves these rules only against siblings in the same parent,
                // which is rl below.
                var paramRl = LayoutParams(-1, -1)
                paramRl.addRule(BELOW, 0x3f4)
                paramRl.addRule(ABOVE, 0x3f3)

                val rl_2 = LayoutUtils.inflateRelativeLayout(
                    ctx,
                    paramRl,
                    0x3f5
                )

                // drawable
                run {
                    run {
                        var res = 8

                        val bitmap: Bitmap? = ResourceLoader.loadBitmap(res)
                        var b: Drawable? = null
                        if (bitmap != null) {
                            b = NinePatchHelper.createNinePathWithCapInsets(
                                context,
                                bitmap, 1, 21, 3, 23,
                                Rect(13, 0, 13, 0)
                            )
                        }
                        Utils.setBackground(rl_2, b)

                    }
                }

                var paramWebView = RelativeLayout.LayoutParams(-1, -1)
                val webView =
                    LayoutUtils.inflateWebView(
                        ctx,
                        paramWebView,
                        0xa
                    )
                // Page script can run, which the alert and confirm handlers below depend on.
                webView.getSettings().setJavaScriptEnabled(true)
                webView.getSettings().setDefaultTextEncodingName("utf-8")
                run {
                    // Page alerts and confirms are shown as native dialogs. Returning true tells
                    // the WebView the dialog is handled, so each button must settle result with
                    // confirm or cancel. An alert offers only the confirming button.
                    webView.setWebChromeClient(object : WebChromeClient() {
                        override fun onJsAlert(
                            view: WebView,
                            url: String,
                            message: String,
                            result: JsResult
                        ): Boolean {
                            Utils.showAlert(
                                view.context,
                                null,
                                message,
                                null,
                                { _, _ -> result.confirm() },
                                false
                            )
                            return true
                        }

                        override fun onJsConfirm(
                            view: WebView,
                            url: String,
                            message: String,
                            result: JsResult
                        ): Boolean {
                            Utils.showAlert(
                                view.context,
                                null,
                                message,
                                null,
                                { _, _ -> result.confirm() },
                                null,
                                { _, _ -> result.cancel() },
                                false
                            )
                            return true
                        }
                    })
                }
                webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
                // The page client gets this overlay.
                webView.webViewClient = PageWebViewClient(this)
                // Key events on the web view are forwarded to this view's onKeyDown, so back
                // navigates history or closes the overlay.
                webView.setOnKeyListener(object : OnKeyListener {
                    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                        return onKeyDown(keyCode, event)
                    }
                })

                rl_2.addView(webView)
            }


            // The bars are added before the web area whose rules refer to them.
            rl.addView(rlTemp)
            rl.addView(rl2)
            rl.addView(rl_2)

            // progress bar
            run {
                // The spinner is square, sized to the title height, and added last so it draws
                // over the popup layers.
                val pbId = 9
                val pbSize = titleHeight

                var params = RelativeLayout.LayoutParams(pbSize, pbSize)
                params.addRule(CENTER_IN_PARENT)

                val progressBar =
                    LayoutUtils.inflateProgressBar(ctx, params, pbId)
                // The spinner gets the same key handling, since showProgress gives it focus.
                progressBar.setOnKeyListener { v, keyCode, event -> onKeyDown(keyCode, event) }
                rl.addView(progressBar)

            }

            rl0.addView(rl)
        }
        addView(rl0)

        // In progress mode the three popup layers start invisible, leaving only the dim layer and
        // the spinner until showWebView runs.
        if (progressMode) {
            hideWebView()
        }
    }

    /**
     * Returns true when the URL was handled outside the WebView, in which case the overlay is
     * already closed. Returns false when the WebView should load it: null, about:blank, and plain
     * http or https pages.
     */
    fun handleUrl(url: String?): Boolean {
        url ?: return false
        if (url == "about:blank") return false

        var url = url;
        if (url.startsWith("http://market.android.com/", false))
            url = url.replace("http://market.android.com/", "market://");

        else if (url.startsWith("https://market.android.com/", false))
            url = url.replace("https://market.android.com/", "market://");

        else if (url.startsWith("http://play.google.com/store/apps/", false))
            url = url.replace("http://play.google.com/store/apps/", "market://");

        else if (url.startsWith("https://play.google.com/store/apps/", false))
            url = url.replace("https://play.google.com/store/apps/", "market://");

        if (url.startsWith("market://", false)
            || url.startsWith("tstore://", false)
            || url.startsWith("cstore://", false)
            || url.startsWith("ozstore://", false)
            || url.startsWith("onestore://", false)
        ) {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setData(Uri.parse(url))
                if (url.startsWith("market://", false)) {
                    intent.setPackage("com.android.vending")
                }
                Utils.setFlagForMarket(intent, false)
                context.startActivity(intent)
            } catch (e: Exception) {
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setData(Uri.parse(url))
                    if (url.startsWith("market://", false)) {
                        intent.setPackage("com.android.vending")
                    }
                    Utils.setFlagForMarket(intent, true)
                    context.startActivity(intent)
                } catch (e: Exception) {
                    Utils.showAlert(
                        context,
                        Resources.getResources().error_market_not_installed
                    )
                }
            }
            removeFromParent()
            return true
        } else if (url.startsWith("intent:", false)) {
            // pf is package
            var pf: String? = null
            var intent: Intent? = null
            // intent: URLs are parsed, marked browsable, and stripped of explicit component and
            // selector, so only the package and data pick the target. Without a package nothing is
            // launched and an error alert is shown instead.
            try {
                intent = Intent.parseUri(url, 0)
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.setComponent(null)
                intent.setSelector(null)
                pf = intent.getPackage()
                if (pf != null) {

                    Utils.setFlagForMarket(intent, false)
                    context.startActivity(intent)
                } else {
                    Utils.showAlert(context, Resources.getResources().error_no_market)
                }
            } catch (e: URISyntaxException) {
                Utils.showAlert(context, Resources.getResources().error_no_market)
            } catch (e: ActivityNotFoundException) {
                // try market url
                Log.d(
                    "TNK_AD",
                    "no activity found for this intent.. try to go to Googleplay..."
                )
                // pf was read before startActivity, so the store fallback opens the page for the
                // intent's package.
                Utils.goAndroidMarket(context, pf, false)
            } catch (e: Exception) {
                // Other failures get one retry with the market flag set to true, then the same
                // store fallback.
                try {
                    Utils.setFlagForMarket(intent, true)
                    context.startActivity(intent)
                } catch (ex: Exception) {
                    // try market url
                    Log.d(
                        "TNK_AD",
                        "no activity found for this intent.. try to go to Googleplay..."
                    )
                    Utils.goAndroidMarket(context, pf, false)
                }
            }
            removeFromParent()
            return true
        } else if (url.startsWith("close://", false)) {
            removeFromParent()
            return true
        } else if (url.startsWith("http://", false)
            || url.startsWith("https://", false)
        ) {
            // left to the web view
        } else {
            // other scheme
            try {
                // Any other scheme is handed to the system, and a failure is silently ignored; the
                // overlay closes in both cases.
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setData(Uri.parse(url))
                Utils.setFlagForMarket(intent, false)
                context.startActivity(intent)
            } catch (e: Exception) {
            }
            removeFromParent()
            return true
        }
        return false
    }


    /**
     * Looks up id 0xa, the WebView created in initViews.
     */
    private fun getWebView(): WebView {
        return findViewById(0xa)
    }

    /**
     * Hides the spinner with id 9 and removes it from layout.
     */
    fun hideProgress() {
        val progressBar = findViewById<ProgressBar>(9)
        progressBar.visibility = View.GONE
    }

    /**
     * Hides only the title bar, bottom bar and web area; the dim layer and the spinner stay as
     * they are.
     */
    fun hideWebView() {
        findViewById<View>(0x3f4).visibility = View.INVISIBLE
        findViewById<View>(0x3f3).visibility = View.INVISIBLE
        findViewById<View>(0x3f5).visibility = View.INVISIBLE
    }

    /**
     * handleUrl decides first; when it returns true the overlay is already removed and nothing is
     * loaded.
     */
    fun load(url: String) {
        if (handleUrl(url)) {
            return
        }

        val webView = getWebView()
        if (webView != null) {
            webView.loadUrl(url)
        }

        // delay
        if (!skipDelay && System.currentTimeMillis() - createdAt > 700L) {
            if (!bannerAd) {
                showWebView()
            } else {
                removeFromParent()
            }
        }
    }

    /**
     * Consumes only a back key-down: it goes back in history when possible and closes the overlay
     * otherwise. Back key-up and all other keys return false.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            val webView = getWebView()
            if (webView != null && webView.canGoBack()) {
                getWebView()?.goBack()
            } else {
                removeFromParent()
            }
            return true
        }
        return false
    }

    /**
     * Focus returns to parentView first so key events stop arriving here, then the view is
     * detached from whichever ViewGroup holds it. The listener fires even when there is no parent,
     * so each call notifies again.
     */
    fun removeFromParent() {
        parentView.requestFocus()

        val rl0 = getParent()
        if (rl0 is ViewGroup) {
            rl0.removeView(this)
        }
        completeListener?.onComplete()
    }

    fun setBottomText(text: String?) {
        // Id 2 exists only in the bottom bar built by createBottomLayout, and a replaced bar
        // starts empty.
        val tv: TextView = findViewById(2)
        tv.text = text
    }

    /**
     * Swaps the close button drawable and moves both the title text and the close container from
     * bottom-aligned to vertically centred, with the container resized to closeButtonSize.
     */
    fun setCloseButtonBackground(drawable: Drawable?) {
        val buttonView: Button = findViewById(8)
        buttonView.background = drawable

        val titleParams = RelativeLayout.LayoutParams(-1, -1)
            .apply { addRule(CENTER_IN_PARENT) }

        val tv: TextView = findViewById(1)
        tv.layoutParams = titleParams


        findViewById<RelativeLayout>(7).apply {
            layoutParams = RelativeLayout.LayoutParams(closeButtonSize, closeButtonSize)
                .apply {
                    addRule(CENTER_VERTICAL)
                    addRule(ALIGN_PARENT_RIGHT)
                }
        }
    }

    fun setTitle(title: String?) {
        val tv = findViewById<TextView>(1);
        // defaultTitle, when set, takes precedence over the given title.
        tv.text = if (!Utils.isNull(defaultTitle)) defaultTitle else title
    }

    /**
     * Recolors the title bar and replaces the bottom bar with a newly built one in the same color.
     * The new bar keeps id 1011 (0x3f3), so lookups and the web area's ABOVE rule still find it,
     * but its text view is new and any earlier bottom text is lost. The web area is turned white.
     */
    fun setTitleBottomLayoutColor(color: Int) {
        findViewById<RelativeLayout>(0x3f4).setBackgroundColor(color)

        val rl_3 = findViewById<RelativeLayout>(0x3f3)
        findViewById<ViewGroup>(0x3f2).apply {
            removeView(rl_3);
            addView(createBottomLayout()!!.apply { setBackgroundColor(color) })
        }

        findViewById<RelativeLayout>(0x3f5).setBackgroundColor(Color.parseColor("#FFFFFF"))
    }

    fun setTitleBottomTextColor(color: Int) {
        // Applies the color to both the title text (1) and the bottom text (2).
        findViewById<TextView>(1).setTextColor(color)
        findViewById<TextView>(2).setTextColor(color)
    }

    fun showProgress() {
        val progressBar = findViewById<ProgressBar>(9);
        progressBar.visibility = View.VISIBLE
        // Focus moves to the spinner so its key listener receives back presses while it shows.
        progressBar.requestFocus()
    }

    /**
     * Makes the three layers hidden by hideWebView visible again.
     */
    fun showWebView() {
        Logger.d("# showWebView...");
        findViewById<View>(0x3f4).visibility = View.VISIBLE
        findViewById<View>(0x3f3).visibility = View.VISIBLE
        findViewById<View>(0x3f5).visibility = View.VISIBLE
    }

    companion object {
        /**
         * Always uses id 0x5f, which getCurrentAdWebView searches for, and sizes the view to the
         * inner parent size from initViews. 0xffffff has zero alpha, so this background is fully
         * transparent and replaces the grey set in initViews.
         */
        fun inflate(
            parentView: ViewGroup,
            progressMode: Boolean,
            isBannerAd: Boolean = false
        ): AdWebView {
            var view = AdWebView(parentView, progressMode, 0x5f)

            view.bannerAd = isBannerAd
            view.layoutParams = ViewGroup.LayoutParams(view.screenWidth, view.screenHeight)
            view.setBackgroundColor(0xffffff)
            // makes the overlay consume clicks
            view.setOnClickListener { }

            return view
        }

        /**
         * Overload without the banner flag, for callers that cannot use the default argument.
         */
        fun inflate(parentView: ViewGroup, progressMode: Boolean): AdWebView {
            return inflate(parentView, progressMode, false)
        }

        /**
         * Does nothing when parentView is null. inflate is called with progress mode on, so the
         * layers start hidden until load's delay check or showWebView. The view is added to
         * parentView's parent when that is a ViewGroup. Focus is requested so back keys reach
         * onKeyDown. The listener and title are set before load because load may close the overlay
         * at once and fire the listener.
         */
        fun popup(
            title: String?,
            url: String,
            parentView: ViewGroup?,
            listener: TnkAdOnCompleteListener?,
            progressMode: Boolean,
            isBannerAd: Boolean
        ) {
            if (parentView == null) return

            var view = inflate(parentView, true, isBannerAd)

            var pv: ViewGroup = parentView
            if (pv.parent is ViewGroup) {
                pv = pv.parent as ViewGroup;
            }
            pv.addView(view)
            view.isFocusableInTouchMode = true
            view.isFocusable = true
            view.requestFocus()
            view.completeListener = listener
            view.setTitle(title)
            view.load(url)
        }

        fun popup(
            title: String?,
            url: String,
            parentView: ViewGroup?,
            progressMode: Boolean
        ) {
            // Shorthand with no listener and no banner flag.
            popup(title, url, parentView, null, progressMode, false)
        }


        fun getCurrentAdWebView(activity: Activity?): AdWebView? {
            // Finds the overlay by id 0x5f in the activity; the nullable cast yields null when
            // nothing has that id.
            return LayoutUtils.getViewById(activity, 0x5f) as AdWebView?
        }

        fun removeCurrentAdWebView(activity: Activity?) {
            val awv = getCurrentAdWebView(activity)
            // Closing goes through removeFromParent, so the listener fires just as it does for the
            // close button.
            awv?.removeFromParent()
        }
    }

}
