/*
 * Runs a two-step phone verification screen for a ticket coupon: the user enters a phone number,
 * and once the view model reports a code as sent, the same input field switches to taking that
 * code. The codeSent flag decides which step the confirm button runs, and the validation methods
 * fill phoneNumber and authNumber just before each request. Results come back only through the
 * view model's LiveData, which drives the progress dialog, error dialogs, the switch to code entry
 * and the final result that closes the screen. A three-minute timer sets timeExpired so that a
 * late confirm offers a retry instead of submitting, and subclasses supply the success result
 * intent.
 */
package com.eltetec.offerwall.ui.ticket.base

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView

import com.eltetec.offerwall.R
import com.eltetec.offerwall.model.ApiError
import com.eltetec.offerwall.model.AuthDialogListener
import com.eltetec.offerwall.model.AuthViewModel
import com.eltetec.offerwall.model.DialogUtils
import com.eltetec.offerwall.model.RetryDialogListener
import com.eltetec.offerwall.model.TicketUtils
import com.eltetec.offerwall.model.ToastUtils
import com.eltetec.offerwall.model.ViewClickListener
import com.eltetec.offerwall.ui.ticket.base.common.EltetecCommonTicketActivity

/**
 * Subclasses must implement getResultIntent, which builds the intent returned to the caller when
 * verification succeeds.
 */
abstract class EltetecBaseTicketAuthActivity : EltetecCommonTicketActivity() {

    private lateinit var confirmButton: CardView
    private lateinit var cancelButton: CardView
    private lateinit var inputEdit: AppCompatEditText
    private lateinit var titleText: AppCompatTextView
    private lateinit var confirmText: AppCompatTextView
    private lateinit var progressDialog: Dialog
    private lateinit var authViewModel: AuthViewModel

    /**
     * Each validation resets this to empty first, so after a failed check it stays empty until a
     * later check passes.
     */
    private var phoneNumber = ""
    private var authNumber = ""
    /**
     * Holds the timer from the latest startTimer call; cancelTimer only affects that one.
     */
    private var timer: CountDownTimer? = null
    /**
     * True after the view model reports a sent code, and set back to false by showPhoneInputState;
     * the confirm button branches on it.
     */
    private var codeSent: Boolean = false
    /**
     * Passed with ticketInfo to every view model request so the server knows which coupon is being
     * verified.
     */
    private var couponIndex: Int = 0
    private var timeExpired = false


    override fun isAuthRequired(): Boolean = false

