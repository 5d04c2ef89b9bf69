/*
 * Shared base for the episode list screens. onCreate wires four view-model streams to the screen's
 * hooks. Screens fill the title fields, then call loadEpisodes, changeFavorite or purchaseEpisode;
 * each answer comes back through those observers. A purchase reloads the list, and a favourite
 * change redraws the first row. The toolbar only becomes the action bar in onPostCreate, so a
 * subclass must set toolbarView during onCreate.
 */
package app.episode.base

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.di.AnalyticsTracker
import app.di.AppLogger
import app.di.SessionController
import app.episode.EpisodeListAdapter
import app.home.HomeActivity
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.DataEpisode
import com.solsaza.zzamtoon_n.network.vo.Episode
import com.solsaza.zzamtoon_n.network.vo.ResBase
import com.solsaza.zzamtoon_n.network.vo.ResEpisode
import com.solsaza.zzamtoon_n.view.common.FloatingBanner
import com.solsaza.zzamtoon_n.view.episode.viewmodel.EpisodeBaseViewModel
import com.solsaza.zzamtoon_n.view.viewer.WebviewViewerActivity
import app.binding.EpisodeBinding

/**
 * Base of the episode list screens: holds the title's state from the Intent, loads the episode
 * list from the server, opens an episode in the viewer and buys paid episodes with coins.
 */
abstract class EpisodeBaseActivity : HomeActivity() {
    lateinit var binding: EpisodeBinding
    var toolbarView: Toolbar? = null
    var recyclerView: RecyclerView? = null
    var floatingBanner: FloatingBanner? = null

    /**
     * Stays -1 until a subclass assigns it. The list request, the favourite and purchase requests,
     * and the viewer intent all send it unchanged.
     */
    var toonIdx = -1
    var toonTitle: String? = null
    var isFree = false
    var toonArtIdx: String? = null
    var toonEpisode: String? = null
    var cutIdx = ""
    var insertIdx = "0"
    var bridge = "E"
    var isEpilistClose = false
    var isEpilistClick = false
    var authEvent: String? = null
    /**
     * Sent as the free flag of every list request.
     */
    var freeYn = "N"
    var coinReward = ""

    /**
     * onFavoriteResult writes its favourite field, and EpisodeScrollListener reads its floating
     * field. While it is null, both skip their work.
     */
    var toonData: DataEpisode? = null
    var episodeAdapter: EpisodeListAdapter? = null

    /**
     * Scoped to this activity, so the same instance and its streams survive a configuration
     * change.
     */
    val viewModel: EpisodeBaseViewModel by viewModels()
    /**
     * Both are read through to HomeActivity's fields on every access and are never stored here.
     */
    val sessionController: SessionController get() = loginUser
    val analytics: AnalyticsTracker get() = fbLogEventUtil

    fun getPrefManager() = appPref

    open fun finishIfNoData() {}

    /**
     * Hook for subclasses: it gets the server answer, or null when the request failed.
     */
    open fun onEpisodeResponse(resEpisode: ResEpisode?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered after super.onCreate and tied to this lifecycle. The title falls back to
        // toonTitle when the answer has no title.
        viewModel.episodeData.observe(this) { onEpisodeResponse(it); supportActionBar?.title = it?.data?.title ?: toonTitle }
        // Subclasses handle an error by receiving a null response, so their override must accept
        // null.
        viewModel.episodeErrorData.observe(this) { onEpisodeResponse(null) }
        viewModel.purchaseResultData.observe(this) { onPurchaseResult(it) }
        // The value must be a ResBase, or the cast throws.
        viewModel.bookmarkData.observe(this) { onFavoriteResult(it as ResBase) }
    }

