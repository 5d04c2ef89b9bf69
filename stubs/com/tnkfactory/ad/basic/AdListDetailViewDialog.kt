// Stand-in for the TNK SDK ad detail dialog (missing core): shows the SDK's detail screen, AdListDetailViewDialogFragment.
package com.tnkfactory.ad.basic

import androidx.fragment.app.FragmentActivity
import com.tnkfactory.ad.TnkContext
import com.tnkfactory.ad.off.data.AdListVo

class AdListDetailViewDialog(val activity: FragmentActivity, val adItem: AdListVo) {
    val fragment = AdListDetailViewDialogFragment()

    fun show() = fragment.showDetail(activity.supportFragmentManager, adItem, {}, TnkContext(activity).eventHandler)

    fun dismiss() = fragment.dismiss()
}