    // Back press stops the countdown timer and leaves the screen
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            cancelTimer()
            finish()
        }
    }

    /**
     * Stored under the same key as the intent extra, so onCreate can restore it when the activity
     * is recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("ELTETEC_OFFERWALL_TICKET_COUPON_INDEX", couponIndex)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A saved value takes priority over the launching intent, and the index falls back to 0
        // when the extra is missing.
        if (savedInstanceState != null) {
            couponIndex = savedInstanceState.getInt("ELTETEC_OFFERWALL_TICKET_COUPON_INDEX")
        } else if (intent != null) {
            couponIndex = intent.getIntExtra("ELTETEC_OFFERWALL_TICKET_COUPON_INDEX", 0)
        }
        // The callback is created enabled, so it handles every back press.
        onBackPressedDispatcher.addCallback(backPressedCallback)
        bindViews()
        setListeners()
    }

    /**
     * The order matters: initUi needs confirmButton, and observeViewModel needs authViewModel
     * created just above.
     */
    override fun bindViews() {
        super.bindViews()
        confirmButton = findViewById(R.id.eltetec_confirm)
        cancelButton = findViewById(R.id.eltetec_cancel)
        inputEdit = findViewById(R.id.eltetec_edit)
        titleText = findViewById(R.id.eltetec_auth_title)
        confirmText = findViewById(R.id.eltetec_confirm_text)
        progressDialog = DialogUtils.createProgressDialog(this)
        authViewModel = AuthViewModel(this)
        initUi()
        observeViewModel()
    }

    override fun getLayoutResId(): Int = R.layout.eltetec_activity_ticket_auth

    /**
     * 번호인증 제출
     */
    private fun requestPhoneAuth(phoneNumber: String) {
        // The result of this call is delivered through the LiveData observed in observeViewModel,
        // not returned here.
        authViewModel?.sendPhone(this, ticketInfo, couponIndex, phoneNumber)
    }

    private fun requestAuthNumber(phoneNumber: String, authNumber: String) {
        authViewModel?.sendAuthCode(
            this,
            ticketInfo,
            couponIndex,
            phoneNumber,
            authNumber
        )

    }


    /**
     * The timer is cancelled first so its onFinish cannot run after the activity has finished.
     */
    private fun finishWithResult(success: Boolean) {
        cancelTimer()
        if (success) {
            setResult(getResultIntent(this))
        } else {
            setResult(Activity.RESULT_CANCELED)
        }
        finish()
    }

    /**
     * Each emission restarts the countdown and switches the screen to code entry.
     */
    private fun onCodeSent(result: Boolean) {
        codeSent = true
        ToastUtils.makeToast(this, R.string.eltetec_offerwall_ticket_auth_sent).show()
        startTimer()
        showAuthNumberState()
    }

    private fun setProgressVisible(visible: Boolean) {
        if (visible) {
            TicketUtils.showDialog(progressDialog)
        } else {
            TicketUtils.hideDialog(progressDialog)
        }
    }

    /**
     * An error with a null or empty message shows nothing.
     */
    private fun showError(error: ApiError?) {
        if (error != null && !TextUtils.isEmpty(error.message)) {
            DialogUtils.createErrorDialog(this, ticketInfo, error.message)
                .show()
        }
    }

    override fun setListeners() {
        super.setListeners()
        cancelButton.setOnClickListener(object : ViewClickListener() {
            override fun onClick(v: View?) {
                finish()
            }
        })
        confirmButton.setOnClickListener(object : ViewClickListener() {
            override fun onClick(v: View?) {
                // First step: a valid phone number is sent, and the screen waits for codeSent to
                // emit.
                if (!codeSent) {
                    if (validatePhoneInput()) {
                        requestPhoneAuth(phoneNumber)
                    }
                } else {
                    if (validateAuthNumberInput()) {
                        // While the code is still valid, a consent dialog comes first; the code is
                        // submitted only from onAgree, and onCancel does nothing.
                        if (!timeExpired) {
                            val activity = this@EltetecBaseTicketAuthActivity
                            DialogUtils.createAuthDialog(
                                activity,
                                ticketInfo,
                                object : AuthDialogListener {
                                    override fun onCancel() {}

                                    override fun onAgree() {
                                        requestAuthNumber(phoneNumber, authNumber)
                                    }

                                    override fun onPrivacy() {
                                        TicketUtils.openUrl(activity, PRIVACY_URL)
                                    }
                                }).show()
                        } else {
                            // After expiry, the user can go back to entering a phone number, or
                            // resend to the stored phoneNumber, which restarts the timer through
                            // onCodeSent.
                            val activity = this@EltetecBaseTicketAuthActivity
                            DialogUtils.createRetryDialog(
                                activity,
                                ticketInfo,
                                R.string.eltetec_offerwall_ticket_auth_re_phone,
                                R.string.eltetec_offerwall_ticket_auth_re_auto,
                                getString(R.string.eltetec_offerwall_ticket_auth_re_try),
                                object : RetryDialogListener {
                                    override fun onPhoneRetry() {
                                        showPhoneInputState()
                                    }

                                    override fun onAutoRetry() {
                                        requestPhoneAuth(phoneNumber)
                                    }
                                }).show()
                        }
                    }
                }
            }
        })
    }

    private fun showAuthNumberState() {
        titleText.setText(R.string.eltetec_offerwall_ticket_auth_number)
        // The field is cleared for the code, but the phoneNumber field keeps the number used by
        // requestAuthNumber.
        inputEdit.setText(null)
        inputEdit.setHint(R.string.eltetec_offerwall_ticket_auth_number_edit_hint)
        confirmText.setText(R.string.eltetec_offerwall_ticket_auth_exchange)
    }

    private fun showPhoneInputState() {
        titleText.setText(R.string.eltetec_offerwall_ticket_auth_phone)
        // The field is refilled with the previous number before phoneNumber is cleared below, so
        // the user must press confirm again to send it.
        inputEdit.setText(phoneNumber)
        inputEdit.setHint(R.string.eltetec_offerwall_ticket_auth_phone_edit_hint)
        confirmText.setText(R.string.eltetec_offerwall_ticket_auth_number_next)
        timeExpired = false
        codeSent = false
        authNumber = ""
        phoneNumber = ""
    }

    /**
     * Clears the stored code first; the local value shadows the field and is copied to it only
     * when the input is non-empty, so an empty entry shows an error dialog and returns false.
     */
    private fun validateAuthNumberInput(): Boolean {
        authNumber = ""
        if (inputEdit.text == null) {
            return false
        }
        val authNumber = inputEdit.text.toString()
        if (TextUtils.isEmpty(authNumber)) {
            DialogUtils.createErrorDialog(
                this,
                ticketInfo,
                R.string.eltetec_offerwall_ticket_auth_number_waring3
            ).show()
            return false
        }
        this.authNumber = authNumber
        return true
    }

    private fun validatePhoneInput(): Boolean {
        phoneNumber = ""
        if (inputEdit.text == null) {
            return false
        }
        val phoneText = inputEdit.text.toString()
        if (TextUtils.isEmpty(phoneText)) {
            DialogUtils.createErrorDialog(
                this,
                ticketInfo,
                R.string.eltetec_offerwall_ticket_auth_phone_waring3
            ).show()
            return false
        }
        // Only the length is checked: "0101234" (7 characters) is rejected, while "01012345" (8
        // characters) passes, digits or not.
        if (phoneText.length < 8) {
            DialogUtils.createErrorDialog(
                this,
                ticketInfo,
                R.string.eltetec_offerwall_ticket_auth_phone_waring2
            ).show()
            return false
        }
        phoneNumber = phoneText
        return true
    }

    private fun cancelTimer() {
        timer?.cancel()
    }

    abstract fun getResultIntent(context: Context): Intent

    /**
     * The confirm button takes its card color from ticketInfo.
     */
    private fun initUi() {
        initTicketInfo()
        inputText.setText(null)
        val cardColor = TicketUtils.getCardColor(ticketInfo)
        confirmButton.setCardBackgroundColor(cardColor)
    }

    private fun observeViewModel() {
        // The activity is the lifecycle owner, so these callbacks run only while it is active and
        // stop when it is destroyed.
        authViewModel.progress.observe(this) { setProgressVisible(it) }
        authViewModel.authResult.observe(this) { finishWithResult(it) }
        authViewModel.codeSent.observe(this) { onCodeSent(it) }
        authViewModel.error.observe(this) { showError(it) }
    }

    // The auth number expires after three minutes
    private fun startTimer() {
        timeExpired = false
        // Counts down 180000 ms in 1000 ms ticks; the ticks do nothing, and only onFinish sets
        // timeExpired.
        timer = object : CountDownTimer(180000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                timeExpired = true
            }
        }.also {
            it.start()
        }
    }


    companion object {
        private const val PRIVACY_URL = "https://offerwall.example/etc/100000/privacy.html"
    }

}
