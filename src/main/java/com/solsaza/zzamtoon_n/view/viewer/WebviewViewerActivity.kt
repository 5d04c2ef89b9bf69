/*
 * onCreate reads the ids from the intent, binds the views, observes the view model's LiveData and
 * asks for the episode. onDetail turns the answer into the title, the prev/next buttons and the
 * page URL, and stores toon. The prev/next paths read the neighbouring indices from toon.
 * openEpisode starts a fresh copy of this activity for the other episode and finishes this one, so
 * each episode is its own instance.
 */
package com.solsaza.zzamtoon_n.view.viewer

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import app.account.DialogResultHandler
import app.di.AppLogger
import app.di.UrlBuilder
import app.viewer.BaseViewerActivity
import butterknife.Unbinder
import butterknife.internal.Finder
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.DetailData
import com.solsaza.zzamtoon_n.network.vo.ResDetail
import com.solsaza.zzamtoon_n.network.vo.Toon
import com.solsaza.zzamtoon_n.network.vo.User
import app.listener.WallListener
import com.solsaza.zzamtoon_n.view.viewer.viewmodel.WebviewViewerViewModel

/**
 * The viewer: asks the server for the episode (getDetail), loads the viewer page for it, and moves
 * to the previous/next episode from its buttons or the page's bridge calls.
 */
open class WebviewViewerActivity : BaseViewerActivity() {
    @JvmField var mToolbar: Toolbar? = null
    @JvmField var mLayoutController: RelativeLayout? = null
    @JvmField var mWebview: WebView? = null
    @JvmField var mBtnPrev: Button? = null
    @JvmField var mBtnNext: Button? = null
    /**
     * Kept so onDestroy can release the bound views.
     */
    private var unbinder: Unbinder? = null
    var progressDialog: app.dialog.ProgressDialogFragment? = null

    /**
     * viewModels() scopes the view model to this activity, so it outlives configuration changes.
     */
    val viewModel: WebviewViewerViewModel by viewModels()

    var toonIdx: String? = null
    var artIdx: String? = null
    var epiTitle: String? = null
    var toon: Toon? = null
    var toonTitle: String? = null
    var toonType: String? = null
    var viewerData: DetailData? = null
    /**
     * Null until a successful onDetail.
     */
    val currentToon: Toon? get() = toon
    var saleType: String? = null
    var episodeSeq: String? = null
    var episodeCoin: Int? = null
    var freeTicket: String? = null

