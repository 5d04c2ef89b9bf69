/*
 * Clears the cached ad list, records privacy consent as not given, then signals dataChanged with
 * true, in that order.
 */
package com.tnkfactory.ad.callbacks

import android.content.Context
import com.tnkfactory.ad.rwd.Settings
import com.tnkfactory.ad.rwd.TnkCore

internal class ResetPrivacyAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        TnkCore.offRepository.adList.clear()
        Settings.setAgreePrivacy(context, false)
        TnkCore.offRepository.dataChanged.k(true)
        return Unit
    }
}
