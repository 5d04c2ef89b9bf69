/*
 * Base screen for a ticket auth result that sends every exit through returnToTicketList: the
 * confirm card, the toolbar back button and the system back key. Subclasses supply the layout
 * through getLayoutResId2 and the destination through createResultIntent. onCreate registers the
 * back callback, binds views, wires the clicks, then tints the confirm card from the ticket's info
 * code.
 */
package com.eltetec.offerwall.ui.ticket.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.cardview.widget.CardView
import com.eltetec.offerwall.R
import com.eltetec.offerwall.core.DebouncedClickListener
import com.eltetec.offerwall.core.OfferwallUtils
import com.eltetec.offerwall.ui.ticket.base.common.EltetecCommonTicketActivity

abstract class EltetecBaseTicketAuthResultActivity : EltetecCommonTicketActivity() {

    @JvmField protected var confirmButton: CardView? = null

    /**
     * Enabled from construction, so the system back key never runs the default finish and always
     * goes through returnToTicketList.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            returnToTicketList()
        }
    }

    override fun bindViews() {
        super.bindViews()
        confirmButton = findViewById(R.id.eltetec_confirm)
    }

    override fun bindBackButton() {
        super.bindBackButton()
        confirmButton?.setOnClickListener(object : DebouncedClickListener() {
            override fun onSafeClick(v: View) {
                returnToTicketList()
            }
        })
        backButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onSafeClick(v: View) {
                returnToTicketList()
            }
        })
    }

    override fun isTicketSavable(): Boolean {
        return false
    }

    abstract fun createResultIntent(context: Context): Intent

    /**
     * Delegates to the abstract getLayoutResId2, so each subclass must name its layout there.
     */
    override fun getLayoutResId(): Int {
        return getLayoutResId2()
    }

    abstract fun getLayoutResId2(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(backCallback)
        bindViews()
        bindBackButton()
        // Runs after bindViews; confirmButton is dereferenced with !! there, so the layout must
        // contain eltetec_confirm.
        applyCardColor()
    }

    open fun returnToTicketList() {
        val intent = createResultIntent(this)
        // If the target activity is already in the task, CLEAR_TOP removes everything above it,
        // and SINGLE_TOP hands the intent to that instance instead of creating a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startWithTicket(intent)
        // Finishing after the start keeps this result screen off the back stack.
        finish()
    }

    open fun applyCardColor() {
        updateMenuVisibility()
        val codeColor = OfferwallUtils.getInfoCodeOrDefault(ticket)
        confirmButton!!.setCardBackgroundColor(codeColor)

    }
}
