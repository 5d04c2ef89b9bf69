/*
 * Shows a customer-support screen for one UserInfo2 record. onCreate reads the record, title,
 * SupportMenu type and two flags from saved state or intent extras, picks a layout by app group,
 * then init builds the header and, outside direct mode, a ViewPager2 holding a contact page and,
 * for most menu types, a history page. In direct mode the pager is built only after onResume
 * creates an OfferwallViewModel and its saved or error LiveData emits, while its loading LiveData
 * shows or hides the progress dialog. The back key, the back button and DialogHost.show all run
 * the same back callback.
 */
package com.eltetec.offerwall.ui.contact

import android.app.Dialog
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.eltetec.offerwall.R
import com.eltetec.offerwall.core.AdNetworkChecker
import com.eltetec.offerwall.core.ApiError
import com.eltetec.offerwall.core.AppLog
import com.eltetec.offerwall.core.ContactFragment
import com.eltetec.offerwall.core.DebouncedClickListener
import com.eltetec.offerwall.core.DialogHost
import com.eltetec.offerwall.core.HistoryFragment
import com.eltetec.offerwall.core.OfferPagerAdapter
import com.eltetec.offerwall.core.OfferwallPrefs
import com.eltetec.offerwall.core.OfferwallUtils
import com.eltetec.offerwall.core.OfferwallViewModel
import com.eltetec.offerwall.core.SupportMenu
import com.eltetec.offerwall.core.TicketDialogs
import com.eltetec.offerwall.core.UserInfo2
import com.eltetec.offerwall.ui.base.EltetecRootActivity

import java.util.Objects

open class EltetecContactActivity : EltetecRootActivity(), DialogHost {
    
    private lateinit var viewPager: ViewPager2
    private lateinit var tabLayout: TabLayout
    private var tabLine: View? = null
    private lateinit var headerInclude: LinearLayoutCompat
    private lateinit var backButton: AppCompatImageButton

    private var contactInfo: UserInfo2? = null
    private var title: String? = null
    /**
     * Holds a SupportMenu ordinal; setupPager indexes SupportMenu.values() with it, so a value
     * outside 0 until the enum size throws ArrayIndexOutOfBoundsException.
     */
    private var contactType: Int = SupportMenu.non.ordinal
    private var dialog: Dialog? = null
    /**
     * When true, leaving the screen returns RESULT_OK with this flag as an extra instead of
     * finishing with no result.
     */
    private var ticketCouponBox: Boolean = false
    /**
     * Direct mode defers pager setup to the view model's callbacks and makes dismiss behave like a
     * back press.
     */
    private var directContact: Boolean = false

    /**
     * Assigned only in onResume when directContact is true, so reading it in any other mode throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var directContactHelper: OfferwallViewModel

    /**
     * Created enabled, so it handles every back press once added to the dispatcher in onCreate.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (ticketCouponBox) {
                val resultIntent = Intent().apply {
                    putExtra("ELTETEC_OFFERWALL_KT_TICKET_COUPON_BOX", true)
                }
                setResult(RESULT_OK, resultIntent)
                finish()
            } else {
                finish()
            }
        }
    }

    /**
     * Creates the progress dialog on first call and returns the same instance afterwards; only
     * this method assigns the field, so the non-null assertion holds.
     */
    override fun getDialog(): Dialog {
        if (dialog == null) {
            dialog = TicketDialogs.createProgressDialog(this)
        }
        return dialog!!
    }

    /**
     * Outside direct mode this records in OfferwallPrefs that the offerwall list should close,
     * then force-closes, rather than just finishing this screen.
     */
    override fun dismiss() {
        if (directContact) {
            backPressedCallback.handleOnBackPressed()
        } else {
            OfferwallPrefs.getInstance().setCloseOfferwallList(this, true)
            OfferwallUtils.finishWithForceClose(this)
        }
    }

    override fun show() {
        backPressedCallback.handleOnBackPressed()
    }

    /**
     * The sent flag is not used: any emission rebuilds the pager.
     */
    private fun onDirectLoginChanged(isSent: Boolean) {
        setupPager()
    }

    /**
     * Acts on the dialog field, which stays null until getDialog has been called.
     */
    private fun updateDialog(status: Boolean) {
        if (status) {
            OfferwallUtils.showDialogIfNonNull(dialog)
        } else {
            OfferwallUtils.dismissDialogIfNonNull(dialog)
        }
    }

