/*
 * Shows a webtoon's episode list and the banner area above it. Both onCreate and onNewIntent read
 * the toon's identifiers from the intent extras. If the toon index is below 1 they show a toast
 * and finish; otherwise they call loadEpisodes. onEpisodeResponse takes the result and sets up the
 * list adapter, the floating banner and analytics, opens an episode chosen by the caller if there
 * is one, and builds a looping banner pager. onResume may finish the screen and logs an episode
 * view each time. It keeps the bridge value in previousBridge so the next resume can compare
 * against it.
 */
package com.solsaza.zzamtoon_n.view.episode

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.insets2.InsetsApplier
import app.binding.EpisodeBinding
import androidx.core.content.ContextCompat
import app.di.AppLogger
import app.episode.EpisodeListAdapter
import app.episode.base.EpisodeActionListener
import app.episode.base.EpisodeBaseActivity
import app.episode.base.EpisodeScrollListener
import app.home.HomeActivity
import app.account.BottomInsetsListener
import auth.token.EpisodeNavigator
import auth.token.ThrowingConstructor
import com.google.gson.internal.EpisodeFloatingBannerListener
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.DataEpisode
import com.solsaza.zzamtoon_n.network.vo.ResEpisode
import com.solsaza.zzamtoon_n.view.common.InfiniteBannerWithIndicatorPageTransform
import ui.tag.BannerItem2
import ui.tag.BannerTransformPagerAdapter
import ui.tag.InfiniteBannerPageChangeListener

open class EpisodeWebtoonActivity : EpisodeBaseActivity() {
    /**
     * Stays null until a response with resultCode "0" arrives, and finishIfNoData closes the
     * screen while it is still null.
     */
    var episodeData: DataEpisode? = null

    /**
     * Starts as "W" and is replaced by each successful response; in this class it is read only by
     * the home-menu log line.
     */
    var publishType: String = "W"

    /**
     * Stays empty until the first onResume ends, so the bridge-change check in onResume cannot
     * finish the screen on its first resume.
     */
    var previousBridge = ""

