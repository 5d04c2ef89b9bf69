/*
 * Shows an adult-verification web page in a WebView and returns the outcome to the activity that
 * started it. onCreate runs first. It checks that the required views exist, then reads the
 * episode, web-view type and ref, pass flag and alarm from the intent extras. Finally it loads the
 * verification URL. The base class hooks notifyResultAdultVerify and notifyAuthEventCompleted then
 * store the adult flag in appPref and finish. They send back a result intent that repeats the
 * values read in onCreate, so those fields must be set before either hook runs.
 */
package com.solsaza.zzamtoon_n.certify

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat

import app.binding.ActivityAdultCertifyBinding
import app.certify.BaseAdultCertifyActivity
import app.certify.BottomInsetsListener
import app.certify.TopInsetsListener
import app.di.AppLogger
import app.di.UrlBuilder
import views.ViewFinder

import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.Alarm

/**
 * 성인 인증 용 Activity
 * BaseAdultCertifyActivity 을 얻고 성인 인증에 대한 결과를 받아 Activity 를 종료한다.
 */
class AdultCertifyActivity : BaseAdultCertifyActivity() {
    /**
     * Assigned only in onCreate, after the toolbar, title text view and web view are all found.
     */
    private lateinit var binding: ActivityAdultCertifyBinding

    private var alarm: Alarm? = null
    /**
     * Stays -1 only when the intent has no extras at all.
     */
    private var episode: Int = -1                 // 성인인증을 요청한 에피소드 번호
    /**
     * Only the exact value "pass" adds the pass parameter to the loaded URL.
     */
    private var certifyPass: String = ""
    /**
     * Read from the extras and sent back unchanged in the verification result.
     */
    private var webviewType: String = ""
    private var webviewRef: String = ""

    /**
     * Both outcomes finish with the same extras. Only the result code tells them apart: RESULT_OK
     * when adult, RESULT_CANCELED otherwise.
     */
    override fun notifyResultAdultVerify(sex: String?, isAdult: Boolean) {
        AppLogger.debug("notifyResultAdultVerify :: isAdult :: $isAdult / sex :: $sex")

        // 성인 인증 처리 완료
        appPref.setVerifyAdult(if (isAdult) "Y" else "N")

        // Writes the same Y/N flag under the "display" key straight to the shared preferences.
        // apply() saves it asynchronously.
        appPref.preferences.edit().putString("display", if (isAdult) "Y" else "N").apply()

        val intent = Intent()
        intent.putExtra("extra_adult_verify_result", isAdult)
        intent.putExtra("extra_adult_verify_result_sex", sex)
        intent.putExtra("extra_episode", episode)
        intent.putExtra("extra_webview_type", webviewType)
        intent.putExtra("extra_webview_ref", webviewRef)
        intent.putExtra("res_alarm", alarm)

        if (isAdult)
            setResult(RESULT_OK, intent)
        else
            setResult(RESULT_CANCELED, intent)

        finish()
    }

    /**
     * Marks the user as adult in every case, but returns a result and closes only when a coin
     * value is present.
     */
    override fun notifyAuthEventCompleted(coin: String?, isAuthEvent: String) {
        AppLogger.debug("## notifyAuthEventCompleted :: coin :: $coin | isAuthEvent :: $isAuthEvent")

        appPref.setVerifyAdult("Y")

        // A null or empty coin skips the result, so the activity stays open.
        if (coin != null && coin.isNotEmpty()) {
            val intent = Intent()
            intent.putExtra("extra_adult_verify_result", true)
            intent.putExtra("extra_auth_event", isAuthEvent)
            intent.putExtra("extra_auth_event_coin", coin)
            intent.putExtra("extra_episode", episode)

            setResult(RESULT_OK, intent)

            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_adult_certify, null, false)
        // 필수 뷰가 없으면 해당 ID 로 예외를 던진다.
        var missingId = R.id.toolbar
        // missingId tracks the first required view not found. The nested checks fall through to
        // the throw below if any lookup fails.
        val toolbar = ViewFinder.findView(R.id.toolbar, view) as Toolbar?
        if (toolbar != null) {
            missingId = R.id.toolbar_textview
            if ((ViewFinder.findView(R.id.toolbar_textview, view) as TextView?) != null) {
                val webView = ViewFinder.findView(R.id.webview, view) as WebView?
                if (webView != null) {
                    // Casts the inflated root, so the layout's root must be a LinearLayout.
                    val layout = view as LinearLayout
                    binding = ActivityAdultCertifyBinding(layout, toolbar, webView)
                    setContentView(layout)

                    // 전달된 데이터가 있는지 확인한다.
                    val iExtra = intent.extras
                    if (iExtra != null) {
                        // When extras exist but this key is missing, getInt returns 0, which
                        // replaces the -1 default.
                        episode = iExtra.getInt("extra_episode")
                        webviewType = iExtra.getString("extra_webview_type", "")

                        webviewRef = iExtra.getString("extra_webview_ref", "")

                        certifyPass = iExtra.getString("extra_certification_pass", "")

                        // Null when the caller passed no alarm. It is echoed back as "res_alarm".
                        alarm = iExtra.getParcelable("res_alarm")
                    }

                    // inset 적용
                    ViewCompat.setOnApplyWindowInsetsListener(binding.toolbar, TopInsetsListener())
                    // The toolbar takes the top inset and the web view the bottom inset.
                    ViewCompat.setOnApplyWindowInsetsListener(binding.webView, BottomInsetsListener())

                    setSupportActionBar(binding.toolbar)
                    binding.toolbar.findViewById<TextView>(R.id.toolbar_textview).text =
                        getString(R.string.title_adult_identify)

                    val actionBar = supportActionBar
                    if (actionBar != null) {
                        // The title is cleared because the visible title is set on
                        // toolbar_textview above.
                        actionBar.title = ""
                        actionBar.setDisplayHomeAsUpEnabled(true)
                        actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_left_title)
                    }

                    // The base URL is the two string resources joined with nothing in between.
                    val remoteUrl = getString(R.string.certify_adult_url) + getString(R.string.certify_method_adult)

                    val fullUrl = UrlBuilder(this).appendCommonParams(remoteUrl)

                    setupWebView(binding.webView)

                    var loadUrl = fullUrl
                    // For example, "PASS" or "" leaves the URL unchanged.
                    if (certifyPass == "pass") {
                        loadUrl = fullUrl + "&pass=true"
                    }

                    binding.webView.loadUrl(loadUrl)

                    AppLogger.debug("url :: $loadUrl")
                    // Returning here skips the missing-view exception below.
                    return
                }
                // Reached only when the web view is missing. A missing toolbar or title view
                // leaves missingId at the earlier ID.
                missingId = R.id.webview
            }
        }
        // getResourceName gives the full "package:type/entry" name for the error message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {

            // The up arrow finishes without calling setResult, so the caller receives
            // RESULT_CANCELED with no data.
            android.R.id.home -> {
                finish()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Same value as Activity.RESULT_CANCELED.
         */
        const val resultCanceled = 0
    }
}
