/*
 * One listener class serves both views. The target is cast according to kind, so it must be
 * created with the matching object or the click throws a ClassCastException.
 */
package com.facebook

import android.view.View
import app.dialog.MessageDialogFragment
import com.solsaza.zzamtoon_n.view.common.FloatingBanner

/**
 * Click listener shared by two views, picked by kind: 1 is the floating banner's image (tells its
 * listener which banner was tapped), 2 is the message dialog's OK button (confirms, then closes).
 */
class BannerOrDialogClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // A null listener makes the tap do nothing, and a null move is passed on as an empty
            // string.
            1 -> (target as FloatingBanner).let { it.listener?.onFloatingClick(it.mFloating, it.mFloating.move ?: "") }
            else -> (target as MessageDialogFragment).let {
                it.cancelListener?.onConfirm()
                it.dismiss()
            }
        }
    }
}