    /**
     * An error also rebuilds the pager, so the pages appear whether the direct request succeeded
     * or failed.
     */
    private fun onLoginEvent(apiError: ApiError) {
        setupPager()
    }

    /**
     * The when takes the first true branch, so a device matching isAnyAppGroupInstalled gets the
     * category header even if it also matches a later group. Inflating with a null parent drops
     * the header root's layout attributes; addView gives it the container's default parameters.
     */
    private fun inflateHeader() {
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater

        when {
            AdNetworkChecker.isAnyAppGroupInstalled(this) -> {
                headerInclude.addView(
                    inflater.inflate(R.layout.eltetec_header_category,
                                     null, false)
                )
            }

            AdNetworkChecker.isAppGroup911088(this) -> {
                headerInclude.addView(
                    inflater.inflate(R.layout.eltetec_header_lpoint,
                                     null, false)
                )
            }

            AdNetworkChecker.isAppGroup911585(this) -> {
                headerInclude.addView(
                    inflater.inflate(R.layout.eltetec_header_ibk,
                                     null, false)
                )
            }

            AdNetworkChecker.isAppGroup912021(this) -> {
                headerInclude.addView(
                    inflater.inflate(R.layout.eltetec_header_naverpay,
                                     null, false)
                )
            }

            else -> {
                headerInclude.addView(
                    inflater.inflate(R.layout.eltetec_header_default,
                                     null, false)
                )
            }
        }
    }

