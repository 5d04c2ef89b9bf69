/*
 * Builds the side navigation drawer from an inflated layout and switches it between a guest look
 * and a member look. The constructor applies window insets, marks which menu entries need a login,
 * gives each entry its own WallListener, and binds the header, gift, terms, privacy and logout
 * controls to their listener classes. A stored preference decides whether the free-coin pair or
 * the coin shop is shown. resetMenuState restores the guest look, and updateMenu applies a user
 * response, toggling the gift and event entries and the divider between them. The
 * NavigationListener is set through setOnNavigationItemSelectedListener and exposed read-only
 * through listener.
 */
package com.solsaza.zzamtoon_n.view.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import binding.NavigationDrawerBinding
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.ResUserBase
import app.cutlist.AuthorClickListener
import app.cutlist.CloseClickListener
import app.insets2.InsetsApplier
import app.account.BottomInsetsListener
import listeners.MenuClickListener
import app.ui.listeners.MultiActionClickListener
import listeners.PanelClickListener
import app.ui.listeners.TabNavigationClickListener
import ui.cutlist.RootClickListener
import ui.tag.ButtonClickListener
import app.di.AppLogger
import app.di.AppPreferences

class CustomNavigationDrawer : LinearLayout {
    private val appContext: Context
    var navigationListener: NavigationListener? = null
    /**
     * A read-only view of navigationListener: it always returns whatever was last set there,
     * including null.
     */
    val listener: NavigationListener? get() = navigationListener
    private lateinit var appPref: AppPreferences

    var binding: NavigationDrawerBinding

