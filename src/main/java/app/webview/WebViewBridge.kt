/*
 * Exposes Kotlin methods to page JavaScript and turns each call into an Android Message posted to
 * the shared handler, so the work is queued there instead of being done inline on the WebView's
 * background bridge thread that invokes @JavascriptInterface methods. Each method uses a fixed
 * message code and, when the call has arguments, packs them into a Bundle under string keys that
 * the handler must read back with matching types. Overloads are separate entry points for
 * JavaScript calls with different argument counts; some share a code and some do not. The
 * companion function works the other way, pushing a JSON string into the page.
 */
package app.webview

import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.di.AppLogger
import util.StringUtils

/**
 * 웹 페이지의 자바스크립트 호출을 핸들러 메시지로 전달하는 브리지
 */
class WebViewBridge(@JvmField val handler: WebMessageHandler) {

    /**
     * All four values are stored as strings here, so the handler for code 100 must read
     * extra_toon_idx with getString, unlike code 114 below, which stores the same key as an Int.
     */
    @JavascriptInterface
    fun openViewer(toon_idx: String, art_idx: String, ep: String, title: String) {
        AppLogger.debug("openViewer :: toon_idx :: $toon_idx :: art_idx :: $art_idx :: ep :: $ep :: title :: $title")
        val bundle = Bundle()
        bundle.putString("extra_toon_title", title)
        bundle.putString("extra_toon_idx", toon_idx)
        bundle.putString("extra_art_idx", art_idx)
        bundle.putString("extra_ep", ep)
        // obtainMessage returns a pooled Message already targeted at this handler, and
        // sendToTarget enqueues it; the bridge returns to JavaScript without waiting for the
        // message to be handled.
        handler.obtainMessage(100).apply {
            data = bundle
        }.sendToTarget()
    }

    /**
     * Sends code 101 with the verification flag and the sex string exactly as JavaScript passed
     * them; no checking is done here.
     */
    @JavascriptInterface
    fun adultVerificated(isAdultVerificated: Boolean, sex: String) {
        AppLogger.debug("adultVerificated :: isAdult :: $isAdultVerificated / sex :: $sex")
        val bundle = Bundle()
        bundle.putBoolean("extra_adult_verify", isAdultVerificated)
        bundle.putString("extra_adult_verify_sex", sex)
        handler.obtainMessage(101).apply {
            data = bundle
        }.sendToTarget()
    }

    /**
     * Code 102 carries only the coin count, under extra_user_coin, and writes no log line.
     */
    @JavascriptInterface
    fun completedRedeemCoupon(coin: Int) {
        val bundle = Bundle()
        bundle.putInt("extra_user_coin", coin)
        handler.obtainMessage(102).apply {
            data = bundle
        }.sendToTarget()
    }


    /**
     * Result, payment type and price all go into one Bundle for code 103, although the log line
     * records only the first two.
     */
    @JavascriptInterface
    fun completedPurchase(isSuccess: Boolean, paymentType: String, price: Int) {
        AppLogger.debug("completedPurchase :: result :: $isSuccess :: paymentType :: $paymentType")
        val bundle = Bundle()
        bundle.putBoolean("extra_purchase_result", isSuccess)
        bundle.putString("extra_purchase_type", paymentType)
        bundle.putInt("extra_purchase_price", price)
        handler.obtainMessage(103).apply {
            data = bundle
        }.sendToTarget()
    }

    @JavascriptInterface
    fun previewFree() {
        handler.obtainMessage(104).sendToTarget()
    }

    /**
     * Both controllViewerMenuBar overloads send code 105, so the handler can tell them apart only
     * by whether the message carries a Bundle with extra_menubar_view.
     */
    @JavascriptInterface
    fun controllViewerMenuBar() {
        handler.obtainMessage(105).sendToTarget()
    }

    @JavascriptInterface
    fun controllViewerMenuBar(isView: String) {
        val bundle = Bundle().apply { putString("extra_menubar_view", isView) }
        handler.obtainMessage(105).apply {
            data = bundle
        }.sendToTarget()
    }

    @JavascriptInterface
    fun notifyViewerEndPoint() {
        handler.obtainMessage(108).sendToTarget()
    }

    /**
     * Delegating with an empty backUrl means code 109 always carries extra_back_url, so the
     * handler sees an empty string rather than a missing key; since both overloads log, one call
     * through this entry point writes two log lines.
     */
    @JavascriptInterface
    fun notifySignIn(isLogin: Boolean) {
        AppLogger.debug("notifySignIn :: isLogin :: $isLogin")
        notifySignIn(isLogin, "")
    }

