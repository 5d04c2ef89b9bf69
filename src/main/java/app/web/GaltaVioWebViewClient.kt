/*
 * Steers the wall's WebView. It cancels SSL errors, removes the loading indicator when a page
 * finishes, records each started URL and intercepts navigation. URLs on the SDK's native scheme
 * are commands: the host names the action and query parameters carry its arguments, and all such
 * URLs are consumed. intent:, market:, tel: and mailto: URLs are passed to other apps. Results go
 * back to the page as javascript: URLs built by evaluateJs, using the success name chosen by
 * runCallback or the failure name in cbf. Every handler reaches the ActivityHost through the
 * CustomWebView's bridge.
 */
package app.web

import adid.SdkConstants
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.util.Log
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import app.flow.WebViewHolder
import galtavio.GaltaVioSdk
import app.util.UrlSigner
import app.wall.data.AdTypeInfo
import galtavio.response.ConfigAdLoader

internal class GaltaVioWebViewClient(val container: WebViewHolder) : WebViewClient() {

    override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {}

    override fun onReceivedError(view: WebView, request: WebResourceRequest?, error: WebResourceError?) {}

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError?) {
        // Cancelling stops the load on any certificate error.
        handler.cancel()
    }

    override fun onPageFinished(view: WebView, url: String?) {
        // Assumes the holder's view is a CustomWebView whose bridge host is an ActivityHost; any
        // other type makes the cast throw.
        val bridge = (container.webView as CustomWebView).bridge

        val host = bridge.host as ActivityHost
        val progressBar = host.progressBar

        // Remove loading indicator
        if (progressBar != null) {
            // The field is cleared after removal, so later page finishes skip this block and the
            // indicator goes away only once.
            host.uiContainer.removeView(progressBar)
            host.progressBar = null
        }
        super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        (this.container.webView as CustomWebView).lastLoadUrl = url
        super.onPageStarted(view, url, favicon)
    }

    /** 네이티브 브릿지 요청 처리 */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val requestUrl = request.url
        val webView = container.webView
        val bridgeManager = (webView as CustomWebView).bridge
        try {
            // From here on every native-scheme URL returns true, even when it is unknown or a
            // colour command is ignored, so the WebView never tries to load it.
            if (requestUrl.scheme != null && requestUrl.scheme.equals(SdkConstants.NATIVE_SCHEME, ignoreCase = true)) {
                val host = requestUrl.host
                if (host.equals("close", ignoreCase = true)) {
                    // 페이지 닫기
                    val activityHost = bridgeManager.host as ActivityHost
                    // close and finish are handled the same way: the listener decides how the host
                    // goes away.
                    activityHost.listener.onClose(activityHost)
                    return true
                } else if (host.equals("finish", ignoreCase = true)) {
                    // 페이지 닫기
                    val activityHost = bridgeManager.host as ActivityHost
                    activityHost.listener.onClose(activityHost)
                    return true
                } else if (host.equals("apprun", ignoreCase = true)) {
                    // 설치된 앱 실행
                    handleAppRun(view, requestUrl)
                    return true
                } else if (host.equals("bgcolor", ignoreCase = true)) {
                    // 배경 색상 적용
                    val bgColor = requestUrl.getQueryParameter("color")
                    if (bgColor != null) {
                        val activityHost = bridgeManager.host as ActivityHost
                        // Background colour changes are forwarded only for types that show a close
                        // button; otherwise the URL is still consumed at the final return.
                        if (activityHost.offerType.hasCloseButton()) {
                            activityHost.listener.onBackgroundColor(activityHost, bgColor)
                            return true
                        }
                    }
                } else if (host.equals("closecolor", ignoreCase = true)) {
                    // 닫기 버튼 색상 적용
                    val colorBg = requestUrl.getQueryParameter("bg")
                    val colorFg = requestUrl.getQueryParameter("fg")
                    // Both bg and fg must be present; with either one missing the button keeps its
                    // colours.
                    if (colorFg != null && colorBg != null) {
                        val activityHost = bridgeManager.host as ActivityHost
                        if (activityHost.offerType.hasCloseButton()) {
                            activityHost.setCloseButtonColors(colorBg, colorFg)
                            return true
                        }
                    }
                } else if (host.equals("showclose", ignoreCase = true)) {
                    // 닫기 버튼 표시
                    val activityHost = bridgeManager.host as ActivityHost
                    val offerType = activityHost.offerType
                    // Types with a close button toggle its visibility; the embed wall has none, so
                    // the flag is recorded for notifyPageReady to read instead.
                    if (offerType.hasCloseButton()) {
                        activityHost.closeButton.setVisibility(View.VISIBLE)
                        return true
                    } else if (listOf(AdTypeInfo.EMBED_OFFER_WALL).contains(offerType)) {
                        activityHost.closeHidden = false
                        return true
                    }
                } else if (host.equals("hideclose", ignoreCase = true)) {
                    // 닫기 버튼 감춤
                    val activityHost = bridgeManager.host as ActivityHost
                    val offerType = activityHost.offerType
                    if (offerType.hasCloseButton()) {
                        activityHost.closeButton.setVisibility(View.GONE)
                        return true
                    } else if (listOf(AdTypeInfo.EMBED_OFFER_WALL).contains(offerType)) {
                        activityHost.closeHidden = true
                        return true
                    }
                } else if (!host.equals("join", ignoreCase = true)) {
                    if (host.equals("joinurl", ignoreCase = true)) {
                        val callback = EpisodeListFragment(this, view, requestUrl)
                        val activityHost = bridgeManager.host as ActivityHost
                        // The page request is wrapped in a callback and deferred until the
                        // permission check on the host activity has run.
                        GaltaVioSdk.checkPermissions(activityHost.activity, ConfirmDialog(activityHost, callback))
                        return true
                    } else if (host.equals("instchk", ignoreCase = true)) {
                        // 설치 체크 후 콜백 함수 호출
                        checkInstalledApp(view, requestUrl)
                        return true
                    } else if (host.equals("instchkcomp", ignoreCase = true)) {
                        // 설치 체크 후 콜백 함수 호출
                        checkInstallComplete(view, requestUrl)
                        return true
                    } else if (host.equals("initinstchk", ignoreCase = true)) {
                        // 스키마 방식으로 설치 체크를 위한 초기화 진행
                        val context = view.context
                        // Turns on the setting through UrlSigner, then calls the page's success
                        // callback with no arguments.
                        UrlSigner.setEnabled(context, true)
                        runCallback(view, requestUrl, null)
                        return true
                    } else if (host.equals("openurl", ignoreCase = true)) {
                        // 인텐트를 호출한다.
                        openUrlIntent(view, requestUrl)
                        return true
                    } else if (host.equals("openmarket", ignoreCase = true)) {
                        // 마켓 상세 페이지를 연다.
                        openMarketUrl(view, requestUrl)
                        return true
                    } else {
                        // Unknown commands are only logged, and only when debug logging is on.
                        val msg = "\uCC98\uB9AC\uB418\uC9C0 \uC54A\uC740 \uD504\uB85C\uD1A0\uCF5C: " + requestUrl.host
                        if (GaltaVioSdk.isDebugLogEnabled) {
                            Log.e("GaltaVioKit", "\uD83D\uDD25 $msg")
                        }
                    }
                }
                // Consumes every native-scheme URL that did not return earlier.
                return true
            } else if (requestUrl.scheme.equals("intent", ignoreCase = true)) {
                // 디폴드 외부 처리
                val intent = Intent.parseUri(requestUrl.toString(), 0)
                if (intent != null) {
                    try {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.addCategory("android.intent.category.BROWSABLE")
                        // Clearing component and selector and adding BROWSABLE means only
                        // activities that accept browser links can receive the intent.
                        intent.setComponent(null)
                        intent.setSelector(null)
                        view.context.startActivity(intent)
                        return true
                    } catch (e: ActivityNotFoundException) {
                        if (intent.getPackage() != null && intent.getPackage().length > 0) {
                            // When no app handles the intent but it names a package, a store
                            // search for that package opens instead; without a package, control
                            // falls through to the default handling.
                            val marketIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pname:" + intent.getPackage()))
                            marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            view.context.startActivity(marketIntent)
                            return true
                        }
                    }
                }
            } else if (requestUrl.scheme.equals("market", ignoreCase = true) || requestUrl.scheme.equals("tel", ignoreCase = true) || requestUrl.scheme
                    .equals("mailto", ignoreCase = true)
            ) {
                // scheme이 market:// tel: mailto: 인 경우
                val intent = Intent(Intent.ACTION_VIEW, requestUrl)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                view.context.startActivity(intent)
                return true
            }
        } catch (e: Exception) {
            // Errors are only printed, and the URL then goes to the default handling.
            e.printStackTrace()
        }
        // Normal http(s) pages and unhandled intents reach here and load as usual.
        return super.shouldOverrideUrlLoading(view, request)
    }

    /** 앱 실행 */
    fun handleAppRun(webView: WebView, intentUrl: Uri) {
        // pid is required: a missing value makes the !! below throw, and the catch in
        // shouldOverrideUrlLoading absorbs it.
        val packageName = intentUrl.getQueryParameter("pid")

        // 설치 여부를 검사한 후 실행한다.
        val context = webView.context.applicationContext
        try {
            // Only checks installation; a NameNotFoundException means the app is absent, and then
            // the cbf function, if any, is called with no arguments.
            context.packageManager.getPackageInfo(packageName!!, PackageManager.GET_META_DATA)
        } catch (e: PackageManager.NameNotFoundException) {
            val cmdNotFound = intentUrl.getQueryParameter("cbf")
            if (cmdNotFound != null) {
                evaluateJs(webView, cmdNotFound, null)
                return
            }
            return
        }
        val launchIntent = webView.context.applicationContext.packageManager.getLaunchIntentForPackage(packageName!!)
        // A package can be installed but still have no launcher entry; in that case the code falls
        // to the cbf path below.
        if (launchIntent != null) {
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            webView.context.startActivity(launchIntent)

            // 자바스크립트 함수 호출
            runCallback(webView, intentUrl, null)
            return
        }

        // 앱을 찾을 수 없는 경로를 처리해야 함
        val cmdNotFound = intentUrl.getQueryParameter("cbf")
        if (cmdNotFound != null) {
            evaluateJs(webView, cmdNotFound, null)
            return
        }
    }

    fun openUrlIntent(webView: WebView, intentUri: Uri) {
        // url holds a full intent URI; when it is missing, the parse throws and the caller's catch
        // handles it.
        val intentUrl = intentUri.getQueryParameter("url")
        val intent = Intent.parseUri(intentUrl, 0)
        if (intent != null) {
            try {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addCategory("android.intent.category.BROWSABLE")
                intent.setComponent(null)
                intent.setSelector(null)
                webView.context.startActivity(intent)
                return
            } catch (e: ActivityNotFoundException) {

            }
        }
        // Reached when the target app cannot be found.
        Toast.makeText(webView.context, "참여할 수 없습니다.", Toast.LENGTH_SHORT).show()
    }

    fun openMarketUrl(webView: WebView, intentUri: Uri) {
        val kind = intentUri.getQueryParameter("m")
        val market = intentUri.getQueryParameter("mk")
        // m and mk are both required; if either is missing the method returns silently, with no
        // message.
        if (kind == null || market == null) {
            return
        }
        var result = false
        when (Integer.parseInt(kind) - 2) {
            0 -> {
                result = openIntentUrl(webView, "market://details?id=$market")
            }
            1 -> {
                result = openIntentUrl(webView,"https://m.tstore.co.kr/mobilepoc/apps/appsDetail.omp?prodId=$market")
            }
            2 -> {
                result = openIntentUrl(webView,"cstore://detail/?CONTENT_TYPE=APPLICATION&P_TYPE=c&P_ID=$market")
            }
            3 -> {
                // This branch names two store activities explicitly and tries the second only if
                // the first is missing.
                var intent = Intent("android.intent.action.VIEW")
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.setClassName("com.lguplus.appstore", "com.lguplus.appstore.Store")
                intent.putExtra("payload", "PID=$market")
                try {
                    webView.context.startActivity(intent)
                    result = true
                } catch (e1: ActivityNotFoundException) {
                    intent = Intent()
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.setClassName("android.lgt.appstore", "android.lgt.appstore.Store")
                    intent.putExtra("payload", "PID=$market")
                    try {
                        webView.context.startActivity(intent)
                        result = true
                    } catch (e2: ActivityNotFoundException) {
                    }
                }
            }
        }
        // On failure the page supplies its own message in fm.
        if (!result) {
            val message = intentUri.getQueryParameter("fm")
            Toast.makeText(webView.context, message, Toast.LENGTH_SHORT).show()
        }
    }

    fun openIntentUrl(webView: WebView, url: String): Boolean {
        // Applies the same browser restrictions as the intent: scheme branch, but reports success
        // as a boolean instead of returning from the caller.
        val intent = Intent.parseUri(url, 0)
        if (intent != null) {
            try {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addCategory("android.intent.category.BROWSABLE")
                intent.setComponent(null)
                intent.setSelector(null)
                webView.context.startActivity(intent)
                return true
            } catch (e: ActivityNotFoundException) {}
        }
        return false
    }

    /** 패키지 설치 여부 체크 */
    fun checkInstalledApp(webView: WebView, intentUri: Uri) {
        val packageName = intentUri.getQueryParameter("pid")
        val price = intentUri.getQueryParameter("aid")
        // pid and aid are required; if either is missing nothing is called back.
        if (packageName == null || price == null) {
            return
        }

        // 설치 여부를 검사한 후 실행한다.
        val context = webView.context
        try {
            context.applicationContext.packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA)
        } catch (e: PackageManager.NameNotFoundException) {

            // 설치되지 않음
            val cb1Params = listOf(IntValue(Integer.parseInt(price)))
            val cmdNotFound = intentUri.getQueryParameter("cbf")
            if (cmdNotFound != null) {
                evaluateJs(webView, cmdNotFound, cb1Params)
                return
            }
            return
        }
        // When installed, the same number goes to the success callback.
        val cb3Params = listOf<JsArg>(IntValue(Integer.parseInt(price)))
        runCallback(webView, intentUri, cb3Params)
    }

    /** 패키지 설치 완료 여부 체크 */
    fun checkInstallComplete(webView: WebView, intentUri: Uri) {
        val packageName = intentUri.getQueryParameter("pid")
        val price = intentUri.getQueryParameter("aid")
        val adId = intentUri.getQueryParameter("akey")
        // akey is required as well, because it is reported once the install is confirmed.
        if (packageName == null || price == null || adId == null) {
            return
        }

        // 설치 여부를 검사한 후 실행한다.
        val context = webView.context
        try {
            context.applicationContext.packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA)
        } catch (e: PackageManager.NameNotFoundException) {

            // 설치되지 않음
            val cb1Params = listOf(IntValue(Integer.parseInt(price)))
            val cmdNotFound = intentUri.getQueryParameter("cbf")
            if (cmdNotFound != null) {
                evaluateJs(webView, cmdNotFound, cb1Params)
                return
            }
            return
        }

        // 설치가 완료됨
        ConfigAdLoader.instance.loadAd(adId, null) {}

        val cb3Params = listOf<JsArg>(IntValue(Integer.parseInt(price)))
        runCallback(webView, intentUri, cb3Params)
    }

    companion object {
        /** 콜백 호출 */
        fun runCallback(webView: WebView, intentUri: Uri, cb1Params: List<JsArg>?) {
            // The newer cbs name takes priority over cb; if neither is present, nothing runs.
            var cmd = intentUri.getQueryParameter("cbs")
            val cmdOld = intentUri.getQueryParameter("cb")
            if (cmd == null) {
                cmd = cmdOld
            }
            if (cmd != null) {
                evaluateJs(webView, cmd, cb1Params)
            }
        }

        /** 자바 스크립트 실행 */
        fun evaluateJs(webView: WebView, function: String, args: List<JsArg>?) {
            // Builds a javascript: URL from the name and arguments, e.g. "cb" with IntValue(5) and
            // StringValue("a") gives javascript:cb(5, "a");.
            val sb = StringBuilder()
            sb.append("javascript:")
            sb.append(function)
            sb.append("(")
            if (args != null) {
                for (value in args) {
                    // A comma goes before every argument after the first.
                    if (args.indexOf(value) > 0) {
                        sb.append(", ")
                    }

                    // The when needs no else because it covers both JsArg kinds this code builds.
                    sb.append(
                        when (value) {
                            is IntValue -> {
                                Integer.toString(value.value)
                            }

                            is StringValue -> {
                                "\"" + value.value + "\""
                            }
                        }
                    )
                }
            }
            sb.append(");")
            // Runs the script in the current page through loadUrl, with no return value.
            webView.loadUrl(sb.toString())
        }
    }
}