    constructor(context: Context, attr: AttributeSet?) : super(context, attr, 0) {
        binding = NavigationDrawerBinding.inflate(LayoutInflater.from(context), this, true)
        // The header takes its insets through InsetsApplier and the scroll view through
        // BottomInsetsListener, so each part handles its own edge.
        ViewCompat.setOnApplyWindowInsetsListener(binding.headerLayout, InsetsApplier())
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.scrollView,
            BottomInsetsListener()
        )
        appContext = context
        appPref = AppPreferences(context)
        // Event, notice, FAQ and help are marked false, open to guests; every other entry is
        // marked true and is flagged as needing a login.
        binding.navFreeCoin.needToCheckLogin = true
        binding.navCoinShop.needToCheckLogin = true
        binding.navFreeCharge.needToCheckLogin = true
        binding.navGift.needToCheckLogin = true
        binding.navEvent.needToCheckLogin = false
        binding.navPurchase.needToCheckLogin = true
        binding.navRecent.needToCheckLogin = true
        binding.navNotice.needToCheckLogin = false
        binding.navFaq.needToCheckLogin = false
        binding.navHelp.needToCheckLogin = false
        binding.navMyLibrary.needToCheckLogin = true
        binding.navMessage.needToCheckLogin = true
        binding.navCoupon.needToCheckLogin = true
        binding.navAlarm.needToCheckLogin = true
        // The fourteen entries are gathered only so one loop can attach listeners, and each gets a
        // separate WallListener wrapping this drawer.
        val navItemList: MutableList<NavBase> = ArrayList()
        navItemList.add(binding.navFreeCoin)
        navItemList.add(binding.navCoinShop)
        navItemList.add(binding.navFreeCharge)
        navItemList.add(binding.navGift)
        navItemList.add(binding.navEvent)
        navItemList.add(binding.navRecent)
        navItemList.add(binding.navNotice)
        navItemList.add(binding.navFaq)
        navItemList.add(binding.navHelp)
        navItemList.add(binding.navPurchase)
        navItemList.add(binding.navMyLibrary)
        navItemList.add(binding.navMessage)
        navItemList.add(binding.navCoupon)
        navItemList.add(binding.navAlarm)
        val length = navItemList.size
        for (i in 0 until length) {
            navItemList[i].setOnNavItemClickListener(WallListener(this))
        }
        // Taps on the header area stop there.
        binding.headerLayout.setOnClickListener { }
        binding.closeButton.setOnClickListener(PanelClickListener(this, 2))
        binding.headerButton.setOnClickListener(TabNavigationClickListener(this, 2))
        binding.headerText.setOnClickListener(ButtonClickListener(this, 0))
        binding.giftLayout.setOnClickListener(MultiActionClickListener(this, 2))
        binding.termsText.setOnClickListener(MenuClickListener(this, 1))
        binding.privacyText.setOnClickListener(AuthorClickListener(this, 4))
        binding.logoutLayout.setOnClickListener(CloseClickListener(this, 3))
        binding.logoutButton.setOnClickListener(RootClickListener(this, 5))
        // The same flag goes to free coin and free charge and its negation to the coin shop, so a
        // true value shows the first two and false shows the shop.
        binding.navFreeCoin.setVisible(appPref.isFreeChargeShown)
        binding.navFreeCharge.setVisible(appPref.isFreeChargeShown)
        binding.navCoinShop.setVisible(!appPref.isFreeChargeShown)
    }

    /**
     * Clears the member look: user info and member menu go GONE, the login prompt returns with its
     * string, the message new-mark and gift count are cleared, and the logout button becomes
     * INVISIBLE, which keeps its space, unlike GONE. The gift and event entries and the divider
     * are not touched.
     */
    fun resetMenuState() {
        AppLogger.e("resetMenuState")
        binding.userInfoLayout.visibility = GONE
        binding.loginLayout.visibility = VISIBLE
        binding.loginText.setText(R.string.string_nav_login)
        binding.memberMenuLayout.visibility = GONE
        binding.navMessage.setupNew(false)
        binding.navGift.setUpCnt("")
        binding.logoutLayout.visibility = GONE
        binding.logoutButton.visibility = INVISIBLE
    }

    /**
     * A null body or a null user changes nothing from the guest or member look already shown, and
     * only resetMenuState hides the member parts. The divider step at the end runs even for a null
     * body, using the visibility the entries already have.
     */
    fun updateMenu(body: ResUserBase?) {
        if (body != null) {
            if (body.user != null) {  // a signed-in user: the member header (my info) and logout in place of the guest layout
                binding.userInfoLayout.visibility = VISIBLE
                binding.loginLayout.visibility = GONE
                binding.loginText.text = body.user?.user_id  // the member header names the user
                binding.memberMenuLayout.visibility = VISIBLE
                binding.logoutLayout.visibility = VISIBLE
            }
            val resMenu = body.menu
            if (resMenu != null) {
                // The check is case-sensitive, so only exactly "Y" shows the gift entry and gift
                // layout; "y" or any other value hides both.
                if (resMenu.gift_menu_yn.equals("Y", ignoreCase = false)) {
                    binding.navGift.visibility = VISIBLE
                    binding.giftLayout.visibility = VISIBLE
                    // Only the exact string "0" hides the count; any other value, such as "3", is
                    // shown as it is.
                    if (resMenu.gift_ticket == "0") {
                        binding.giftCountText.visibility = GONE
                    } else {
                        binding.giftCountText.visibility = VISIBLE
                        binding.giftCountText.text = resMenu.gift_ticket
                    }
                } else {
                    binding.navGift.visibility = GONE
                    binding.giftLayout.visibility = GONE
                }
                // Only exactly "N" hides the event entry; any other value shows it.
                if (resMenu.event == "N") {
                    binding.navEvent.visibility = GONE
                } else {
                    binding.navEvent.visibility = VISIBLE
                }
            }
        }
        // The divider shows only when both the gift and event entries are visible; when both are
        // GONE the extra menu layout is hidden too, and this method never sets that layout back to
        // visible.
        if (binding.navGift.visibility == VISIBLE && binding.navEvent.visibility == VISIBLE) {
            binding.menuDivider.visibility = VISIBLE
        } else {
            binding.menuDivider.visibility = GONE
            if (binding.navGift.visibility == GONE && binding.navEvent.visibility == GONE) {
                binding.extraMenuLayout.visibility = GONE
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null clears it, and listener then returns null.
     */
    fun setOnNavigationItemSelectedListener(listener: NavigationListener?) {
        navigationListener = listener
    }

    interface NavigationListener {
        fun onLoginClick()
        fun onLogoutClick()
        fun onSettingsClick()
        fun onHelpClick()
        fun onMyInfoClick()
        fun onCouponClick()
        fun onNavItemSelected(navItem: NavBase)
        fun onNavItemClick(itemType: Int, view: View)
        fun onGiftToggled(isActivated: Boolean)
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
