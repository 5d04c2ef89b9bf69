/*
 * Hosts the main screen: a toolbar, a category tab strip, a right-hand navigation drawer and one
 * fragment container whose content changes with navigation. Popups, push notifications, deep-link
 * extras, drawer items and tab clicks are each turned into a move code or tab tag. Move codes are
 * handled by onMoveListener and switchFragment, and tab tags (1 to 5) by onTabChangedForce and
 * onTabChanged, which put the matching fragment in the container. Actions that need login start
 * the login launcher with a numeric drawer type or a string route. resultLogin reads that value
 * from the returned intent and finishes the action. ViewModel LiveData observers registered at the
 * end of onCreate feed startup state, main info, top banners and library visibility back into the
 * screen.
 */
package app.main

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.window.layout.WindowInfoTracker
import androidx.window.layout.WindowMetricsCalculator
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.external.inapp.PurchaseHybridActivity
import com.solsaza.zzamtoon_n.external.main.CategoryTabLayout
import com.solsaza.zzamtoon_n.network.vo.Alarm
import com.solsaza.zzamtoon_n.network.vo.Banner
import com.solsaza.zzamtoon_n.network.vo.Menu
import com.solsaza.zzamtoon_n.network.vo.Popup
import com.solsaza.zzamtoon_n.network.vo.ResUserBase
import com.solsaza.zzamtoon_n.network.vo.User
import com.solsaza.zzamtoon_n.view.coin.CoinHistoryActivity
import com.solsaza.zzamtoon_n.view.coin.FreeCoinActivity
import com.solsaza.zzamtoon_n.view.common.BannerScaleImageView
import com.solsaza.zzamtoon_n.view.common.CustomNavigationDrawer
import com.solsaza.zzamtoon_n.view.common.NavBase
import com.solsaza.zzamtoon_n.view.episode.EpisodeWebtoonActivity
import com.solsaza.zzamtoon_n.view.main.cut.CutListActivity
import com.solsaza.zzamtoon_n.view.main.giftbox.GiftBoxActivity
import com.solsaza.zzamtoon_n.view.main.hotdeal.HotDealActivity
import com.solsaza.zzamtoon_n.view.main.waitForFree.WaitForFreeActivity
import com.solsaza.zzamtoon_n.view.setting.AccountManagementActivity
import com.solsaza.zzamtoon_n.view.setting.CouponActivity
import com.solsaza.zzamtoon_n.view.setting.CustomerCenterActivity
import com.solsaza.zzamtoon_n.view.setting.EventActivity
import com.solsaza.zzamtoon_n.view.setting.TicketHistoryActivity
import app.banner.TopBannerListener
import app.home.BannerModalHolder
import app.home.HomeFragment as BaseFragment
import app.binding.MainBinding
import app.di.AppLogger
import app.di.ViewUtils
import app.dialog.ActionCallback
import app.dialog.PopupDialogFragment
import app.dialog.TooltipDialog
import com.solsaza.zzamtoon_n.view.StatisticsCommonViewModel
import app.genre.FinishCategoryFragment
import app.dispatch.HomeFragment
import app.insets.InsetsListenerSetup
import com.solsaza.zzamtoon_n.view.mylib.MyLibraryFragment
import app.login.JoinAndLoginViewModel
import app.main.viewmodel.MainViewModel
import app.observer.MainStartInfoHandler
import app.observer.StartupStateHandler
import app.observer.TopBannerListHandler
import app.ranking.GenreTabFragment
import app.webtoon.home.WebtoonListFragment
import app.webtoon.ui.MainFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import auth.social.FacebookLogoutCallback

/**
 * Serves as the drawer listener, the tab listener and the top banner listener for its own views,
 * so each of those views calls back into this activity.
 */
