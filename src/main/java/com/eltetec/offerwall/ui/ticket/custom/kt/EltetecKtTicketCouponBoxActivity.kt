/*
 * Screen that lists the current ticket's coupons. listViewModel's sdkKey and couponRepository's
 * pinList, error and loading LiveData drive the flow: a key triggers either the coupon load or the
 * reward-list page, and the repository's emissions update the list, close the screen on error and
 * toggle the progress dialog. Both the initial fetchCoupons and the register button dispatch the
 * same simple action, and the rewardListPending flag decides what the returned key is used for.
 * fromList hides the menu button and makes back reopen the ticket list.
 */
package com.eltetec.offerwall.ui.ticket.custom.kt

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eltetec.offerwall.R
import com.eltetec.offerwall.core.ApiError
import com.eltetec.offerwall.core.AppLog
import com.eltetec.offerwall.core.CouponBoxAdapter
import com.eltetec.offerwall.core.DebouncedClickListener
import com.eltetec.offerwall.core.OfferInfo
import com.eltetec.offerwall.core.OfferwallUtils
import com.eltetec.offerwall.core.OfferwallViewModel
import com.eltetec.offerwall.core.ProductViewModel
import com.eltetec.offerwall.core.TicketDialogs
import com.eltetec.offerwall.core.ToastUtils
import com.eltetec.offerwall.core.UserInfo2
import com.eltetec.offerwall.ui.ticket.base.common.EltetecCommonTicketActivity

open class EltetecKtTicketCouponBoxActivity : EltetecCommonTicketActivity() {