    /** The toolbar the screen looked up is its action bar: a back arrow, the title, and the home menu the screen handles. */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Only a toolbar the subclass found in onCreate becomes the action bar, which is why this
        // runs in onPostCreate.
        toolbarView?.let { setSupportActionBar(it) }
        supportActionBar?.apply { setDisplayHomeAsUpEnabled(true); setHomeAsUpIndicator(R.drawable.ic_back_white); title = toonTitle }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_home, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the back arrow closes the screen; other items go to the base handling.
        if (item.itemId != android.R.id.home) return super.onOptionsItemSelected(item)
        finish()
        return true
    }

    /** Turns the title's favourite on or off on the server; the answer arrives in onFavoriteResult. */
    fun changeFavorite(on: Boolean) {
        analytics.logAnalyticsEvent(null, if (on) "action_epi_like" else "action_epi_unlike")
        // Stored before the request goes out, so the answer in onFavoriteResult knows which state
        // to apply. A second tap before the answer overwrites it.
        favoriteRequested = if (on) "Y" else "N"
        // "I" adds the favourite and "D" deletes it.
        viewModel.requestEpisodeFavoriteChange(toonIdx, if (on) "I" else "D")
    }

    /**
     * The last requested state, "Y" or "N". It is copied into toonData only when the server
     * accepts the change.
     */
    private var favoriteRequested = "N"

    /** "Y" while the title takes favourites (the list's favourite button checks it). */
    var favoriteYn = "Y"

    /** Opens the login screen; its answer arrives in onLoginResult. */
    fun showLoginDialog(bundle: Bundle?) = loginLauncher.launch(bundle)

    fun onFavoriteResult(res: ResBase) {
        // Only result code "0" counts as success.
        if (res.resultCode == "0") {
            toonData?.favorite = favoriteRequested
            // Redraws just the first adapter row rather than the whole list.
            episodeAdapter?.notifyItemChanged(0)
        } else {
            // Shows the server's message, or the common message when there is none.
            Toast.makeText(this, res.resultMsg ?: getString(R.string.common_toastmsg), Toast.LENGTH_SHORT).show()
        }
    }

    /** Asks the server for the title's episodes; the answer arrives in onEpisodeResponse. */
    fun loadEpisodes() {
        // Sends the fields as they stand now; for example, toonIdx 12 with defaults sends 12, "N",
        // toonEpisode, "" and "0".
        viewModel.requestEpisodeData(toonIdx, freeYn, toonEpisode, cutIdx, insertIdx)
    }

    /**
     * Every value is logged as a string: toonIdx 12 becomes "12", and order may be null.
     */
    fun logEpisodeView(cutIdx: String, order: String?, insertIdx: String, bridge: String, coinReward: String, toonIdx: Int) {
        val params = Bundle()
        params.putString("toon_idx", toonIdx.toString())
        params.putString("cut_idx", cutIdx)
        params.putString("order", order)
        params.putString("insert_idx", insertIdx)
        params.putString("bridge", bridge)
        params.putString("coin_reward", coinReward)
        analytics.logAnalyticsEvent(params, "episode_view")
    }

    /** Opens the episode in the viewer. */
    fun showEpisode(episode: Episode, prevSelected: Bundle?, isValidEoi: Boolean, freeLastIdx: String) {
        AppLogger.debug("showEpisode :: art_idx :: ${episode.art_idx} | isValidEoi :: $isValidEoi")
        // The intent names WebviewViewerActivity directly, not EpisodeViewerActivity.
        val intent = Intent(this, WebviewViewerActivity::class.java)
        // The carried-over extras go in first, so the named extras below replace any with the same
        // key.
        if (prevSelected != null) intent.putExtras(prevSelected)
        intent.putExtra("extra_toon_idx", toonIdx.toString())
        intent.putExtra("extra_art_idx", episode.art_idx)
        intent.putExtra("extra_episode", episode.ep)
        // Uses the episode text, falling back to the episode title.
        intent.putExtra("extra_episode_title", episode.ep_text ?: episode.title)
        intent.putExtra("extra_free_last_idx", freeLastIdx)
        intent.putExtra("extra_sale_type", episode.sale_type)
        startActivity(intent)
    }

    /** Buys the episode with coins; the answer arrives in onPurchaseResult. */
    fun purchaseEpisode(episode: Episode) {
        // An episode without art_idx is sent with an empty string.
        viewModel.requestPurchaseSelectedEpisodes(toonIdx, episode.art_idx ?: "", false, true)
    }

    /** "0": bought, the list is reloaded to show it owned; "403": too few coins, the coin shop is offered. */
    open fun onPurchaseResult(res: ResBase) {
        when (res.resultCode) {
            "0" -> {
                // The menu in the answer is stored in the session before the toast and the reload.
                sessionController.setCommonMenu(res.menu)
                Toast.makeText(this, getString(R.string.episode_buy_done), Toast.LENGTH_SHORT).show()
                // The list is reloaded so the bought episode shows as owned.
                loadEpisodes()
            }
            "403" -> showConfirmDialog(getString(R.string.episode_no_coin), object : ConfirmListener {
                override fun onConfirm() {
                    openPurchase()
                }
            })
            else -> Toast.makeText(this, res.resultMsg ?: getString(R.string.common_toastmsg), Toast.LENGTH_SHORT).show()
        }
    }
}