open class MainActivity : MainBaseActivity(), CustomNavigationDrawer.NavigationListener,
    CategoryTabLayout.TabSelectListener, TopBannerListener {

    // ─── Constants ────────────────────────────────────────────────────────────
    companion object {
        /**
         * Not referenced anywhere in this activity's code.
         */
        const val REQUEST_MAX_TAB: Int = 0
    }

    // ─── Fields ───────────────────────────────────────────────────────────────
    lateinit var binding: MainBinding

    /**
     * Action bar from setupToolbar; its custom view holds the logo, gift badge, VIP badge, menu
     * button and top banner, and stays null until setupToolbar runs.
     */
    var customActionBar: ActionBar? = null

    /**
     * Toolbar views looked up in setupToolbar; all stay null if the action bar has no custom view,
     * so every use goes through a safe call.
     */
    var menuButton: ImageButton? = null
    var ivTooLogo: ImageView? = null
    var ivVip: ImageView? = null
    var giftLayout: RelativeLayout? = null
    var tvGiftCount: TextView? = null

    /**
     * 0 means the home fragment, 1 to 5 mean the tab tags handled by onTabChanged; onTabChanged,
     * showFragment and onNewIntent write it, and the first two also copy it into appPref.
     */
    var currentTab = 0
    /**
     * Cleared when a drawer item is chosen and on every pause.
     */
    var isDrawerOpenCheck = true

    /**
     * Drawer toggle created in onCreate; kept so configuration changes can be passed on to it.
     */
    var drawerToggle: MainDrawerListener? = null
    /**
     * User data from the launch intent, login results and settings results; the drawer menu is
     * rebuilt from it, and logout sets it back to null.
     */
    var resUser: ResUserBase? = null

    var windowInfoTracker: WindowInfoTracker? = null

    /**
     * Last target index passed to onTabChangedForce, which may be null.
     */
    var targetIdx: String? = ""
    /** Set by the first window layout report (WindowLayoutObserver); later reports rebuild the tab. */
    var drawerOpened = false
    /**
     * Last URL that requestBanner accepted for an exposure request.
     */
    var bannerTeamGUrl = ""
    /**
     * Gate for requestBanner: while false, every exposure request is ignored.
     */
    var isBannerPopupRequested = false
    var isExposureCheckEvent = false
    /**
     * These flags and sets are not read or written by the methods of this activity.
     */
    val tomorrowSet = HashSet<String>()
    /**
     * Cleared in onCreate when the launch intent carries popups, and set back to true when today's
     * popup limit stops the dialog from showing.
     */
    var shouldShowPopup = true
    var isFirstLaunch = true
    /**
     * Tracking URL of the first launch popup, taken in onCreate.
     */
    var bannerTeamGExposureTrackingUrl = ""
    val shownPopupList = HashSet<String>()

    /**
     * Time in milliseconds of the last accepted requestBanner call; together with minInterval it
     * drops repeat calls that come less than one second apart.
     */
    var lastRequestTime = 0L
    val minInterval = 1000L

    // ─── ViewModels ───────────────────────────────────────────────────────────
    val mainViewModel: MainViewModel by viewModels()
    /**
     * These ViewModels belong to the activity, so they outlive configuration changes; observers
     * for mainViewModel are registered at the end of onCreate.
     */
    val joinViewModel: JoinAndLoginViewModel by viewModels()
    val eventViewModel: StatisticsCommonViewModel by viewModels()

    /**
     * Sends a popup's move code to a screen. Codes 1 to 6 and 16 to 21 open activities or URLs.
     * Codes 7 to 11 go through switchFragment, which maps them to tabs. A null popup, or a code
     * not listed, does nothing.
     */
    fun onMoveListener(popup: Popup?) {
        AppLogger.info("onMoveListener :: ${popup?.move}")
        if (popup != null) {
            // move is turned into a string, so both numeric and text codes match these branches.
            when (popup.move.toString()) {
                "1" -> {
                    val intent = Intent(this, EpisodeWebtoonActivity::class.java)
                    intent.putExtra("extra_toon_idx", popup.ref_idx)
                    startActivity(intent)
                }

                "2" -> {
                    // The login check is exact and case-sensitive: only "Y" forces login. The
                    // route "2" is returned in the login result, and resultLogin uses it to reopen
                    // the event after login.
                    if (popup.login_check.equals("Y", ignoreCase = false) && !getSession().isLoggedIn) {
                        moveLoginFromPopup(popup, "2")
                        return
                    }
                    // A null url is turned into the text "null" by toString before it is passed
                    // on.
                    moveEvent(popup.url.toString())
                }

                "3" -> openPurchase()

                "4" -> startActivity(Intent(this, FreeCoinActivity::class.java))

                "5" -> {
                    // Same login gate as code 2, but route "5" makes resultLogin open the URL in
                    // an external viewer through openEvent.
                    if (popup.login_check.equals("Y", ignoreCase = false) && !getSession().isLoggedIn) {
                        moveLoginFromPopup(popup, "5")
                        return
                    }
                    openEvent(popup.url.toString())
                }

                "6" -> {
                    // The notice number comes from ref_idx and is passed as a string; a null
                    // ref_idx gives a null extra.
                    AppLogger.info("moveEvent :: NOTICE :: ref_idx :: ${popup.ref_idx}")
                    val intent = Intent(this, CustomerCenterActivity::class.java)
                    intent.putExtra("extra_notice_no", popup.ref_idx?.toString())
                    startActivity(intent)
                }

                "7" -> switchFragment("7")

                "8" -> switchFragment("8", "", popup.sub_idx.toString())

                "9" -> switchFragment("9", "", popup.sub_idx.toString(), popup.from_quick_menu == "Y")

                "10" -> switchFragment("10")

                "11" -> switchFragment("11")

                "16" -> startActivity(Intent(this, WaitForFreeActivity::class.java))

                "17" -> startActivity(Intent(this, CouponActivity::class.java))

                "18" -> {
                    // The gift box always needs login, without reading login_check; route "18"
                    // lets resultLogin open the gift box once login succeeds.
                    if (!getSession().isLoggedIn) {
                        moveLoginFromPopup(popup, "18")
                        return
                    }
                    startActivity(Intent(this, GiftBoxActivity::class.java))
                }

                "19" -> startActivity(Intent(this, HotDealActivity::class.java))

                "20" -> {
                    // Codes 20 and 21 both open CutListActivity; only the extra flag differs, and
                    // it decides whether the list starts on characters.
                    getAnalytics().logAnalyticsEvent(null, "menu_cut")
                    val intent = Intent(this, CutListActivity::class.java)
                    intent.putExtra("extra_start_with_character", false)
                    startActivity(intent)
                }

                "21" -> {
                    getAnalytics().logAnalyticsEvent(null, "menu_character")
                    val intent = Intent(this, CutListActivity::class.java)
                    intent.putExtra("extra_start_with_character", true)
                    startActivity(intent)
                }
            }
        }
    }

    /** Moves as a popup with this move code and reference index would (cut list "20", characters "21"). */
    fun moveToFragment(move: String, refIdx: String) = onMoveListener(Popup(move = move, ref_idx = refIdx.toIntOrNull()))

    /**
     * Updates the gift badge, then calls refresh on the container fragment, but only when that
     * fragment is a BaseFragment; any other fragment is left alone.
     */
    fun refreshMainFragment() {
        AppLogger.verbose("")
        checkGiftNew()
        (supportFragmentManager.findFragmentById(R.id.container) as? BaseFragment)?.refresh()
    }

    /**
     * Selects the strip tab at position tag - 1, since tags start at 1 and positions at 0, then
     * shows the fragment for that tag. Example: tag 4 selects position 3 and shows
     * FinishCategoryFragment.
     */
    fun onTabChangedForce(fromQuickMenu: Boolean, tag: Int, targetIdx: String?, tabIdx: String = "") {
        AppLogger.debug("onTabChangedForce :: $tag / targetIdx :: $targetIdx")
        this.targetIdx = targetIdx
        binding.categoryTab.setSelectedByPosition(tag - 1)
        onTabChanged(fromQuickMenu, tag, targetIdx, tabIdx)
    }

    /**
     * Shortcut for a tab change that did not come from the quick menu and has no tab index.
     */
    fun switchTab(tag: Int, targetIdx: String?) = onTabChangedForce(false, tag, targetIdx)

    fun setAppBarExpanded(expanded: Boolean) {
        // The change is not animated (the second argument is false).
        binding.appBarLayout.setExpanded(expanded, false)
    }

    /**
     * Replaces the container's fragment. If a HomeFragment is already shown and another
     * HomeFragment is requested, nothing happens unless force is true. A HomeFragment clears all
     * tab selections, sets currentTab to 0 and expands the app bar; any other fragment collapses
     * the app bar.
     */
    fun showFragment(fragment: Fragment, force: Boolean) {
        if (supportFragmentManager.findFragmentById(R.id.container) is HomeFragment
            && fragment is HomeFragment && !force
        ) {
            return
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .commitAllowingStateLoss()
        if (fragment is HomeFragment) {
            currentTab = 0
            appPref.setCurrentTab(0)
            val tabLayout = binding.categoryTab
            // Each tab is deselected one by one, so no tab appears active while the home content
            // is shown.
            for (i in tabLayout.mTabs.indices) {
                tabLayout.mTabs[i].isSelected = false
            }
            setAppBarExpanded(true)
            return
        }
        setAppBarExpanded(false)
    }

    /**
     * Maps move codes to tab tags: G and 9 go to tab 1, 7 to tab 2, 10 to tab 3, 8 to tab 4 and 11
     * to tab 5. Codes 6 and 16 open activities instead, and other codes do nothing. Example:
     * switchFragment("11", "1") calls onTabChangedForce(false, 5, "1").
     */
    fun switchFragment(move: String, targetIdx: String? = "", tabIdx: String = "", fromQuickMenu: Boolean = false) {
        when (move) {
            "G" -> onTabChangedForce(false, 1, targetIdx)

            "6" -> {
                AppLogger.info("switchFragment :: NOTICE :: ref_idx :: $targetIdx")
                val intent = Intent(this, CustomerCenterActivity::class.java)
                intent.putExtra("extra_notice_no", targetIdx)
                startActivity(intent)
            }

            "7" -> onTabChangedForce(false, 2, "")

            "8" -> onTabChangedForce(false, 4, targetIdx, tabIdx)

            "9" -> onTabChangedForce(fromQuickMenu, 1, targetIdx, tabIdx)

            "10" -> onTabChangedForce(false, 3, "")

            "11" -> onTabChangedForce(false, 5, targetIdx)

            "16" -> startActivity(Intent(this, WaitForFreeActivity::class.java))
        }
    }

    // ─── NavigationListener ───────────────────────────────────────────────────
    override fun onSettingsClick() {
        AppLogger.verbose("")
        getAnalytics().logAnalyticsEvent(null, "nav_drawer_setting")
        // Starts settingLauncher with no input and closes the drawer right away.
        settingLauncher.launch(null)
        closeDrawer()
    }

    override fun onLogoutClick() {
        AppLogger.verbose("")
        logout()
    }

    /**
     * Saves the user base here and copies its menu and user into the session before rebuilding the
     * drawer menu, so session readers such as checkGiftNew see the same data. A null base leaves
     * null menu and user in the session.
     */
    fun updateLoginInfo(base: ResUserBase?) {
        AppLogger.verbose("")
        resUser = base
        getSession().setCommonMenu(resUser?.menu)
        getSession().setUserInfo(resUser?.user)
        binding.navigationDrawer.updateMenu(resUser)
    }

    fun onCloseDrawer() = closeDrawer()

    /**
     * Drawer type 0 matches none of the codes that resultLogin handles, so after login it falls to
     * the else branch and only checks the alarm.
     */
    override fun onLoginClick() = moveLoginView(0, "login")

    /**
     * The toggle decides whether the login screen opens in login or join mode; both use drawer
     * type 0.
     */
    override fun onGiftToggled(isLoginSelected: Boolean) = moveLoginView(0, if (isLoginSelected) "login" else "join")

    override fun onMyInfoClick() {
        AppLogger.verbose("")
        startActivity(Intent(this, AccountManagementActivity::class.java))
        closeDrawer()
    }

    override fun onCouponClick() = startActivity(Intent(this, CouponActivity::class.java))

    /**
     * Logs the event, opens the gift box and closes the drawer; it is reached from the drawer item
     * and from the login result for type 115.
     */
    fun onGiftBoxClick() {
        getAnalytics().logAnalyticsEvent(null, "nav_drawer_gift_box")
        startActivity(Intent(this, GiftBoxActivity::class.java))
        closeDrawer()
    }

    /**
     * For each item that needs login while the user is logged out, opens login with a code from
     * 111 to 121 and returns, so the drawer stays open. resultLogin uses the same codes to resume
     * the action, for example 117 reopens coin history. Otherwise it opens the target and closes
     * the drawer.
     */
    override fun onNavItemSelected(navItem: NavBase) {
        isDrawerOpenCheck = false
        when (navItem.id) {
            R.id.item_customer_center -> {
                AppLogger.verbose("")
                getAnalytics().logAnalyticsEvent(null, "nav_drawer_cs")
                if (navItem.needToCheckLogin && !getSession().isLoggedIn) {
                    moveLoginView(118, "login")
                    return
                }
                startActivity(Intent(this, CustomerCenterActivity::class.java).apply {
                    // cs_start_tab picks the start tab of the customer center: 0 for notices, 1
                    // for Q&A and 2 for this item.
                    putExtra("cs_start_tab", 2)
                })
                closeDrawer()
            }

            R.id.item_charge_coin, R.id.item_charge_coin_value -> {
                AppLogger.verbose("")
                if (navItem.needToCheckLogin && !getSession().isLoggedIn) {
                    moveLoginView(111, "login")
                    return
                }
                getAnalytics().logAnalyticsEvent(null, "nav_drawer_charge")
                openPurchase()
                closeDrawer()
            }

            R.id.item_user_coin_history -> {
                AppLogger.verbose("")
                getAnalytics().logAnalyticsEvent(null, "nav_drawer_coin_history")
                if (navItem.needToCheckLogin && !getSession().isLoggedIn) {
                    moveLoginView(117, "login")
                    return
                }
                startActivity(Intent(this, CoinHistoryActivity::class.java))
                closeDrawer()
            }

            R.id.item_coupon -> {
                AppLogger.verbose("")
                if (navItem.needToCheckLogin && !getSession().isLoggedIn) {
                    moveLoginView(113, "login")
                    return
                }
                getAnalytics().logAnalyticsEvent(null, "nav_drawer_coupon")
                startActivity(Intent(this, CouponActivity::class.java).apply {
                    // The current session user is passed to the coupon screen.
                    putExtra("extra_user", getSession().user)
                })
                closeDrawer()
            }

            R.id.item_event -> {
                AppLogger.verbose("")
                getAnalytics().logAnalyticsEvent(null, "nav_drawer_event")
                startActivity(Intent(this, EventActivity::class.java).apply {
                    // The event screen receives the cached resUser, which can be null before any
                    // user data arrives.
                    putExtra("res_user", resUser)
                })
                closeDrawer()
            }

            R.id.item_mylibrary_favorite -> {
                AppLogger.verbose("")
                if (navItem.needToCheckLogin && !getSession().isLoggedIn) {
                    moveLoginView(120, "login")
                    return
                }
                getAnalytics().logAnalyticsEvent(null, "nav_drawer_my_library_favorite")
                // Code 11 opens tab 5, the library tab; the target "1" picks its favorites
                // section, while "2" (owned) and "0" (viewed) are used by the items below.
                switchFragment("11", "1")
                closeDrawer()
            }

            R.id.item_cash -> {
                AppLogger.verbose("")
                if (navItem.needToCheckLogin && !getSession().isLoggedIn) {
                    moveLoginView(114, "login")
                    return
                }
                getAnalytics().logAnalyticsEvent(null, "nav_drawer_free_charge")
                startActivity(Intent(this, FreeCoinActivity::class.java))
                closeDrawer()
            }

            R.id.item_gift_box -> {
                AppLogger.verbose("")
                if (navItem.needToCheckLogin && !getSession().isLoggedIn) {
                    moveLoginView(115, "login")
                    return
                }
                // onGiftBoxClick already closes the drawer, so the second close only takes effect
                // if the drawer is still visible.
                onGiftBoxClick()
                closeDrawer()
            }

            R.id.item_notice -> {
                AppLogger.verbose("")
                getAnalytics().logAnalyticsEvent(null, "nav_drawer_notice")
                startActivity(Intent(this, CustomerCenterActivity::class.java).apply {
                    putExtra("cs_start_tab", 0)
                })
                closeDrawer()
            }

            R.id.item_myLibrary_own -> {
                AppLogger.verbose("")
                if (navItem.needToCheckLogin && !getSession().isLoggedIn) {
                    moveLoginView(121, "login")
                    return
                }
                getAnalytics().logAnalyticsEvent(null, "nav_drawer_my_library_own")
                switchFragment("11", "2")
                closeDrawer()
            }

            R.id.item_qna -> {
                AppLogger.verbose("")
                getAnalytics().logAnalyticsEvent(null, "nav_drawer_qna")
                startActivity(Intent(this, CustomerCenterActivity::class.java).apply {
                    putExtra("cs_start_tab", 1)
                })
                closeDrawer()
            }

            R.id.item_myLibrary_saw -> {
                AppLogger.verbose("")
                if (navItem.needToCheckLogin && !getSession().isLoggedIn) {
                    moveLoginView(119, "login")
                    return
                }
                getAnalytics().logAnalyticsEvent(null, "nav_drawer_my_library_saw")
                switchFragment("11", "0")
                closeDrawer()
            }

            R.id.item_user_ticket_history -> {
                AppLogger.verbose("")
                if (navItem.needToCheckLogin && !getSession().isLoggedIn) {
                    moveLoginView(116, "login")
                    return
                }
                startActivity(Intent(this, TicketHistoryActivity::class.java))
                closeDrawer()
            }
        }
    }

    /**
     * Only logs.
     */
    override fun onHelpClick() {
        AppLogger.verbose("")
    }

    /**
     * Shows the tooltip for the given event number next to the tapped view, passing the screen
     * size in pixels; [0, 0] is used when display metrics are missing.
     */
    override fun onNavItemClick(eventNo: Int, anchorView: View) {
        AppLogger.verbose("")
        val displayMetrics = resources?.displayMetrics
        val screenSize = if (displayMetrics != null) {
            intArrayOf(displayMetrics.widthPixels, displayMetrics.heightPixels)
        } else {
            intArrayOf(0, 0)
        }
        TooltipDialog(eventNo, anchorView, screenSize).show(supportFragmentManager, "TOOLTIP_BONUS_COIN")
    }

    // ─── TopBannerListener ────────────────────────────────────────────────────
    override fun onFragmentInteraction(list: ArrayList<Banner>?) {
        AppLogger.debug("## onFragmentInteraction :: $list ")
        if (list != null && list.size != 0) {
            AppLogger.info("setMainTopBanner img_path === ${list[0].img_path}")
            if (customActionBar?.customView != null) {
                if (appPref.preferences.getInt("event_limit_top_banner", -1) < ViewUtils.getToday()) {
                    customActionBar?.customView!!.findViewById<RelativeLayout>(R.id.clTopBannerView).visibility =
                        View.VISIBLE
                    val bannerView = customActionBar?.customView
                        ?.findViewById<ImageView>(R.id.bannerImage) as BannerScaleImageView
                    // The banner view gets both a load listener and a click listener before the
                    // banner is bound, and its exposure URL is then sent through requestBanner.
                    bannerView.setBannerListener(MainTopBannerListener(this))
                    bannerView.bindBanner(this, bannerView, list[0])
                    bannerView.setClickBannerListener(MainTopBannerClickListener(this))
                    requestBanner(list[0].exposure_tracking_url.toString())
                    return
                }
                customActionBar?.customView!!.findViewById<RelativeLayout>(R.id.clTopBannerView).visibility =
                    View.GONE
            }
            return
        }
        // Reached only when the list is null or empty.
        customActionBar?.customView!!.findViewById<RelativeLayout>(R.id.clTopBannerView).visibility = View.GONE
    }

    // ─── TabSelectListener ────────────────────────────────────────────────────
    override fun onTabChanged(fromQuickMenu: Boolean, tag: Int, targetIdx: String?, tabIdx: String) {
        AppLogger.info("onTabChanged :: tag :: $tag / mCurrentTab :: $currentTab  /// targetIdx :: $targetIdx")
        when (tag) {
            1 -> {
                val fragment = GenreTabFragment()
                val bundle = Bundle()
                bundle.putString("extra_target_idx", targetIdx)
                bundle.putString("extra_tab_idx", tabIdx)
                bundle.putBoolean("extra_from_quick_menu", fromQuickMenu)
                fragment.setArguments(bundle)
                showFragment(fragment, false)
                getAnalytics().logAnalyticsEvent(null, "menu_top100")
            }

            2 -> {
                val fragment = MainFragment()
                val bundle = Bundle()
                bundle.putString("extra_target_idx", targetIdx)
                fragment.setArguments(bundle)
                showFragment(fragment, false)
                getAnalytics().logAnalyticsEvent(null, "menu_weekly")
            }

            3 -> {
                showFragment(
                    WebtoonListFragment(),
                    false
                )
                getAnalytics().logAnalyticsEvent(null, "menu_new")
            }

            4 -> {
                val fragment =
                    FinishCategoryFragment()
                val bundle = Bundle()
                bundle.putString("extra_target_tab", targetIdx)
                bundle.putString("extra_tab_idx", tabIdx)
                fragment.setArguments(bundle)
                showFragment(fragment, false)
                getAnalytics().logAnalyticsEvent(null, "menu_finish")
            }

            5 -> {
                // When logged out, tab 5 opens login with code 119 instead of a fragment;
                // resultLogin then opens tab 5 with target "0".
                if (!getSession().isLoggedIn) {
                    moveLoginView(119, "login")
                } else {
                    getAnalytics().logAnalyticsEvent(null, "menu_my_lib")
                    val fragment =
                        MyLibraryFragment()
                    val bundle = Bundle()
                    bundle.putString("", targetIdx)

                    fragment.setArguments(bundle)
                    showFragment(fragment, false)
                }
            }
        }
        // This runs for every tag, including tab 5 when it only opened login.
        currentTab = tag
        appPref.setCurrentTab(currentTab)
    }

    /**
     * Only logs the click.
     */
    override fun onTabClicked(tag: Int, tabStr: String?) {
        AppLogger.info("## onTabClicked ## tag :: $tag | tabStr :: $tabStr")
    }

    /**
     * Loads the popup's image into the toolbar logo with Glide, using the placeholder until it
     * arrives and caching on disk. Nothing happens if the popup or the logo view is null.
     */
    override fun onChangeTooLogo(popup: Popup?) {
        if (popup != null) {
            AppLogger.debug("## onChangeTooLogo :: ${popup.img_path} ")
            val logo = ivTooLogo
            val imgPath = popup.img_path
            if (logo != null) {
                val options = RequestOptions().placeholder(R.drawable.img_logo_placeholder)
                Glide.with(this)
                    .load(imgPath)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .apply(options)
                    .into(logo)
            }
        }
    }

    // ─── Login / setting results ──────────────────────────────────────────────
    override fun resultLogin(intent: Intent?) {
        super.resultLogin(intent)
        AppLogger.info("## resultLogin :: result :: $intent ")
        if (intent != null) {
            val alarm = intent.getParcelableExtra<Alarm>("res_alarm")
            val user = intent.getParcelableExtra<User>("extra_user_info")
            AppLogger.info("## user :: $user")
            val menu = intent.getParcelableExtra<Menu>("extra_menu_info")
            AppLogger.info("## menu :: $menu")
            // Must run with the user's VIP flag from the result, not the session, since
            // updateLoginInfo only writes the session on the next line.
            checkVip(user?.vip_membership_yn)
            val base = ResUserBase()
            base.user = user
            base.menu = menu
            updateLoginInfo(base)
            AppLogger.debug("### fromSwitchAdult :: ${intent.getBooleanExtra("switch_adult", false)}")
            AppLogger.debug("### adultYN :: ${appPref.preferences.getString("verify_adult", "N") == "Y"}")
            refreshMainFragment()
            val fromDrawer = intent.getBooleanExtra("extra_from_drawer", false)
            AppLogger.debug("## resultLogin :: fromDrawer  :: $fromDrawer")
            if (fromDrawer) {
                closeDrawer()
                val drawerType = intent.getIntExtra("extra_from_drawer_type", -1)
                AppLogger.info("## drawerType :: $drawerType")
                // The codes match those passed to moveLoginView in onNavItemSelected and
                // onTabChanged. Codes 0 and -1 (a missing extra) fall through to the else branch.
                when (drawerType) {
                    111 -> {
                        getAnalytics().logAnalyticsEvent(null, "nav_drawer_charge")
                        openPurchase()
                    }

                    112 -> {
                        getAnalytics().logAnalyticsEvent(null, "nav_drawer_my_library")
                        switchFragment("11")
                    }

                    // Coupon login: nothing more to open here.
                    113 -> {}

                    114 -> {
                        getAnalytics().logAnalyticsEvent(null, "nav_drawer_free_charge")
                        startActivity(Intent(this, FreeCoinActivity::class.java))
                    }

                    115 -> onGiftBoxClick()

                    116 -> {
                        getAnalytics().logAnalyticsEvent(null, "nav_drawer_free_ticket_history")
                        startActivity(Intent(this, TicketHistoryActivity::class.java))
                    }

                    117 -> {
                        getAnalytics().logAnalyticsEvent(null, "nav_drawer_coin_history")
                        startActivity(Intent(this, CoinHistoryActivity::class.java))
                    }

                    118 -> {
                        getAnalytics().logAnalyticsEvent(null, "nav_drawer_cs")
                        val csIntent = Intent(this, CustomerCenterActivity::class.java)
                        csIntent.putExtra("cs_start_tab", 2)
                        startActivity(csIntent)
                        closeDrawer()
                    }

                    119 -> {
                        getAnalytics().logAnalyticsEvent(null, "nav_drawer_my_library")
                        switchFragment("11", "0")
                        closeDrawer()
                    }

                    120 -> {
                        getAnalytics().logAnalyticsEvent(null, "nav_drawer_my_library")
                        switchFragment("11", "1")
                        closeDrawer()
                    }

                    121 -> {
                        getAnalytics().logAnalyticsEvent(null, "nav_drawer_my_library")
                        switchFragment("11", "2")
                        closeDrawer()
                    }

                    else -> checkAlarm(alarm, this)
                }
            } else {
                checkAlarm(alarm, this)
                // Only API level 33 uses the typed getParcelableExtra overload; every other level
                // uses the untyped one.
                val popup: Popup? = if (Build.VERSION.SDK_INT == 33) {
                    intent.getParcelableExtra("extra_popup_data", Popup::class.java)
                } else {
                    intent.getParcelableExtra("extra_popup_data")
                }
                // A missing route, or any value other than 18, 5 and 2, does nothing more after
                // the alarm check.
                when (intent.getStringExtra("extra_from_route")) {
                    "18" -> {
                        getAnalytics().logAnalyticsEvent(null, "quick_menu_gift_box")
                        startActivity(Intent(this, GiftBoxActivity::class.java))
                    }

                    "5" -> {
                        getAnalytics().logAnalyticsEvent(null, "REQUEST_LOGIN_FROM_EVENT_BROWSER")
                        if (popup != null) {
                            openEvent(popup.url.toString())
                        }
                    }

                    "2" -> {
                        getAnalytics().logAnalyticsEvent(null, "REQUEST_LOGIN_FROM_EVENT_ACTIVITY")
                        if (popup != null) {
                            AppLogger.info("moveEvent :: url :: ${popup.url} | ref_idx :: ${popup.ref_idx}")
                            moveEvent(popup.url.toString())
                        }
                    }
                }
            }
        }
    }

    /**
     * After settings return, refreshes the cached user from the session. When both fixed_yn and
     * comics_fixed_yn are "N", it stops there. Otherwise it refreshes the main fragment only if
     * the coin content flag changed. A null intent or a null resUser does nothing; missing flags
     * count as "none" and so do not cause the early return.
     */
    override fun resultSetting(intent: Intent?) {
        if (intent != null) {
            AppLogger.verbose("")
            resUser?.user = getSession().user
            AppLogger.debug("mLoginInfo.user.fixed_yn :: ${resUser?.user?.fixed_yn ?: "none"}")
            resUser?.let { loginInfo ->
                if ((loginInfo.user?.fixed_yn ?: "none") == "N"
                    && (resUser?.user?.comics_fixed_yn ?: "none") == "N"
                ) {
                    return
                }
                AppLogger.debug("data.getExtras() :: ${intent.extras}")
                intent.getBooleanExtra("extra_coin_content_yn", true)
                val coinContentChanged = intent.getBooleanExtra("extra_coin_content_changed", false)
                AppLogger.info("resultSetting :: coinContentChanged :: $coinContentChanged")
                if (coinContentChanged) {
                    AppLogger.verbose("")
                    refreshMainFragment()
                }
            }
        }
    }

    /**
     * Sends a banner exposure stat. It runs only while isBannerPopupRequested is true. A call less
     * than minInterval after the last accepted one is dropped: calls at 5000 ms and 5600 ms differ
     * by 600, which is under 1000, so the second is dropped.
     */
    fun requestBanner(url: String) {
        if (isBannerPopupRequested) {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastRequestTime < minInterval) {
                println("requestBanner = \uc9e7\uc740 \uc2dc\uac04 \ub0b4 \uc911\ubcf5 \ud638\ucd9c \ubc29\uc5b4\ub428")
                return
            }
            // The time and URL are stored before the dialog check, so a call blocked by the dialog
            // still starts a new one-second window.
            lastRequestTime = currentTimeMillis
            bannerTeamGUrl = url
            // Looks up the popup dialog shown in onCreate by its "EVENT" tag. No request is sent
            // while that dialog is showing or has no Dialog. If the fragment is absent, the
            // request goes ahead.
            val eventDialog = supportFragmentManager.findFragmentByTag("EVENT") as? DialogFragment
            if (eventDialog != null) {
                val dialog = eventDialog.dialog
                if (dialog == null || dialog.isShowing) {
                    return
                }
            }
            // A blank URL updates the stored fields but sends nothing.
            if (url.isNotBlank()) {
                eventViewModel.requestBannerExposureStat(bannerTeamGUrl)
            }
        }
    }

    /**
     * Resets the drawer menu state and hides the VIP badge; used when logged out at startup and
     * after logout.
     */
    fun hideVipView() {
        AppLogger.verbose("")
        binding.navigationDrawer.resetMenuState()
        ivVip?.visibility = View.GONE
    }

    /**
     * Updates the gift area and menu icon from the session menu, and does nothing while that menu
     * is null. The first block sets whether the area is visible. The second block then overrides
     * the count and the icon. Example: logged out with gift_ticket "3", the count is first shown,
     * then hidden with the plain menu icon.
     */
    fun checkGiftNew() {
        if (getSession().menu != null) {
            val giftTicket = getSession().menu?.gift_ticket
            val giftMenuYn = getSession().menu?.gift_menu_yn
            AppLogger.info("checkGiftNew :: giftMenuYN :: $giftMenuYn :: gift_ticket :: $giftTicket")
            // The comparison is case-sensitive, so only "Y" shows the gift area; a null value
            // hides it.
            if (giftMenuYn.equals("Y", ignoreCase = false)) {
                giftLayout?.visibility = View.VISIBLE
                if (giftTicket == "0") {
                    tvGiftCount?.visibility = View.GONE
                } else {
                    tvGiftCount?.visibility = View.VISIBLE
                    tvGiftCount?.text = giftTicket
                }
            } else {
                giftLayout?.visibility = View.GONE
            }
            // The count and the marked menu icon appear only for a logged-in user with a ticket
            // count above 0; a null count counts as 0.
            if (getSession().isLoggedIn && (giftTicket?.toInt() ?: 0) > 0) {
                tvGiftCount?.visibility = View.VISIBLE
                tvGiftCount?.text = giftTicket
                menuButton?.setImageResource(R.drawable.ic_menu_new)
            } else {
                tvGiftCount?.visibility = View.GONE
                menuButton?.setImageResource(R.drawable.ic_menu)
            }
        }
    }

    // ─── Back press ───────────────────────────────────────────────────────────
    override fun onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.END)) {
            binding.drawerLayout.closeDrawer(GravityCompat.END)
            return
        }
        if (supportFragmentManager.findFragmentById(R.id.container) is HomeFragment) {
            showCommonDialog(
                getString(R.string.popup_exit_title),
                getString(R.string.popup_exit_msg),
                getString(R.string.popup_btn_ok),
                getString(R.string.popup_btn_cancel),
                object : ActionCallback {
                    override fun onConfirm() {
                        // Confirming clears the saved last state before finishing; every other
                        // callback of the dialog does nothing.
                        appPref.saveLastState("")
                        finish()
                    }

                    override fun onReset() {}
                    override fun onDismiss() {}
                    override fun onToggle(checked: Boolean) {}
                    override fun onCancel() {}
                }
            )
            return
        }
        // showFragment already sets currentTab to 0 for a HomeFragment, so the next line repeats
        // that value.
        showFragment(HomeFragment(), false)
        currentTab = 0
    }

    // ─── Config change ────────────────────────────────────────────────────────
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Passes the new configuration on to the drawer toggle, if it exists, so its state can
        // follow the change.
        drawerToggle?.onConfigurationChanged(newConfig)
    }

    // ─── onCreate ─────────────────────────────────────────────────────────────
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLogger.verbose("")

        binding = MainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        windowInfoTracker = WindowInfoTracker.getOrCreate(this)
        val metricsCalculator = WindowMetricsCalculator.getOrCreate()
        val currentMetrics = metricsCalculator.computeCurrentWindowMetrics(this).bounds.flattenToString()
        val maximumMetrics = metricsCalculator.computeMaximumWindowMetrics(this).bounds.flattenToString()
        AppLogger.info("### obtainWindowMetrics ::::: CurrentWindowMetrics :: $currentMetrics | MaximumWindowMetrics :: $maximumMetrics")

        // The maximum window width, in pixels, is used rather than the current width.
        val screenWidth = metricsCalculator.computeMaximumWindowMetrics(this).bounds.right
        AppLogger.info("#### screenWidth :: $screenWidth")

        // Float math. For example, a 1080 px wide window at 420 dpi gives 420 / 160 = 2.625, so the
        // width becomes 1080 / 2.625 = 411 dp.
        val dp = (screenWidth / resources.displayMetrics.density).toInt()
        AppLogger.info("#### widthDp :: $dp ####")
        // The width in dp is handed to the ViewModel.
        mainViewModel.setCurrent(dp)

        lifecycleScope.launch(Dispatchers.Main) {
            // Collects window layout changes with an empty handler for as long as the activity
            // lifecycle scope is active; the flow is still collected, but no layout change does
            // anything here.
            windowInfoTracker?.windowLayoutInfo(this@MainActivity)?.collect { }
        }

        ViewCompat.setOnApplyWindowInsetsListener(binding.appBarLayout, InsetsListenerSetup())
        // The container and the drawer get their own listeners, each made with 0, and the app bar
        // has its own as well.
        ViewCompat.setOnApplyWindowInsetsListener(binding.container, BottomInsetsListener(0))
        ViewCompat.setOnApplyWindowInsetsListener(binding.navigationDrawer, TopBottomInsetsListener(0))

        // setupToolbar has to run before setTabListener and the popup handling, because it fills
        // the toolbar fields that later calls such as checkVip use.
        setupToolbar()
        binding.categoryTab.setTabListener(this)
        val toggle = MainDrawerListener(this, binding.drawerLayout, binding.toolbar)
        drawerToggle = toggle
        // The toggle listens to the drawer but shows no indicator icon; the drawer is opened from
        // the custom menu button set in setupToolbar.
        toggle.isDrawerIndicatorEnabled = false
        binding.drawerLayout.addDrawerListener(toggle)
        toggle.syncState()

        binding.navigationDrawer.setOnNavigationItemSelectedListener(this)

        // Logged-in users with fixed_yn "Y" are only logged here; logged-out users have the VIP
        // view and drawer menu state reset.
        if (getSession().isLoggedIn) {
            if ((getSession().user?.fixed_yn ?: "") == "Y") {
                AppLogger.debug("coinContentsVisible :: user.fixed_yn :: TRUE / ${getSession().user?.coin_contents_display_yn}")
            }
        } else {
            hideVipView()
        }

        val intent = intent
        if (intent != null) {
            resUser = intent.getParcelableExtra("res_user")
            val popupBundle = intent.getBundleExtra("bundle_popup_list")
            if (popupBundle != null) {
                val popupList = popupBundle.getParcelableArrayList<Popup>("popup_list")
                // Any non-empty popup list stops the later popup flow (shouldShowPopup false). The
                // dialog is shown only while the stored event_limit_today day is before today;
                // otherwise shouldShowPopup is set back to true. If the first popup or its
                // tracking URL is null, the stored URL is the text "null".
                if ((popupList?.size ?: 0) > 0) {
                    shouldShowPopup = false
                    bannerTeamGExposureTrackingUrl = popupList?.get(0)?.exposure_tracking_url.toString()
                    // Handed to the popup holder, so closing the popup reaches this screen.
                    val popupCallback = BannerModalHolder.Callback(this)
                    if (popupList != null && popupList.size > 0) {
                        if (appPref.preferences.getInt("event_limit_today", -1) < ViewUtils.getToday()) {
                            val supportFragmentManager = supportFragmentManager
                            val popupDialog = PopupDialogFragment(appPref, getAnalytics())
                            val bundle = Bundle()
                            bundle.putParcelableArrayList("evnet_popup_list", popupList)
                            popupDialog.setArguments(bundle)
                            // The dialog gets a holder made with the callback, and is shown under
                            // the "EVENT" tag that requestBanner checks before it sends an
                            // exposure stat.
                            popupDialog.tracker = BannerModalHolder(popupDialog, popupCallback)
                            popupDialog.show(supportFragmentManager, "EVENT")
                        } else {
                            shouldShowPopup = true
                        }
                    }
                }
            }

            val extras = intent.extras
            if (extras != null) {
                // start_from decides how the launch was routed: from the viewer (a move code with
                // an optional second-depth tab), from a push (move 1 opens an episode, 2 the event
                // page, 3 purchase) or from an event (a move code plus an optional coin message).
                when (extras.getString("start_from", "")) {
                    "from_viewer" -> {
                        val moveType: String? = extras.getString("from_event_move_type", "0")
                        AppLogger.info("From Viewer :: move :: $moveType")

                        val tabStr: String? = extras.getString("move_2_depth", "")
                        AppLogger.info("From Viewer :: 2 depth :: tab :: $tabStr")

                        // An empty or null second-depth tab calls switchFragment with its default
                        // target.
                        if (TextUtils.isEmpty(tabStr)) {
                            switchFragment(moveType!!)
                        } else {
                            switchFragment(moveType!!, tabStr)
                        }
                    }

                    "start_push" -> {
                        val moveType: String? = extras.getString("move", "0")
                        val refIdx: String? = extras.getString("ref_idx", "0")
                        when (moveType) {
                            "1" -> {
                                val episodeIntent = Intent(this, EpisodeWebtoonActivity::class.java)
                                // The push's ref_idx defaults to "0", and it is turned into the
                                // integer toon index the episode screen reads.
                                episodeIntent.putExtra("extra_toon_idx", refIdx!!.toInt())
                                // CLEAR_TOP with SINGLE_TOP reuses a running episode screen and
                                // clears any activities above it, instead of stacking a new copy.
                                episodeIntent.setFlags(
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                                            or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                )
                                startActivity(episodeIntent)
                            }

                            "2" -> openEvent(getString(R.string.url) + getString(R.string.event))

                            "3" -> startActivity(Intent(this, PurchaseHybridActivity::class.java))
                        }
                    }

                    "from_event" -> {
                        val moveType = extras.getString("from_event_move_type", "0")
                        switchFragment(moveType!!)
                        val authedCoin = extras.getString("extra_auth_event_coin")
                        if (authedCoin != null) {
                            AppLogger.info("## FROM EVENT :: EXTRA_AUTH_CERTIFY_COIN :: $authedCoin")
                            // An empty coin string shows no dialog; otherwise the dialog shows the
                            // coin amount, and confirming it does nothing more.
                            if (authedCoin.length > 0) {
                                showConfirmDialog(
                                    getString(R.string.confirm_drop_free_coin, authedCoin),
                                    object : ConfirmListener {
                                        override fun onConfirm() {}
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }

        mainViewModel.startupState.observe(this, StartupStateHandler(this))
        mainViewModel.mainStartInfo.observe(this, MainStartInfoHandler(this))
        mainViewModel.topBannerList.observe(this, TopBannerListHandler(this))
        mainViewModel.libVisible.observe(this, LibVisibleHandler())
    }

    /**
     * Handles intents that arrive while the activity is running. Only intents with
     * extra_forced_home are handled. W, S, L, G and F open tabs 2, 3, 5, 1 and 4 with the target
     * index and return. Any other tab value shows home, then may log out and close the drawer.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        AppLogger.verbose("")
        if (intent.getBooleanExtra("extra_forced_home", false)) {
            when (intent.getStringExtra("extra_move_tab")) {
                "W" -> {
                    val targetIdx = intent.getStringExtra("extra_move_tab_target")
                    AppLogger.info("targetIdx :: $targetIdx")
                    // onTabChanged already stores the tag in currentTab, so this assignment
                    // repeats it.
                    onTabChangedForce(false, 2, targetIdx)
                    currentTab = 2
                    return
                }

                "S" -> {
                    val targetIdx = intent.getStringExtra("extra_move_tab_target")
                    AppLogger.info("targetIdx :: $targetIdx")
                    onTabChangedForce(false, 3, targetIdx)
                    currentTab = 3
                    return
                }

                "L" -> {
                    onTabChangedForce(false, 5, intent.getStringExtra("extra_move_tab_target"))
                    currentTab = 5
                    return
                }

                "G" -> {
                    val targetIdx = intent.getStringExtra("extra_move_tab_target")
                    AppLogger.info("targetIdx :: $targetIdx")
                    onTabChangedForce(false, 1, targetIdx)
                    currentTab = 1
                    return
                }

                "F" -> {
                    onTabChangedForce(false, 4, intent.getStringExtra("extra_move_tab_target"))
                    currentTab = 4
                    return
                }
            }
            // Not forced, so if home is already shown it is not replaced.
            showFragment(HomeFragment(), false)
            currentTab = 0
            if (intent.getBooleanExtra("extra_is_logout", false)) {
                logout()
            }
            if (intent.getBooleanExtra("extra_is_close_drawer", false)) {
                closeDrawer()
            }
        }
    }

    // ─── onPause / onResume / onWindowFocusChanged ────────────────────────────
    override fun onPause() {
        super.onPause()
        AppLogger.verbose("")
        // Reset on each pause.
        isDrawerOpenCheck = false
    }

    override fun onResume() {
        super.onResume()
        AppLogger.verbose("")
        // Main info is requested again on every resume.
        mainViewModel.requestMainInfo()
        // The main fragment is refreshed unless the user is logged in and verified as adult.
        // Example: logged in with verify_adult "N" gives false, so a refresh runs.
        val isAdult = getSession().isLoggedIn && appPref.getVerifyAdult() == "Y"
        AppLogger.info("==== isAdult :: $isAdult")
        if (!isAdult) {
            AppLogger.verbose("")
            refreshMainFragment()
        }
    }

    /**
     * Each time the window gains focus, the drawer layout's current width and height in pixels are
     * saved to preferences.
     */
    override fun onWindowFocusChanged(z: Boolean) {
        super.onWindowFocusChanged(z)
        if (z) {
            AppLogger.info("onWindowFocusChanged :: screen width :: ${binding.drawerLayout.width}")
            AppLogger.info("onWindowFocusChanged :: screen height :: ${binding.drawerLayout.height}")
            appPref.preferences.edit()
                .putInt("screen_width", binding.drawerLayout.width)
                .apply()
            appPref.preferences.edit()
                .putInt("screen_height", binding.drawerLayout.height)
                .apply()
        }
    }

    /**
     * The VIP badge shows only when vip is "Y" and libVisible is true. A missing libVisible value,
     * as before any observed update, keeps the badge hidden.
     */
    fun checkVip(vip: String?) {
        AppLogger.info("## checkVip :: vip :: $vip")
        val libVisible = mainViewModel.libVisible.value
        AppLogger.info("## libVisible :: $libVisible")
        ivVip?.visibility = if (vip == "Y" && libVisible == true) View.VISIBLE else View.GONE
    }

    /**
     * Checks visibility, not just the fully open state, so a drawer that is partly open or still
     * sliding is closed too.
     */
    fun closeDrawer() {
        AppLogger.warning("## closeDrawer ## :: isOpen ? :: ${binding.drawerLayout.isDrawerOpen(GravityCompat.END)}")
        if (binding.drawerLayout.isDrawerVisible(GravityCompat.END)) {
            binding.drawerLayout.closeDrawer(GravityCompat.END)
        }
    }

    /**
     * Opens the in-app event screen with the URL, while openEvent hands a URL to an outside
     * viewer.
     */
    fun moveEvent(url: String) {
        AppLogger.info("moveEvent :: url :: $url")
        val intent = Intent(this, EventActivity::class.java)
        intent.putExtra("extra_event_url", url)
        startActivity(intent)
    }

    fun openEvent(url: String) {
        // An empty converted URL opens nothing.
        val convertedUrl = ViewUtils.convertUrl(url)
        if (convertedUrl.length > 0) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(convertedUrl)))
        }
    }

    /**
     * Makes the toolbar the support action bar, inflates the custom action bar layout with no
     * parent, then looks up each toolbar view and sets its click listener. It is open so
     * subclasses can replace it. If no action bar or custom view exists, the view fields stay
     * null.
     */
    open fun setupToolbar() {
        AppLogger.verbose("")
        setSupportActionBar(binding.toolbar)
        val actionBar = supportActionBar
        customActionBar = actionBar
        if (actionBar != null) {
            actionBar.setDisplayShowCustomEnabled(true)
            actionBar.setCustomView(LayoutInflater.from(this).inflate(R.layout.layout_main_actionbar, null))
        }
        val customView = customActionBar?.customView
        if (customView != null) {
            customView.findViewById<ImageButton>(R.id.btnToolbarAction)
                ?.setOnClickListener(ToolbarActionClickListener(customView, this))
        }
        val toolbarIcon: View? = customView?.findViewById<ImageButton>(R.id.ivToolbarIcon)
        toolbarIcon?.setOnClickListener(ToolbarIconClickListener(this))
        giftLayout = customView?.findViewById(R.id.rlGift)
        tvGiftCount = customView?.findViewById(R.id.tvGiftCount)
        giftLayout?.setOnClickListener(GiftLayoutClickListener(this))
        ivTooLogo = customView?.findViewById(R.id.ivTooLogo)
        ivTooLogo?.setOnClickListener(HomeMenuClickListener(this, 0))
        ivVip = customView?.findViewById(R.id.ivVip)
        AppLogger.info("## vip :: loginUser :: ${getSession().user}")
        // Sets the first VIP badge state from the session user; checkVip is called again after a
        // login result.
        checkVip(getSession().user?.vip_membership_yn)
        menuButton = customView?.findViewById(R.id.ivMenu)
        menuButton?.setOnClickListener(DrawerToggleClickListener(this, 0))
    }

    /**
     * Opens login from the drawer. The drawer type is one of the codes resultLogin matches, and
     * type chooses login or join mode.
     */
    fun moveLoginView(drawerType: Int, type: String) {
        val bundle = Bundle()
        bundle.putString("extra_type", type)
        bundle.putBoolean("extra_from_drawer", true)
        bundle.putInt("extra_from_drawer_type", drawerType)
        loginLauncher.launch(bundle)
    }

    /**
     * Opens login from a popup, sending the popup and its route so resultLogin can repeat the
     * popup's move afterwards.
     */
    fun moveLoginFromPopup(popup: Popup, route: String) {
        val bundle = Bundle()
        bundle.putString("extra_type", "login")
        bundle.putBoolean("extra_from_drawer", false)
        bundle.putParcelable("extra_popup_data", popup)
        bundle.putString("extra_from_route", route)
        loginLauncher.launch(bundle)
    }

    /**
     * Logs the user out. For login type F it revokes Facebook permissions, an asynchronous call
     * whose outcome is not awaited. It then clears the stored token, secret, login flag, display
     * flag and login type before the refresh, VIP reset, gift badge update and drawer close that
     * follow.
     */
    fun logout() {
        AppLogger.verbose("")
        getAnalytics().logAnalyticsEvent(null, "nav_drawer_logout")
        if (appPref.loginType == "F") {
            GraphRequest(AccessToken.getCurrentAccessToken(), "/me/permissions/", null, HttpMethod.DELETE, FacebookLogoutCallback()).executeAsync()
        }
        val pref = getSession().preferences
        pref.setUserToken("")
        pref.preferences.edit().putString("secret", "").apply()
        pref.setLoginYn("N")
        pref.preferences.edit().putString("display", "N").apply()
        pref.setLoginType("")
        refreshMainFragment()
        // resUser is cleared only after refreshMainFragment has run.
        resUser = null
        hideVipView()
        checkGiftNew()
        closeDrawer()
    }
}