    // The move check to the previous/next episode (its answer handler reads and sets these).
    var move: String? = null
    var moveCoin: Int? = null
    /**
     * Read only through getMoveFlag.
     */
    var fixMove = false
    var freeTicketYn: String? = null
    var freeTicketGraphSearch: String? = null
    var viewerUser: User? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview_viewer)
        // Must come after setContentView, because the views are looked up in the inflated layout.
        // It must also come before setSupportActionBar, because mToolbar is null until it is
        // bound.
        unbinder = WebviewViewerActivity_ViewBinding(this, Finder.ACTIVITY, this)
        setSupportActionBar(mToolbar)
        // Emptied because the episode title goes into the toolbar's own toolbar_title view in
        // onDetail.
        supportActionBar?.title = ""

        // Callers put the ids as strings; the episode list's own intent may carry the toon index as an int.
        toonIdx = intent.extras?.get("extra_toon_idx")?.toString()
        artIdx = intent.getStringExtra("extra_art_idx")
        epiTitle = intent.getStringExtra("extra_episode_title")
        toonTitle = intent.getStringExtra("extra_toon_title")
        toonType = intent.getStringExtra("extra_toon_type")
        saleType = intent.getStringExtra("extra_sale_type")
        episodeSeq = intent.getStringExtra("extra_episode")
        AppLogger.debug("viewer :: toonIdx :: $toonIdx | artIdx :: $artIdx")

        // Throws if the layout has no webview bound.
        initWebView(mWebview!!)
        viewModel.detailLiveData.observe(this) { onDetail(it) }
        // "P" opens the previous episode; any other value opens the next one.
        viewModel.moveLiveData.observe(this) { if (it == "P") onPrevEpisode() else onNextEpisode(false) }
        // Reruns the move request with the current move and the flag that fixMove gives.
        viewModel.giftMoveLiveData.observe(this) { viewModel.requestMove(artIdx, toonIdx, move, getMoveFlag()) }
        viewModel.pendingLiveData.observe(this, DialogResultHandler(this, 3))
        viewModel.errorLiveData.observe(this) { Toast.makeText(this, R.string.common_toastmsg, Toast.LENGTH_SHORT).show() }
        // Missing ids are sent as empty strings instead of null.
        viewModel.requestDetail(toonIdx ?: "", intent.getStringExtra("extra_sale_type") ?: "", artIdx ?: "", "A")
    }

    /** "0": shows the episode's page; any other code (not bought, too few coins) tells why and closes. */
    fun onDetail(res: ResDetail) {
        // Compared as a string, so only exactly "0" counts as success.
        if (res.resultCode != "0") {
            Toast.makeText(this, res.resultMsg ?: getString(R.string.common_toastmsg), Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        viewerData = res.data
        toon = res.data?.toon
        // The title from the intent is kept when the server's toon has none. For the episode title
        // the intent wins, and the toon title is only the fallback.
        toonTitle = toon?.title ?: toonTitle
        epiTitle = epiTitle ?: toon?.title
        mToolbar?.findViewById<TextView>(R.id.toolbar_title)?.text = epiTitle
        // A null toon disables both buttons. Each button is enabled only by a non-empty neighbour
        // index.
        mBtnPrev?.isEnabled = !toon?.prev_art_idx.isNullOrEmpty()
        mBtnNext?.isEnabled = !toon?.next_art_idx.isNullOrEmpty()
        // The ids are added as raw text; a null id appears in the URL as "null".
        val url = UrlBuilder(this).appendCommonParams(getString(R.string.viewer_url)) +
            "&toon_idx=$toonIdx&art_idx=$artIdx"
        AppLogger.verbose("viewer :: url :: $url")
        mWebview!!.loadUrl(url)
    }

    fun getViewerViewModel() = viewModel

    /** Whether the move is a fixed one (no coin or ticket check). */
    fun getMoveFlag() = if (fixMove) "Y" else "N"

    /** A tap on the page shows or hides the menu bars. */
    fun handleViewClick(view: View, fromPage: Boolean) = onMenuBarControl(null)

    fun showMessageDialog(type: Int, message: String?, listener: WallListener?) = showMessageWithCallback(type, message, listener)

    fun showDefaultError() = showMessage(getString(R.string.common_toastmsg))

    fun onMovePage(view: View) {
        // Any view other than btn_prev counts as "next".
        if (view.id == R.id.btn_prev) onPrevEpisode() else onNextEpisode(false)
    }

    /** Stops the page before the viewer is left. */
    fun prepareExit() {
        mWebview?.stopLoading()
    }

    fun onClickClose() {
        prepareExit()
        finish()
    }

    fun onClickHome() {
        startMainActivity("")
        finish()
    }

    /** The page's comment button: the comments of this episode. */
    override fun onViewComment() {
        val args = Bundle()
        args.putString("toon_idx", toonIdx)
        args.putString("art_idx", artIdx)
        args.putString("episode_title", epiTitle)
        args.putString("extra_toon_title", toon?.title)
        // commentLauncher comes from the base activity.
        commentLauncher.launch(args)
    }

    override fun onMenuBarControl(isView: String?) {
        // "Y" shows the bars and "N" hides them. Anything else, including null, toggles them: a
        // GONE or missing toolbar counts as hidden, so the bars are shown.
        val show = when (isView) {
            "Y" -> true
            "N" -> false
            else -> mToolbar?.visibility != View.VISIBLE
        }
        // GONE rather than INVISIBLE, so the page gets the freed space.
        val visibility = if (show) View.VISIBLE else View.GONE
        mToolbar?.visibility = visibility
        mLayoutController?.visibility = visibility
    }

    /** At the end of the episode the menu bars come back so the reader can move on. */
    override fun onViewerEndPoint() = onMenuBarControl("Y")

    /**
     * Uses the next index from the last detail; before onDetail there is no toon, so only the "no
     * next" toast appears.
     */
    override fun onNextEpisode(autoContinue: Boolean) = openEpisode(toon?.next_art_idx, R.string.viewer_no_next)

    override fun onPrevEpisode() = openEpisode(toon?.prev_art_idx, R.string.viewer_no_prev)

    private fun openEpisode(art: String?, noneMessage: Int) {
        if (art.isNullOrEmpty()) {
            Toast.makeText(this, noneMessage, Toast.LENGTH_SHORT).show()
            return
        }
        // Only the toon and episode ids are passed. The titles, type and sale type of the new
        // screen therefore come from its own detail answer, and its sale type is sent empty.
        val intent = Intent(this, WebviewViewerActivity::class.java)
        intent.putExtra("extra_toon_idx", toonIdx)
        intent.putExtra("extra_art_idx", art)
        startActivity(intent)
        // Finishing here keeps the back stack from growing with every episode moved to.
        finish()
    }

    override fun onDestroy() {
        // Fields are cleared before the base class tears down.
        unbinder?.unbind()
        super.onDestroy()
    }
}
