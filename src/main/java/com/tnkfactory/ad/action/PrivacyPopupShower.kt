/*
 * Shows the privacy agreement popup over the navigator's activity and wires up its two buttons.
 * invoke creates the popup with the given style, attaches the click listeners, then shows it. Each
 * button handler stores the agreement flag in Settings, removes the popup from the window manager,
 * clears its child views and runs one of the callbacks passed in.
 */
package com.tnkfactory.ad.action

import android.content.Context
import android.view.View
import android.view.WindowManager
import com.tnkfactory.ad.off.TnkOffNavi
import com.tnkfactory.ad.rwd.AgreePrivacyPopupView
import com.tnkfactory.ad.rwd.Settings

class PrivacyPopupShower(
    private val navi: TnkOffNavi,
    private val popupStyle: Int,
    private val onAgree: () -> Unit,
    private val onDisagree: () -> Unit
) {

    private fun onCancelClick(
        navi: TnkOffNavi,
        windowManager: WindowManager,
        privacyView: AgreePrivacyPopupView,
        onAgree: () -> Unit,
        v: View
    ) {
        Settings.setAgreePrivacy(navi.activity, false)
        windowManager.removeView(privacyView)
        privacyView.removeAllViews()
        onAgree()
    }

    private fun onConfirmClick(
        navi: TnkOffNavi,
        windowManager: WindowManager,
        privacyView: AgreePrivacyPopupView,
        onDisagree: () -> Unit,
        v: View
    ) {
        Settings.setAgreePrivacy(navi.activity, true)
        windowManager.removeView(privacyView)
        privacyView.removeAllViews()
        onDisagree()
    }

    operator fun invoke() {
        // Both click listeners capture this window manager and remove the popup through it.
        val windowManager = navi.activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val privacyView = AgreePrivacyPopupView(navi.activity, 0, 0, popupStyle)
        privacyView.setCancelOnClickListener { onCancelClick(navi, windowManager, privacyView, onAgree, it) }
        privacyView.setConfirmOnClickListener { onConfirmClick(navi, windowManager, privacyView, onDisagree, it) }
        privacyView.show(navi.activity)
    }
}