    /**
     * backUrl is nullable, so a null from JavaScript is stored as a null value under
     * extra_back_url and getString returns null for it.
     */
    @JavascriptInterface
    fun notifySignIn(isLogin: Boolean, backUrl: String?) {
        AppLogger.debug("notifySignIn :: isLogin :: $isLogin | backUrl :: $backUrl")
        val bundle = Bundle()
        bundle.putBoolean("extra_signin_islogin", isLogin)
        bundle.putString("extra_back_url", backUrl)
        handler.obtainMessage(109).apply {
            data = bundle
        }.sendToTarget()

    }

    /**
     * sendMessage with a freshly obtained message has the same effect as sendToTarget or
     * sendEmptyMessage used elsewhere: code 106 with no data.
     */
    @JavascriptInterface
    fun notifyFacebookCertifyCompleted() {
        handler.sendMessage(handler.obtainMessage(106))
    }

    /**
     * The three notifyGoToCertify overloads are chosen by argument count and each maps to its own
     * code: no argument gives 107, one string gives 146, two strings give 124.
     */
    @JavascriptInterface
    fun notifyGoToCertify() {
        handler.obtainMessage(107).sendToTarget()
    }

    @JavascriptInterface
    fun notifyGoToCertify(strPass: String) {
        AppLogger.debug("notifyGoToCertify :: strPass :: $strPass")
        val bundle = Bundle().apply { putString("extra_certification_pass", strPass) }
        handler.obtainMessage(146).apply {
            data = bundle
        }.sendToTarget()
    }

    @JavascriptInterface
    fun notifyGoToCertify(type: String, ref: String) {
        AppLogger.debug("notifyGoToCertify :: type :: $type / ref :: $ref")
        val bundle = Bundle()
        bundle.putString("extra_webview_type", type)
        bundle.putString("extra_webview_ref", ref)
        handler.obtainMessage(124).apply {
            data = bundle
        }.sendToTarget()
    }

    /**
     * ref goes under extra_webview_ref, the same key notifyGoToCertify uses for code 124, so
     * receivers tell the two apart by message code.
     */
    @JavascriptInterface
    fun openWebBrowser(ref: String) {
        AppLogger.debug("openWebBrowser :: url :: $ref")
        handler.obtainMessage(116).apply {
            data = Bundle().apply { putString("extra_webview_ref", ref) }
        }.sendToTarget()
    }

    /**
     * noticeNo may be null; putString keeps the null, so a receiver gets null rather than an empty
     * string.
     */
    @JavascriptInterface
    fun openNotiList(noticeNo: String?) {
        AppLogger.debug("openNotiList :: noticeNo :: $noticeNo")
        handler.obtainMessage(117).apply {
            data = Bundle().apply { putString("extra_notice_no", noticeNo) }
        }.sendToTarget()
    }

    @JavascriptInterface
    fun openToonListCompleted(subIdx: String) {
        AppLogger.debug("openToonListCompleted subIdx = $subIdx")
        handler.obtainMessage(119).apply {
            data = Bundle().apply { putString("extra_sub_index", subIdx) }
        }.sendToTarget()
    }

    @JavascriptInterface
    fun openToonRankingList(genre: String) {
        AppLogger.debug("openToonRankingList :: genre :: $genre")
        handler.obtainMessage(120).apply {
            data = Bundle().apply { putString("extra_top100_genre", genre) }
        }.sendToTarget()
    }

    /**
     * Code 139 carries no data; the code alone is the whole message.
     */
    @JavascriptInterface
    fun notifySignOut() {
        handler.sendEmptyMessage(139)
    }

    @JavascriptInterface
    fun viewComment() {
        handler.sendMessage(handler.obtainMessage(110))
    }

    /**
     * The count is forwarded as given with no bounds check, so zero or negative values reach the
     * handler for code 111 unchanged.
     */
    @JavascriptInterface
    fun notifyCommentCnt(commentCnt: Int) {
        val bundle = Bundle()
        bundle.putInt("extra_comment_cnt", commentCnt)
        handler.obtainMessage(111).apply {
            data = bundle
        }.sendToTarget()
    }

    @JavascriptInterface
    fun openCommentReport(commentIdx: Int) {
        AppLogger.debug("openCommentReport :: commentIdx :: $commentIdx")
        val bundle = Bundle()
        bundle.putInt("extra_comment_idx", commentIdx)
        handler.obtainMessage(112).apply {
            data = bundle
        }.sendToTarget()
    }

    @JavascriptInterface
    fun closeCommentReport() {
        handler.sendMessage(handler.obtainMessage(113))
    }

