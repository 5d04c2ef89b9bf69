/*
 * Tab view that inflates a layout holding one text view and sends clicks on the inflated root to a
 * RankingDiscountClickListener built with this view and 1. Its selected state is passed on to the
 * text view instead of being kept on this layout.
 */
package com.solsaza.zzamtoon_n.view.common

import com.solsaza.zzamtoon_n.R
import views.ViewFinder
import app.dispatch.MainNewsCallbacks
import app.ui.listeners.RankingDiscountClickListener

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView

class MainRankingTabCustom @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : RelativeLayout(context, attrs) {

    private val binding: MainNewsCallbacks

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.main_ranking_tab, this, false)

        addView(view)

        // Assumes the root of main_ranking_tab is a RelativeLayout; any other root type throws
        // ClassCastException here.
        val layout = view as RelativeLayout
        val tabText = ViewFinder.findChildViewById(R.id.ranking_tab_text, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ranking_tab_text))
        binding = MainNewsCallbacks(layout, tabText)

        layout.setOnClickListener(RankingDiscountClickListener(this, 1))
        this.isClickable = true

        // This goes through the override below, so it clears the text view's selected state.
        // binding is already set at this point.
        this.isSelected = false
    }

    fun setTabText(text: String?) {
        (this.binding.target as TextView).text = text
    }

    /**
     * super is not called, so only the text view's selected state changes, and with it any
     * selector styling on the text.
     */
    override fun setSelected(selected: Boolean) {
        (binding.target as TextView).isSelected = selected
    }

    var tabClickListener: TabClickListener? = null

    interface TabClickListener {
        fun onTabClick()
    }

    var position = DEFAULT_POSITION

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