    private fun setBackClickListener() {
        // The click goes through show(), which runs the back callback, so the button and the
        // system back key behave the same.
        backButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onSafeClick(v: View) {
                show()
            }
        })
    }

    /**
     * The line under the tabs is still shown when the tabs are hidden, except for group 911585.
     */
    private fun hideTabs() {
        tabLayout.visibility = View.GONE
        if (tabLine != null && !AdNetworkChecker.isAppGroup911585(this)) {
            tabLine!!.visibility = View.VISIBLE
        }
    }

    /**
     * Needs setContentView to have run, because findViews looks up the chosen layout. Without a
     * contact record the screen reports the missing info and closes, which also keeps the later
     * non-null assertions on contactInfo from being reached.
     */
    private fun init() {
        contactInfo?.let {
            findViews()
            setupHeader()
            setBackClickListener()
            if (!directContact) {
                setupPager()
            }
        } ?: run {
            finishWithoutContact()
        }
    }

    /**
     * Runs before setContentView in onCreate; contactInfo may still be null here.
     */
    private fun initContactInfo() {
        OfferwallUtils.applyOrientationByUiMode(this, contactInfo)
    }

    private fun findViews() {
        viewPager = findViewById(R.id.eltetec_pager)
        tabLayout = findViewById(R.id.eltetec_tab)
        tabLine = findViewById(R.id.eltetec_tab_line)
        headerInclude = findViewById(R.id.eltetec_header_include)
    }

    private fun finishWithoutContact() {
        OfferwallUtils.showInfoNotFound(this)
        finish()
    }

    /**
     * Called from init and again on each view-model emission, each time with a new adapter and
     * fragment list.
     */
    private fun setupPager() {
        val fragments = ArrayList<Fragment>()
        val categoryPagerAdapter = OfferPagerAdapter(this, fragments)

        viewPager.adapter = categoryPagerAdapter

        // The contact type gets a single page with no tabs; every other type, including non, gets
        // a contact page and a history page.
        when (SupportMenu.values()[contactType]) {
            SupportMenu.contact -> {
                fragments.add(ContactFragment.newInstance(contactInfo!!))
                hideTabs()
            }
            else -> {
                fragments.add(ContactFragment.newInstance(contactInfo!!))
                fragments.add(HistoryFragment.newInstance(contactInfo!!, contactType))

                // The mediator names each tab through setTabTitle, so position 0 is the contact
                // tab and 1 the history tab.
                val tabLayoutMediator = TabLayoutMediator(
                    tabLayout, viewPager
                ) { tab, position -> setTabTitle(tab, position) }
                tabLayoutMediator.attach()
                viewPager.currentItem = 0
                // With a limit of 1 and only two pages, both pages stay created while the user
                // switches between them.
                viewPager.offscreenPageLimit = 1
                tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabUnselected(tab: TabLayout.Tab?) {}
                    override fun onTabReselected(tab: TabLayout.Tab?) {}
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        viewPager.currentItem = tab.position
                    }
                })
                // An info code of 0 keeps the layout's default tab colours; any other value is
                // used as a colour.
                if (OfferwallUtils.getInfoCode(contactInfo!!) != 0) {
                    // These two groups get a black indicator and keep the default tab text
                    // colours.
                    if (AdNetworkChecker.isAppGroup911608(this)
                        || AdNetworkChecker.isAppGroup911088(this)) {
                        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(
                                this,
                                R.color.eltetec_black))
                    } else {
                        // The code is passed straight in as an ARGB colour int, for example
                        // 0xFF00AA00 for opaque green.
                        val infoCode: Int = OfferwallUtils.getInfoCode(contactInfo!!)
                        tabLayout.setSelectedTabIndicatorColor(infoCode)
                        if (AdNetworkChecker.isAppGroup911585(this)) {
                            // setTabTextColors takes the unselected colour first and the selected
                            // one second, so only the selected tab is drawn in the info colour.
                            tabLayout.setTabTextColors(
                                ContextCompat.getColor(
                                    this,
                                    R.color.eltetec_offerwall_gray_04
                                ), infoCode)
                        } else {
                            tabLayout.setTabTextColors(ContextCompat.getColor(
                                    this,
                                    R.color.eltetec_offerwall_gray_06), infoCode)
                        }
                    }
                }
                // tabLine is asserted non-null here, so layouts without eltetec_tab_line must be
                // group 911585.
                if (!AdNetworkChecker.isAppGroup911585(this)) {
                    tabLine!!.visibility = View.VISIBLE
                }
                // Runs after attach, because the mediator creates the tabs only when attached.
                setTabLongClickListeners()
            }
        }
    }

    /**
     * Observers are bound to this activity's lifecycle; in direct mode this runs on every onResume
     * against a newly created model.
     */
    private fun observeDirectContact() {
        directContactHelper.saved.observe(
            this
        ) { isSent: Boolean -> onDirectLoginChanged(isSent) }
        directContactHelper.errorLive.observe(
            this
        ) { apiError: ApiError -> onLoginEvent(apiError) }
        directContactHelper.loading.observe(
            this
        ) { status: Boolean -> updateDialog(status) }
    }

    private fun setTabLongClickListeners() {
        // The range 0..<tabCount stops before tabCount; an exception on one tab skips only that
        // tab.
        for (i in 0..<tabLayout.tabCount) {
            if (tabLayout.getTabAt(i) != null) {
                try {
                    val tab = tabLayout.getTabAt(i)
                    Objects.requireNonNull(tab)!!.view.setOnLongClickListener { isViewAllowed(it) }
                } catch (ignored: Exception) {
                }
            }
        }
    }

    /**
     * Views are looked up only after inflateHeader so that ids provided by the inflated header can
     * be found.
     */
    private fun setupHeader() {
        inflateHeader()

        val headerTitle =
            findViewById<AppCompatTextView>(R.id.eltetec_header_title)

        val container =
            findViewById<RelativeLayout>(R.id.eltetec_header_container)

        container.visibility = View.VISIBLE

        if (AdNetworkChecker.isAppGroup911585(this)) {
            container.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.eltetec_white_ibk))
        } else {
            container.setBackgroundColor(ContextCompat.getColor(this, R.color.eltetec_white))
        }

        backButton =
            findViewById(R.id.eltetec_back)

        // A null or empty title falls back to the default customer-service string.
        headerTitle.text =
            (if (TextUtils.isEmpty(title)) getString(R.string.eltetec_offerwall_customer_service) else title)

        // Group 910913 gets a 20dp bold title.
        if (AdNetworkChecker.isAppGroup910913(this)) {
            headerTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
            headerTitle.setTypeface(headerTitle.typeface, Typeface.BOLD)
        }

        // The non-null assertion holds because init calls this only when contactInfo is set.
        if (OfferwallUtils.hasExtraFlag(contactInfo!!)) {
            headerTitle.gravity = Gravity.START
        }
    }

    /**
     * Called from onDestroy; only a direct-mode screen with a contact record resets the
     * orientation by the record's type.
     */
    open fun releaseContact() {
        contactInfo?.let {
            if (directContact) {
                OfferwallUtils.applyOrientationByType(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Saved state takes precedence, so a recreated activity uses the values written in
        // onSaveInstanceState instead of the intent extras.
        if (savedInstanceState != null) {
            contactInfo = savedInstanceState.getSerializable(UserInfo2.EXTRA_NAME) as UserInfo2?
            title = savedInstanceState.getString("ELTETEC_OFFERWALL_CONTACT_TITLE")
            // getInt returns 0 when the key is missing, whereas the intent path below keeps the
            // field's SupportMenu.non ordinal as its default.
            contactType = savedInstanceState.getInt("ELTETEC_OFFERWALL_CONTACT_TYPE")
            ticketCouponBox =
                savedInstanceState.getBoolean("ELTETEC_OFFERWALL_KT_TICKET_COUPON_BOX")
            directContact =
                savedInstanceState.getBoolean("ELTETEC_OFFERWALL_DIRECT_CONTACT")
        } else if (intent != null) {
            contactInfo = intent
                .getSerializableExtra(UserInfo2.EXTRA_NAME) as UserInfo2?
            title = intent.getStringExtra("ELTETEC_OFFERWALL_CONTACT_TITLE")
            contactType = intent.getIntExtra("ELTETEC_OFFERWALL_CONTACT_TYPE", contactType)
            ticketCouponBox = intent.getBooleanExtra("ELTETEC_OFFERWALL_KT_TICKET_COUPON_BOX",
                                                     false)
            directContact =
                intent.getBooleanExtra("ELTETEC_OFFERWALL_DIRECT_CONTACT", false)
        }
        val dispatcher = onBackPressedDispatcher
        // Added without a lifecycle owner, so the callback stays registered for the activity's
        // whole life.
        dispatcher.addCallback(backPressedCallback)

        // Orientation is applied before the layout is set.
        initContactInfo()
        // Group 911608 is checked before 911585, so a device matching both gets the kb layout.
        when {
            AdNetworkChecker.isAppGroup911608(this) -> {
                setContentView(R.layout.eltetec_activity_contact_kb)
            }

            AdNetworkChecker.isAppGroup911585(this) -> {
                setContentView(R.layout.eltetec_activity_contact_ibk)
            }

            else -> {
                setContentView(R.layout.eltetec_activity_contact)
            }
        }
        // The chosen layout must contain eltetec_root_view.
        setupEdgeToEdge(findViewById(R.id.eltetec_root_view))
        // Runs only after the layout and edge-to-edge setup, because init finds views in that
        // layout.
        init()
    }

    override fun onDestroy() {
        super.onDestroy()
        releaseContact()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        AppLog.logDebug("EltetecContactActivity", "onResume : isDirect=$directContact")
        // In direct mode each resume creates a new view model, sends the request again and adds
        // new observers.
        if (directContact) {
            directContactHelper = OfferwallViewModel(this)
            directContactHelper.requestSet(this, contactInfo)
            observeDirectContact()
        }
    }

    /**
     * A null contactInfo leaves its key out, so after recreation contactInfo is null and init
     * closes the screen.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        contactInfo?.let {
            outState.putSerializable(UserInfo2.EXTRA_NAME, it)
        }
        outState.putString("ELTETEC_OFFERWALL_CONTACT_TITLE", title)
        outState.putBoolean("ELTETEC_OFFERWALL_DIRECT_CONTACT", directContact)
        outState.putInt("ELTETEC_OFFERWALL_CONTACT_TYPE", contactType)
        outState.putBoolean("ELTETEC_OFFERWALL_KT_TICKET_COUPON_BOX", ticketCouponBox)
    }

    protected companion object {
        // Always consumes the long click on a tab
        private fun isViewAllowed(view: View): Boolean {
            return true
        }

        /**
         * Positions other than 0 and 1 leave the tab text unset.
         */
        private fun setTabTitle(tab: TabLayout.Tab, position: Int) {
            when (position) {
                0 -> tab.setText(R.string.eltetec_offerwall_contact_title)
                1 -> tab.setText(R.string.eltetec_offerwall_history)
            }
        }
    }
}