    @JavascriptInterface
    fun openEpisodeList(toonIdx: String, toonTitle: String, publishType: String) {
        AppLogger.debug("openEpisodeList :: toonIdx :: $toonIdx / toonTitle :: $toonTitle / publishType :: $publishType")
        val bundle = Bundle()
        // Integer.parseInt turns "42" into 42; text such as "" or "12a" throws
        // NumberFormatException here, before the message is built, so no code 114 message is sent
        // for that call.
        bundle.putInt("extra_toon_idx", Integer.parseInt(toonIdx))
        bundle.putString("extra_toon_title", toonTitle)
        bundle.putString("extra_toon_publish_type", publishType)
        handler.obtainMessage(114).apply {
            data = bundle
        }.sendToTarget()
    }

    @JavascriptInterface
    fun showCouponHistory() {
        handler.sendEmptyMessage(115)
    }

    /**
     * viewer_auto_continue is the result of util StringUtils.containsIgnoreCase on the raw payload
     * and "auto"; the payload is only searched, never parsed as JSON.
     */
    @JavascriptInterface
    fun notifyViewerNextEpisode(strJson: String?) {
        AppLogger.debug(":::: notifyViewerNextEpisode :: JS_VIEWER_NEXT :: auto ? $strJson")
        handler.obtainMessage(132).apply {
            data = Bundle().apply {
                putBoolean("viewer_auto_continue", StringUtils.containsIgnoreCase(strJson, "auto", true))
            }
        }.sendToTarget()
    }

    /**
     * The no-argument form sends the same code 132 with the flag fixed to false, so the handler
     * reads the same key from either form.
     */
    @JavascriptInterface
    fun notifyViewerNextEpisode() {
        handler.obtainMessage(132).apply {
            data = Bundle().apply { putBoolean("viewer_auto_continue", false) }
        }.sendToTarget()
    }

    @JavascriptInterface
    fun showCouponWebtoon() {
        handler.sendEmptyMessage(134)
    }

    @JavascriptInterface
    fun notifyLibLastEpiDialogShow() {
        handler.sendEmptyMessage(135)
    }

    @JavascriptInterface
    fun notifyLibLastEpiDialogClose() {
        handler.sendEmptyMessage(136)
    }

    @JavascriptInterface
    fun notifyViewerPrevEpisode() {
        handler.sendEmptyMessage(137)
    }

    /**
     * Email goes out with code 125 and the SNS id with code 133, so each arrives as a separate
     * message.
     */
    @JavascriptInterface
    fun notifySnsLoginUserEmail(email: String) {
        AppLogger.debug("notifySnsLoginUserEmail :: email :: $email")
        val bundle = Bundle().apply { putString("extra_snslogin_user_email", email) }
        handler.obtainMessage(125).apply {
            data = bundle
        }.sendToTarget()
    }

    @JavascriptInterface
    fun notifySnsLoginUserSnsId(snsId: String) {
        AppLogger.debug("notifySnsLoginUserSnsId ::  snsId :: $snsId")
        val bundle = Bundle().apply { putString("extra_snslogin_user_id", snsId) }
        handler.obtainMessage(133).apply {
            data = bundle
        }.sendToTarget()
    }

    /**
     * isAuto stays a string; no Boolean conversion is done before it reaches code 141.
     */
    @JavascriptInterface
    fun notifyAutoRunState(isAuto: String) {
        AppLogger.debug("notifyAutoRunState :: isAuto :: $isAuto")
        val bundle = Bundle().apply { putString("extra_viewer_auto_run", isAuto) }
        handler.obtainMessage(141).apply {
            data = bundle
        }.sendToTarget()
    }


    /**
     * This and the following navigation calls post bare codes with no Bundle.
     */
    @JavascriptInterface
    fun openFreeCoins() {
        handler.sendEmptyMessage(123)
    }

    @JavascriptInterface
    fun openInApp() {
        handler.sendEmptyMessage(122)
    }

    @JavascriptInterface
    fun openToonListFree() {
        handler.sendEmptyMessage(121)
    }

    @JavascriptInterface
    fun openToonListWeekly() {
        handler.sendEmptyMessage(118)
    }

    @JavascriptInterface
    fun openWaitForFree() {
        handler.sendEmptyMessage(140)
    }

    @JavascriptInterface
    fun notifyWebViewClose() {
        handler.sendEmptyMessage(130)
    }

    @JavascriptInterface
    fun goHome() {
        handler.obtainMessage(131).sendToTarget()
    }

    /**
     * The one-argument form uses code 143 and the three-argument form uses 147; both store
     * needCoin under the same key, and only 147 also carries isAll and payback as strings.
     */
    @JavascriptInterface
    fun notifyQuickPurchase(needCoin: Int) {
        AppLogger.debug("::: notifyQuickPurchase ::: needCoin :: $needCoin")
        val bundle = Bundle()
        bundle.putInt("needCoin", needCoin)
        handler.obtainMessage(143).apply {
            data = bundle
        }.sendToTarget()
    }

