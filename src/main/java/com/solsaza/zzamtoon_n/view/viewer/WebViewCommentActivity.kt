/*
 * Shows one episode's comment page in a WebView and returns the latest comment count to the caller
 * when it closes. onCreate builds the base URL from two string resources, reads the toon, art and
 * episode extras, sets up insets, the toolbar and the web view, then calls loadComment. Page
 * callbacks update commentCount, open a report dialog, or start a login or join flow whose result
 * reloads the comments. Home, back and finishWithResult all end through the same path, which puts
 * the count under "comment_cnt" with RESULT_OK.
 */
package com.solsaza.zzamtoon_n.view.viewer

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.binding.WebViewToolbarBinding
import app.di.AppLogger
import app.di.UrlBuilder
import app.dialog.CommentReportDialogFragment
import app.insets2.InsetsApplier
import app.account.BottomInsetsListener
import app.util.BundleFactory
import app.viewer.BaseViewerActivity
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.view.episode.EpisodeWebtoonActivity

class WebViewCommentActivity : BaseViewerActivity() {
    private lateinit var binding: WebViewToolbarBinding


    private var toonIdx: String? = null
    private var artIdx: String? = null
    private var episodeTitle: String? = null
    private var toonTitle: String? = null
    /**
     * Stays -1 until onCommentCountChanged is called; finishWithResult returns whatever value it
     * holds at that moment.
     */
    private var commentCount: Int = -1
    /**
     * Set once in onCreate and reused on every call to loadComment.
     */
    private var baseUrl: String? = null

    companion object {
        const val startTab: Int = 0
    }


    override fun onSignInNotified(isLogin: Boolean, backUrl: String?) {
        AppLogger.verbose("notifySignIn :: isLogin :: $isLogin | backUrl :: $backUrl")
        AppLogger.verbose("goLogin :: isLogin :: $isLogin")
        // "login" is sent when isLogin is true and "join" otherwise; backUrl is only logged.
        val userData: Bundle =
            BundleFactory.createBundle("extra_type", if (isLogin) "login" else "join")
        loginLauncher.launch(userData)
    }

    /**
     * 액티비티 종료
     */
    fun finishWithResult() {
        AppLogger.debug("## finishActivity :: commentCnt :: $commentCount ## ")
        // RESULT_OK is sent even when the count is still -1.
        val resultIntent = Intent().putExtra("comment_cnt", commentCount)
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    /**
     * 댓글 화면 로딩
     */
    fun loadComment() {
        val commentUrl = UrlBuilder(this).appendCommonParams(baseUrl.toString())
        AppLogger.verbose("loadComment :: commentUrlTemp :: $commentUrl")
        // For example, toon_idx "12" and art_idx "34" add "&toon_idx=12&art_idx=34&last_idx=0"
        // after the common parameters; last_idx is always 0 here.
        val commentUrl2 = "$commentUrl&toon_idx=$toonIdx&art_idx=$artIdx&last_idx=0"
        AppLogger.verbose("loadComment :: commentUrl :: $commentUrl2")
        binding.webView.loadUrl(commentUrl2)
    }

    // Reloads the comments when a result arrives, otherwise just drops the focus
    override fun onLoginResult(intent: Intent?) {
        // The base handling runs first; only after it does this class reload or drop focus.
        super.onLoginResult(intent)
        if (intent != null) {
            loadComment()
        } else {
            binding.webView.clearFocus()
        }
    }

    override fun onBackPressed() {
        // Routes the system back press through finishWithResult, so the count is returned here
        // too.
        finishWithResult()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebViewToolbarBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())


        // The two resources are joined with no separator between them.
        this.baseUrl = getString(R.string.comment_url) + getString(R.string.comment_path)
        AppLogger.verbose("baseUrl :: $baseUrl")
        val extras = getIntent()
        // If any extra is missing, its field stays null and is used that way in the title, the URL
        // and the episode-list intent.
        if (extras != null) {
            episodeTitle = extras.getStringExtra("episode_title")
            toonIdx = extras.getStringExtra("toon_idx")
            artIdx = extras.getStringExtra("art_idx")

            toonTitle = extras.getStringExtra("extra_toon_title")
            AppLogger.log("action_episode :: mPublishType :: ", extras.getStringExtra("publish_type"))
        }


        // The toolbar and the web view get separate insets listeners.
        ViewCompat.setOnApplyWindowInsetsListener(binding.toolbar, InsetsApplier())
        ViewCompat.setOnApplyWindowInsetsListener(binding.webView, BottomInsetsListener())

        // The episode title goes into the custom title view, and the built-in title is blanked.
        setSupportActionBar(binding.toolbar)
        (binding.toolbar.findViewById<View?>(R.id.toolbar_title) as TextView).text =
            episodeTitle
        supportActionBar?.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.selector_close)


        // The web view is set up before the first loadComment, so the first load uses that setup.
        initWebView(binding.webView)

        loadComment()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        getMenuInflater().inflate(R.menu.menu_viewer, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.getItemId() == android.R.id.home) {
            finishWithResult()
            return true
        }
        // Opens the episode list without finishing this screen; CLEAR_TOP with SINGLE_TOP reuses
        // an existing instance in the task instead of stacking a new one.
        if (item.getItemId() == R.id.action_episode) {
            tracker().logAnalyticsEvent(null, "action_viewer_epi_list")

            val intent = Intent(this, EpisodeWebtoonActivity::class.java)

            intent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            // Requires toon_idx to be a numeric string; null or non-numeric text throws here.
            intent.putExtra("extra_toon_idx", toonIdx!!.toInt())
            intent.putExtra("extra_toon_title", toonTitle)
            intent.putExtra("extra_epilist_click", true)

            startActivity(intent)
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onCommentCountChanged(count: Int) {
        AppLogger.verbose("notifyCommentCnt :: " + count)
        // Only stored; the caller sees it when the activity finishes.
        commentCount = count
    }

    override fun openCommentReport(commentIdx: Int) {
        AppLogger.verbose("notifyOpenCommentReport :: commentIdx :: " + commentIdx)
        val dialog = CommentReportDialogFragment()
        dialog.setActivity(this)
        // The dialog reads the comment index from its arguments under "extra_comment_idx".
        val args: Bundle = Bundle()
        args.putInt("extra_comment_idx", commentIdx)
        dialog.setArguments(args)
        dialog.show(getSupportFragmentManager(), "COMMENT_REPORT_DIALOG")
    }
}
