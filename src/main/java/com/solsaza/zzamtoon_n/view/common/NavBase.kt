/*
 * Clickable base row for navigation items. Each instance sends its own clicks to a
 * FilterTabClickListener built with itself and 3, and holds a listener and a login flag for other
 * code.
 */
package com.solsaza.zzamtoon_n.view.common

import app.ui.listeners.FilterTabClickListener

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

open class NavBase(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    /** Set by the drawer for the items that need a signed-in user. */
    var needToCheckLogin : Boolean = false

    interface NavListener{
        fun onNavClick(base: NavBase)
    }

    var mListener: NavListener? = null

    init {
        this.setOnClickListener(FilterTabClickListener(this, 3))
    }

    fun setOnNavItemClickListener(listener: NavListener){
        mListener = listener
    }

    fun setVisible(visible: Boolean){
        // GONE, unlike INVISIBLE, also frees the row's space in the parent.
        this.visibility = if(visible) View.VISIBLE else View.GONE
    }
}
