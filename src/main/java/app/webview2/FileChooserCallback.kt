package app.webview2

import android.net.Uri
import android.webkit.ValueCallback
import app.di.AppLogger

/**
 * 파일 선택 결과를 WebView 의 filePathCallback 으로 넘긴다.
 * uri 가 "NULL" 이면 선택이 취소된 것으로 보고 null 을 넘긴다.
 */
class FileChooserCallback(
    private val fragment: AuthWebViewFragment,
    private val filePathCallback: ValueCallback<Array<Uri>>?
) {
    fun onFileSelected(uri: Uri) {
        // Set before either branch so that returning from the picker does not reload the page,
        // whether or not a file was picked.
        fragment.skipReload = true

        // The picker hands over a "NULL" uri when nothing was picked; matched ignoring case, and
        // null tells the WebView the choice was cancelled.
        if (uri.toString().equals("NULL", true)) {
            filePathCallback?.onReceiveValue(null)
            return
        }

        val logMsg = "onSelectedFile :: filePathCallback :: ${filePathCallback} | uri :: $uri"
        AppLogger.debug(logMsg)

        filePathCallback?.onReceiveValue(arrayOf(uri))
    }
}