    @JavascriptInterface
    fun notifyQuickPurchase(needCoin: Int, isAll: String, payback: String) {
        AppLogger.debug("::: notifyQuickPurchase ::: needCoin :: $needCoin :: isAll :: $isAll :: payback :: $payback")
        val bundle = Bundle()
        bundle.putInt("needCoin", needCoin)
        bundle.putString("isAll", isAll)
        bundle.putString("payback", payback)
        handler.obtainMessage(147).apply {
            data = bundle
        }.sendToTarget()
    }

    @JavascriptInterface
    fun notifySetLike() {
        handler.sendEmptyMessage(128)
    }

    @JavascriptInterface
    fun notifyShowWebView(url: String) {
        // Logged at verbose level, unlike the debug logging of the other callbacks.
        AppLogger.verbose("notifyShowWebView :: NEW WEBVIEW ACTIVITY :: url :: $url")
        handler.obtainMessage(129).apply {
            data = Bundle().apply { putString("extra_web_browser_url", url) }
        }.sendToTarget()
    }

    /**
     * The keys are decoy and productID, with a capital ID that differs from the parameter name, so
     * receivers must use that exact spelling.
     */
    @JavascriptInterface
    fun notifySetPayment(decoy: String, productId: String) {
        AppLogger.debug("# notifySetPayment decoy :: $decoy | productId :: $productId")
        val bundle = Bundle()
        bundle.putString("decoy", decoy)
        bundle.putString("productID", productId)
        handler.obtainMessage(142).apply {
            data = bundle
        }.sendToTarget()
    }

    @JavascriptInterface
    fun notifyPopularList() {
        handler.obtainMessage(144).sendToTarget()
    }

    @JavascriptInterface
    fun notifyPopularCharacter() {
        handler.obtainMessage(145).sendToTarget()
    }

    /**
     * The coin value travels as a string under extra_auth_event_coin, unlike the Int coin count
     * that completedRedeemCoupon sends with code 102.
     */
    @JavascriptInterface
    fun notifyAuthEventCompleted(coin: String, authEvent: String) {
        AppLogger.debug("## notifyAuthEventCompleted :: coin :: $coin | authEvent :: $authEvent")
        handler.obtainMessage(150).apply {
            data = Bundle().apply {
                putString("extra_auth_event_coin", coin)
                putString("extra_auth_event", authEvent)
            }
        }.sendToTarget()
    }

    @JavascriptInterface
    fun notifyGiftBox() {
        handler.obtainMessage(148).sendToTarget()
    }

    @JavascriptInterface
    fun notifyGotoCustomerCenter(tabIdx: Int) {
        AppLogger.debug("notifyGotoCustomerCenter :: tabIdx :: $tabIdx")
        // tabIdx is passed through as an Int under extra_customer_center_tab_idx without a range
        // check.
        handler.obtainMessage(138).apply {
            data = Bundle().apply {
                putInt("extra_customer_center_tab_idx", tabIdx)
            }
        }.sendToTarget()
    }

    @JavascriptInterface
    fun notifyEventCoinExtra(extra: String) {
        AppLogger.debug("## notifyEventCoinExtra :: JS_EVENT_COIN_EXTRA :: extra :: $extra")
        // The extra string is forwarded unparsed under coin_event_extra.
        handler.obtainMessage(149).apply {
            data = Bundle().apply { putString("coin_event_extra", extra) }
        }.sendToTarget()
    }

    @JavascriptInterface
    fun notifyShowAuthEventModal() {
        handler.obtainMessage(151).sendToTarget()
    }

    companion object {

        /**
         * Backslashes must be doubled first: for input a'b\c, doubling gives a'b\\c and quoting
         * then gives a\'b\\c, but quoting first would give a\'b\c and doubling would turn it into
         * a\\'b\\c, ending the literal at the quote. Raw line breaks are replaced because they are
         * not allowed inside a single-quoted JavaScript literal.
         */
        @JvmStatic
        fun loadFreepassScript(webView: WebView, strJson: String) {
            // 자바스크립트 문자열 리터럴 안에 넣기 전에 특수 문자를 이스케이프
            val escaped = strJson.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r")
            // The escaped text sits between single quotes, so double quotes need no escaping
            // inside it.
            val jsMethod = "javascript:setFreepass('$escaped')"
            AppLogger.debug("notiToWebAutoRun :: jsMethod :: $jsMethod")
            // loadUrl with a javascript: URL evaluates the script in the page currently loaded,
            // and as a WebView method it must be called on the thread that owns the WebView.
            webView.loadUrl(jsMethod)
        }
    }
}