    private var couponList: RecyclerView? = null
    private var emptyView: RelativeLayout? = null
    private var registerButton: CardView? = null
    private var loadingDialog: Dialog? = null
    private var couponRepository: ProductViewModel? = null
    private var listViewModel: OfferwallViewModel? = null
    /**
     * True when the screen was opened from the ticket list; onSaveInstanceState stores it under
     * the same key, so it survives recreation.
     */
    private var fromList: Boolean = false
    /**
     * Set only by the register button and cleared by the next valid key, so one click opens the
     * reward list once.
     */
    private var rewardListPending: Boolean = false

    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            navigateBack()
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.eltetec_activity_ticket_coupon_box_kt
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes priority over the intent extra; with neither, the flag stays false.
        if (savedInstanceState != null) {
            fromList = savedInstanceState.getBoolean("ELTETEC_OFFERWALL_KT_TICKET_COUPON_BOX")
        } else if (intent != null) {
            fromList = intent.getBooleanExtra("ELTETEC_OFFERWALL_KT_TICKET_COUPON_BOX", false)
        }
        onBackPressedDispatcher.addCallback(backCallback)
        bindViews()
        updateTitle()
        bindBackButton()
        fetchCoupons()
    }

    override fun bindViews() {
        super.bindViews()
        couponList = findViewById(R.id.eltetec_recycler)
        emptyView = findViewById(R.id.eltetec_not_found)
        registerButton = findViewById(R.id.eltetec_register_coupon)
        loadingDialog = TicketDialogs.createProgressDialog(this)
        couponRepository = ProductViewModel(this)
        listViewModel = OfferwallViewModel(this)
        // Observers use this activity as their lifecycle owner, so callbacks arrive only while it
        // is at least started.
        observeViewModels()
    }

    override fun bindBackButton() {
        super.bindBackButton()
        menuButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onSafeClick(v: View) {
                val intent = createContactIntent()
                launchForResult(intent)
            }
        })
        backButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onSafeClick(v: View) {
                navigateBack()
            }
        })
        // The !! means the layout must contain eltetec_register_coupon, or binding throws.
        registerButton!!.setOnClickListener(object : DebouncedClickListener() {
            override fun onSafeClick(v: View) {
                // Without a view model the click does nothing and the pending flag is left unset.
                val vm = listViewModel ?: return
                rewardListPending = true
                OfferwallUtils.dispatchSimpleAction(vm, this@EltetecKtTicketCouponBoxActivity, ticket.pubKey)
            }
        })
    }

    override fun isTicketSavable(): Boolean {
        return true
    }

    override fun hasMenuButton(): Boolean {
        return !fromList
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The ticket is saved as a Serializable next to fromList, so a recreated screen can
        // restore both.
        ticket?.let { outState.putSerializable(UserInfo2.EXTRA_NAME, it) }
        outState.putBoolean("ELTETEC_OFFERWALL_KT_TICKET_COUPON_BOX", fromList)
    }

    private fun observeViewModels() {
        couponRepository?.pinList?.observe(this) { updateCouponList(it) }
        couponRepository?.error?.observe(this) { showRedeemResult(it) }
        couponRepository?.loading?.observe(this) { setLoadingVisible(it) }
        listViewModel?.sdkKey?.observe(this) { handleCouponInput(it) }
    }

    private fun fetchCoupons() {
        val vm = listViewModel ?: return
        OfferwallUtils.dispatchSimpleAction(vm, this, ticket.pubKey)
    }

    private fun updateCouponList(listData: MutableList<OfferInfo>?) {
        // A null or empty list shows the empty view and hides the recycler, leaving any old
        // adapter in place.
        if (listData != null && listData.size > 0) {
            emptyView!!.visibility = View.GONE
            couponList!!.visibility = View.VISIBLE
            showCouponItems(listData)
        } else {
            emptyView!!.visibility = View.VISIBLE
            couponList!!.visibility = View.GONE
        }
    }

    /**
     * Each emission builds a new layout manager and adapter, replacing the previous ones instead
     * of updating them.
     */
    private fun showCouponItems(listData: MutableList<OfferInfo>) {
        updateMenuVisibility()
        val manager = LinearLayoutManager(this)
        couponList!!.layoutManager = manager
        val adapter = CouponBoxAdapter(this, ticket, listData)
        couponList!!.adapter = adapter
    }

    /**
     * Every error emission closes the screen; a toast is shown first only when the message is
     * non-empty.
     */
    private fun showRedeemResult(error: ApiError?) {
        if (error != null && !TextUtils.isEmpty(error.message)) {
            ToastUtils.makeShortToast(this, error.message).show()
        }
        finish()
    }

    private fun handleCouponInput(couponCode: String?) {
        // A key is accepted only when it is longer than 16 characters (17 passes, 16 fails) and
        // the ticket has credentials. Otherwise the screen shows a toast and closes.
        if (!TextUtils.isEmpty(couponCode) && couponCode!!.length > 16 && ticket.hasCredentials()) {
            if (rewardListPending) {
                rewardListPending = false
                // The user id and key are encrypted into one payload and sent as usrkey next to
                // pubkey. appendQueryParameter URL-encodes both values.
                val payload = ticket.encryptParams(ticket.userId, couponCode)
                val base = Uri.parse("https://sdkapi.eltetec.com/mykt/rec_reg/reward/reward_list.pin")
                    .buildUpon()
                    .appendQueryParameter("pubkey", ticket.pubKey)
                    .appendQueryParameter("usrkey", payload)
                    .build()
                    .toString()
                AppLog.logDebug(TAG, "[jdoe] url=$base")
                OfferwallUtils.openViewIntent(this, base)
            } else {
                // Path taken for the initial fetch. Results come back through the pinList, error
                // and loading observers.
                redeemCoupon(couponCode)
            }
        } else {
            ToastUtils.makeToast(this, R.string.eltetec_offerwall_invalid_sdk_key).show()
            finish()
        }
    }

    private fun redeemCoupon(couponCode: String) {
        couponRepository?.loadCouponBox(this, ticket, couponCode)
    }

    private fun setLoadingVisible(visible: Boolean) {
        if (visible) {
            OfferwallUtils.showDialogIfNonNull(loadingDialog)
        } else {
            OfferwallUtils.dismissDialogIfNonNull(loadingDialog)
        }
    }

    /**
     * From the list, the ticket activity is restarted with the ticket using clear-top flags, so
     * the existing instance is reused. In every case this screen then finishes.
     */
    private fun navigateBack() {
        if (fromList) {
            val intent = Intent(this, EltetecKtTicketActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startWithTicket(intent)
        }
        finish()
    }

    companion object {
        private const val TAG = "EltetecKtTicketCouponBoxActivity"
    }
}