    /**
     * Kept so a later response can unregister the earlier callback before registering a new one,
     * which stops callbacks piling up on the same ViewPager2.
     */
    private var bannerPageCallback: InfiniteBannerPageChangeListener? = null

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun finishIfNoData() {

        if (episodeData == null) {
            finish()
            return
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated and set as the content view before any lookups, because
        // findViewById only finds views in the installed layout.
        binding = EpisodeBinding.inflate(layoutInflater)
        setContentView(binding.root)


        toolbarView = findViewById<Toolbar?>(R.id.toolbar)
        recyclerView = findViewById<RecyclerView?>(R.id.recycler_view)
        floatingBanner = binding.floatingBanner

        val intent = intent
        if (intent != null) {
            // A missing index defaults to -1, which the toonIdx < 1 check below rejects.
            toonIdx = intent.getIntExtra("extra_toon_idx", -1)
            toonTitle = intent.getStringExtra("extra_toon_title")
            isFree = intent.getBooleanExtra("extra_is_free", false)
            toonArtIdx = intent.getStringExtra("extra_toon_art_idx")
            toonEpisode = intent.getStringExtra("extra_toon_episode")
            cutIdx = intent.getExtras()?.getString("extra_cut_idx", "").toString()
            // Defaults to "0" when the extra is absent; onResume sends it once with the view log
            // and then resets it to "0".
            insertIdx = intent.getExtras()?.getString("extra_insert_idx", "0").toString()
            bridge = intent.getExtras()?.getString("extra_toon_bridge", "E").toString()
            isEpilistClose = intent.getExtras()?.getBoolean("extra_epilist_close", false) ?: false
            isEpilistClick = intent.getExtras()?.getBoolean("extra_epilist_click", false) ?: false
            authEvent = intent.getStringExtra("extra_auth_event")
            AppLogger.debug("mToonIdx :: " + toonIdx)
            AppLogger.log("mToonTitle :: ", toonTitle)
            AppLogger.log("mToonArtIdx :: ", toonArtIdx)
            AppLogger.log("mToonEpisode :: ", toonEpisode)
            AppLogger.log("mCutIdx :: ", cutIdx)
            AppLogger.log("mInsertIdx :: ", insertIdx)
            AppLogger.debug("mIsFree :: " + isFree)
            AppLogger.log("mBridge :: ", bridge)
            AppLogger.debug("isEpilistClose :: " + isEpilistClose)
            AppLogger.debug("isClickBtnEpilist :: " + isEpilistClick)
            AppLogger.log("mAuthEventOpen :: ", authEvent)

            // This only ever sets freeYn to "Y"; a non-free launch leaves freeYn at whatever value
            // it already held.
            if (isFree) freeYn = "Y"
        }

        // Rejects 0 and negative indexes, including the -1 default, so no load starts without a
        // valid toon.
        if (toonIdx < 1) {
            Toast.makeText(this, getString(R.string.common_toastmsg), Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        ViewCompat.setOnApplyWindowInsetsListener(binding.toolbar, InsetsApplier())
        ViewCompat.setOnApplyWindowInsetsListener(binding.coordinatorLayout, BottomInsetsListener())


        loadEpisodes()
    }

    /**
     * Reads fewer extras than onCreate does, so toonArtIdx, toonEpisode, insertIdx and authEvent
     * keep their earlier values when the activity is reused.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        toonIdx = intent.getIntExtra("extra_toon_idx", -1)
        toonTitle = intent.getStringExtra("extra_toon_title")
        isFree = intent.getBooleanExtra("extra_is_free", false)
        cutIdx = intent.getExtras()?.getString("extra_cut_idx", "").toString()
        bridge = intent.getExtras()?.getString("extra_toon_bridge", "E").toString()
        isEpilistClose = intent.getExtras()?.getBoolean("extra_epilist_close", false) ?: false
        isEpilistClick = intent.getExtras()?.getBoolean("extra_epilist_click", false) ?: false
        AppLogger.debug("onNewIntent :: mCutIdx :: " + cutIdx + ", mBridge : " + bridge + ", isEpilistClose : " + isEpilistClose + ", isClickBtnEpilist : " + isEpilistClick)
        AppLogger.verbose("## uri.toString() :: " + intent.getData())

        // Uses the same guard as onCreate; a bad index finishes the existing screen instead of
        // reloading it.
        if (toonIdx < 1) {
            Toast.makeText(this, getString(R.string.common_toastmsg), Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        // 에피소드 정보 불러오기
        loadEpisodes()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // 홈 이동
            R.id.action_home -> {
                val className = "onOptionsItemSelected :: ACTION HOME :: mPublishType :: " + publishType
                AppLogger.debug(className)
                analytics.logAnalyticsEvent(null, "action_home")
                startMainActivity("N")
                return true
            }
        }
        // 기본
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Stops banner auto-scroll while the screen is hidden and clears the pager's handler.
        binding.bannerPager.stopAutoScroll()
        binding.bannerPager.handler = null
    }

    override fun onResume() {
        super.onResume()

        AppLogger.verbose("====== onResume ====== mBridge : $bridge")
        AppLogger.verbose("====== onResume ====== isEpilistClose : $isEpilistClose")
        AppLogger.verbose("====== onResume ====== isClickBtnEpilist : $isEpilistClick")

        // finish() does not return early, so the checks, the view log and the bridge update below
        // still run in the same call.
        if (isEpilistClose) finish()
        // Example: previousBridge is "E", a new intent brings a different bridge, and the
        // episode-list button was not used, so the screen closes; an empty previousBridge skips
        // this check.
        if (!isEpilistClick && previousBridge != bridge && previousBridge.length > 0) {
            finish()
        }

        AppLogger.verbose("====== onResume ====== mCoinReward : $coinReward")
        // Sends an empty order when no episode data has loaded yet.
        logEpisodeView(cutIdx, episodeData.let { if (it == null) "" else it.order }, insertIdx, bridge, coinReward, toonIdx)
        if (insertIdx != "0") insertIdx = "0"

        // Saved after the comparison above, so the next resume checks against this bridge.
        previousBridge = bridge
    }

     /**
      * Handles the episode response; a null response finishes the screen, and any resultCode other
      * than "0" leaves the screen unchanged.
      */
     @SuppressLint("ClickableViewAccessibility")
     override fun onEpisodeResponse(resEpisode: ResEpisode?) {
        if (resEpisode == null) {
            finish()
            return
        }
        // 에피소드 정보
        if (resEpisode.resultCode == "0") {
            sessionController.setCommonMenu(resEpisode.menu)
            // The new data replaces the old on every successful response, and toonData below
            // points to the same object.
            episodeData = resEpisode.data
            if (episodeData != null) {
                // 리스트
                recyclerView!!.layoutManager = LinearLayoutManager(this@EpisodeWebtoonActivity)
                recyclerView!!.addOnScrollListener(EpisodeScrollListener(this@EpisodeWebtoonActivity))

                toonData = episodeData
                // The adapter gets the activity, session, data, free flag and analytics, plus
                // listener and navigator objects built around this activity, so actions on list
                // items call back into it.
                episodeAdapter = EpisodeListAdapter(
                    this@EpisodeWebtoonActivity,
                    sessionController,
                    episodeData!!,
                    isFree,
                    analytics,
                    EpisodeActionListener(this@EpisodeWebtoonActivity),
                    ThrowingConstructor(this@EpisodeWebtoonActivity),
                    supportFragmentManager,
                    EpisodeNavigator(this@EpisodeWebtoonActivity)
                )
                recyclerView?.setAdapter(episodeAdapter)
                // 플로팅 배너
                val floating = episodeData!!.floating
                // The floating banner is set up only when the response includes floating info.
                if (floating != null) {
                    floatingBanner?.setListener(EpisodeFloatingBannerListener(this@EpisodeWebtoonActivity))
                    floatingBanner?.setFloatingInfo(floating)
                }

                val params = Bundle()
                params.putString("name", episodeData!!.title)
                params.putString("genre ", episodeData!!.genre)
                params.putString("author ", episodeData!!.author)
                analytics.logAnalyticsEvent(params, "toon_popular")


                AppLogger.debug("mToonArtIdx :: " + toonArtIdx + " / mToonEpisode :: " + toonEpisode)
                // An episode opens on its own only when the caller passed both an art index and an
                // episode value.
                if (!TextUtils.isEmpty(toonArtIdx) && !TextUtils.isEmpty(toonEpisode)
                ) {
                    if (episodeData!!.episode != null) {
                        // Every episode is checked, and checkAndOpenViewer is called for each one
                        // whose art_idx matches.
                        for (i in episodeData!!.episode!!.indices) {
                            if (episodeData!!.episode!!
                                    .get(i).art_idx == toonArtIdx
                            ) {
                                if (episodeAdapter != null) {
                                    // An episode counts as free only when free_yn is "Y" and
                                    // lock_yn is "N"; for example, free_yn "Y" with lock_yn "Y"
                                    // gives false.
                                    val free = (episodeData!!.episode!!
                                        .get(i).free_yn == "Y")
                                        && (episodeData!!.episode!!
                                        .get(i).lock_yn == "N")
                                    AppLogger.log("mToonEpisode :: ", toonEpisode)
                                    episodeAdapter!!.checkAndOpenViewer(
                                        episodeData!!.episode!!
                                            .get(i),
                                        free,
                                        episodeData!!.publish_type.toString()
                                    )
                                }
                            }
                        }
                    }
                }

                // publishType is stored from this response; the viewer call above reads the same
                // value directly from the response.
                publishType = episodeData!!.publish_type.toString()

                // 배너
                val bannerPager = binding.bannerPager
                // When img_path is null the banner is left as it was.
                val imgList = episodeData!!.img_path
                AppLogger.debug("## setBanner :: " + imgList)
                if (imgList != null) {
                    // Old indicator views are removed first so a repeated response does not add
                    // duplicates; a new indicator is added for each image only when there is more
                    // than one image.
                    bannerPager.binding.indicatorLayout.removeAllViews()
                    bannerPager.indicators = ArrayList<BannerItem2>()
                    if (imgList.size > 1) {
                        for (i in imgList.indices) {
                            val drawable = ContextCompat.getDrawable(bannerPager.context, R.drawable.bg_indicator)!!
                            val item = BannerItem2(bannerPager.context, drawable, R.dimen.margin_s)
                            bannerPager.indicators.add(item)
                            bannerPager.binding.indicatorLayout.addView(item)
                        }
                    }
                    bannerPager.binding.viewPager.setPageTransformer(InfiniteBannerWithIndicatorPageTransform.SlideFadeTransformer())
                    bannerPager.binding.viewPager.setOffscreenPageLimit(1)

                    // 무한 스크롤용: 앞에 마지막 항목, 뒤에 첫 항목을 붙임
                    val tempList: List<String>
                    // Example: images [a, b, c] become [c, a, b, c, a], five pages with copies at
                    // both ends so the page callback can wrap around; a single image gets no
                    // padding.
                    if (imgList.size > 1) {
                        val tempMutList = mutableListOf<String>(imgList.last())
                        tempMutList += (imgList)
                        tempMutList.add(imgList.first())
                        tempList = tempMutList
                    } else {
                        tempList = imgList
                    }
                    AppLogger.debug("makeTempList :: " + tempList)

                    // The adapter receives both the padded list and the original list, and the
                    // page callback below does the same.
                    bannerPager.binding.viewPager.setAdapter(
                        BannerTransformPagerAdapter(
                            supportFragmentManager,
                            this@EpisodeWebtoonActivity.lifecycle,
                            tempList,
                            imgList,
                            bannerPager
                        )
                    )

                    // Unregisters the callback from any earlier response before the new one is
                    // created.
                    bannerPageCallback?.let { bannerPager.binding.viewPager.unregisterOnPageChangeCallback(it) }
                    bannerPageCallback = InfiniteBannerPageChangeListener(bannerPager, imgList, tempList)
                    bannerPager.binding.viewPager.registerOnPageChangeCallback(
                        bannerPageCallback!!
                    )


                    // Moves to the pager's stored currentPage without animation.
                    bannerPager.binding.viewPager.setCurrentItem(bannerPager.currentPage, false)
                }

                // The no-data text is shown only when toon_sale_type is "L" and is hidden for
                // every other value, including null.
                if (episodeData!!.toon_sale_type != null && episodeData!!.toon_sale_type == "L"
                ) {
                    binding.noDataTextView.visibility = View.VISIBLE
                } else {
                    binding.noDataTextView.visibility = View.GONE
                }
            }
        }
    }

}
