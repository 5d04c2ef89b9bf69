/*
 * Looks up the navigation drawer's views once, by id, from a root view and keeps them as fields,
 * so callers reach each header, login, gift, menu and footer view without searching again. Every
 * lookup runs in the constructor, so the root must already hold the inflated drawer layout. The
 * inflate function builds that layout and wraps it in one step.
 */
package binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.view.common.NavItem

/**
 * Views of the main screen's navigation drawer (CustomNavigationDrawer, layout navigation_drawer).
 */
class NavigationDrawerBinding(val root: View) {
    /**
     * Each field has a non-null Kotlin type, so a missing id makes the constructor fail at once
     * with a NullPointerException instead of leaving a null view for later.
     */
    val headerLayout: View = root.findViewById(R.id.nav_header_layout)
    val scrollView: View = root.findViewById(R.id.nav_scroll_view)
    val closeButton: View = root.findViewById(R.id.nav_close_button)
    val headerButton: View = root.findViewById(R.id.nav_header_button)
    val headerText: TextView = root.findViewById(R.id.btnCloseInner)
    val userInfoLayout: View = root.findViewById(R.id.nav_user_info_layout)
    val loginLayout: View = root.findViewById(R.id.nav_login_layout)
    val loginText: TextView = root.findViewById(R.id.nav_login_text)
    val giftLayout: View = root.findViewById(R.id.nav_gift_layout)
    val giftCountText: TextView = root.findViewById(R.id.nav_gift_count_text)
    val memberMenuLayout: View = root.findViewById(R.id.nav_member_menu_layout)
    val extraMenuLayout: View = root.findViewById(R.id.nav_extra_menu_layout)
    val menuDivider: View = root.findViewById(R.id.nav_menu_divider)
    /**
     * The NavItem fields cast their views on assignment, so a view of another class under one of
     * these ids fails with a ClassCastException when the binding is built.
     */
    val navFreeCoin: NavItem = root.findViewById(R.id.item_charge_coin_value)
    val navCoinShop: NavItem = root.findViewById(R.id.item_charge_coin)
    val navFreeCharge: NavItem = root.findViewById(R.id.item_cash)
    val navGift: NavItem = root.findViewById(R.id.item_gift_box)
    val navEvent: NavItem = root.findViewById(R.id.item_event)
    val navPurchase: NavItem = root.findViewById(R.id.item_user_coin_history)
    val navRecent: NavItem = root.findViewById(R.id.item_myLibrary_saw)
    val navNotice: NavItem = root.findViewById(R.id.item_notice)
    val navFaq: NavItem = root.findViewById(R.id.item_qna)
    val navHelp: NavItem = root.findViewById(R.id.item_customer_center)
    val navMyLibrary: NavItem = root.findViewById(R.id.item_myLibrary_own)
    val navMessage: NavItem = root.findViewById(R.id.item_mylibrary_favorite)
    val navCoupon: NavItem = root.findViewById(R.id.item_coupon)
    val navAlarm: NavItem = root.findViewById(R.id.item_user_ticket_history)
    val termsText: View = root.findViewById(R.id.nav_terms_text)
    val privacyText: View = root.findViewById(R.id.nav_privacy_text)
    val logoutLayout: View = root.findViewById(R.id.nav_logout_layout)
    val logoutButton: View = root.findViewById(R.id.nav_logout_button)

    companion object {
        // When attach is true and the parent is not null, LayoutInflater returns the parent
        // itself. The root is then the parent, and the lookups search the whole parent, not only
        // the drawer.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            NavigationDrawerBinding(inflater.inflate(R.layout.navigation_drawer, parent, attach))
    }
}
