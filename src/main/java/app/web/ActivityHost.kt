/*
 * Builds the web offer-wall screen as a RelativeLayout. It inflates a container holding a progress
 * bar and a close button, themes both from SdkState, creates the CustomWebView, and then starts
 * the config load through AdRequestLoader. The loaded WallConfig is kept in offerInfo and names
 * the JavaScript functions that keyboard changes and back presses call in the page. The bridge
 * client shows or hides the close button or sets closeHidden, and notifyPageReady reads
 * closeHidden to decide whether a back press goes to the page. Methods that read offerInfo assume
 * the config has already arrived.
 */
package app.web

import adid.SdkState
import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import app.callbacks.ActionDispatcher
import app.ui.listener.TabClickListener
import app.wall.data.AdTypeInfo
import app.wall.data.WallConfig
import kr.veltefen.naswallkit.R
import kr.veltefen.naswallkit.ui.webview.AppLifecycleObserver
import galtavio.response.AdRequestLoader

internal class ActivityHost(
    val offerType: AdTypeInfo,
    activity: Activity,
    var listener: EventListener,
) : RelativeLayout(activity) {
    /**
     * Null until the config load answers; invokeCloseCallback and notifyPageReady dereference it
     * with !!, so calling them earlier throws.
     */
    var offerInfo: WallConfig? = null
    var activity: Activity
    var progressBar: ProgressBar? = null
    val uiContainer: RelativeLayout
    val closeButton: RelativeLayout
    val closeButtonImage: ImageView
    val pageState: CustomWebView
    var window: Window
    val appLifecycleObserver: AppLifecycleObserver
    /**
     * Used only by the embed wall, which has no visible close button: the page sets it with
     * hideclose and clears it with showclose.
     */
    var closeHidden: Boolean = false
    var active: Boolean
    /**
     * Last keyboard state sent to the page; it starts at false, so an initial "keyboard closed"
     * report sends nothing.
     */
    var lastMode : Boolean = false
    // The same parts under the names the config callback (ActionDispatcher, as OfferWallController) uses.
    var config: WallConfig? get() = offerInfo; set(value) { offerInfo = value }
    val webView: CustomWebView get() = pageState
    val wallType: AdTypeInfo get() = offerType
    val container: RelativeLayout get() = uiContainer
    val overlayView: ProgressBar? get() = progressBar
    val toolbar: RelativeLayout get() = closeButton
    val options: AppLifecycleObserver get() = appLifecycleObserver
    fun setupToolbar(bgColor: String, fgColor: String) = setCloseButtonColors(bgColor, fgColor)

    init {
        this.active = false
        this.activity = activity
        this.window = this.activity.getWindow()
        this.appLifecycleObserver = AppLifecycleObserver(this)

        // 레이아웃을 불러온다.
        LayoutInflater.from(getContext()).inflate(R.layout.web_view_container, this, true)

        // 요소 추출
        uiContainer = findViewById(R.id.ui_container)
        progressBar = findViewById(R.id.progress_bar)
        closeButton = findViewById(R.id.close_btn)
        closeButtonImage = findViewById(R.id.close_btn_image)

        if (progressBar != null) {
            val progressTint = if (SdkState.isDarkTheme) Color.parseColor("#CCFFFFFF") else Color.parseColor("#CC000000")
            progressBar!!.setIndeterminateTintList(ColorStateList.valueOf(progressTint))
        }

        val isDarkTheme = SdkState.isDarkTheme

        // 임베드 오퍼는 닫기 버튼을 숨긴다.
        if (listOf(AdTypeInfo.EMBED_OFFER_WALL).contains(offerType)) {
            closeButton.setVisibility(View.GONE)
        } else if (offerType.hasCloseButton()) {
            // Background and icon colours swap with the theme, so the icon always contrasts with
            // its circle.
            val color1 = if (isDarkTheme) "#CCFFFFFF" else "#CC000000"
            val color2 = if (isDarkTheme) "#CC000000" else "#CCFFFFFF"
            setCloseButtonColors(color1, color2)
            closeButton.setOnClickListener(TabClickListener(this, 2))
        }

        pageState = CustomWebView(activity, BridgeHolder(this, 4))

        // 정보 로딩 (once the page view exists: a ready SDK answers at once)
        AdRequestLoader.load(ActionDispatcher(this, 5))
    }

    /** 닫기 버튼 색상 적용 */
    fun setCloseButtonColors(strBgColor: String, strFgColor: String) {
        // A corner radius far larger than the view turns the rectangle into a pill or circle;
        // Color.parseColor throws on a malformed string, including ones passed from the page
        // through closecolor.
        val drawable = GradientDrawable()
        drawable.setShape(GradientDrawable.RECTANGLE)
        drawable.setCornerRadius(1000F)
        drawable.setColor(Color.parseColor(strBgColor))
        closeButtonImage.setBackground(drawable)
        closeButtonImage.setColorFilter(Color.parseColor(strFgColor), PorterDuff.Mode.SRC_IN)
    }

    /** 키보드 표시 상태가 바뀌면 해당 자바스크립트 함수를 호출한다. */
    fun invokeCloseCallback(bOpenKeybord: Boolean)
    {
        // Sends only on a change: open after closed calls showKeyboardFn, and a repeated open does
        // nothing.
        if( bOpenKeybord != lastMode)
        {
            lastMode = bOpenKeybord
            val cmd = if (bOpenKeybord) offerInfo!!.showKeyboardFn else offerInfo!!.hideKeyboardFn
            val descriptor = "javascript:" + cmd + "()"
            pageState.loadUrl(descriptor)
        }
    }
    /** 웹 페이지의 뒤로 가기 함수를 호출한다. 호출했으면 true */
    fun notifyPageReady(): Boolean {
        // Returns true when the back press was passed to the page's backFn. An embed wall does
        // this only while the page has hidden its close button; every other type always does.
        if (listOf(AdTypeInfo.EMBED_OFFER_WALL).contains(offerType)) {
            if (closeHidden) {
                pageState.loadUrl("javascript:" + offerInfo!!.backFn + "()")
                return true
            }
        } else {
            pageState.loadUrl("javascript:" + offerInfo!!.backFn + "()")
            return true
        }
        return false
    }
}
