/*
 * Full-screen dialog fragment that inflates the extra list popup layout through the layout-id
 * constructor. onCreate applies a no-title full-screen style before the dialog is built, and the
 * optional offerwall argument is kept as a property.
 */
package com.tnkfactory.ad.basic

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.tnkfactory.ad.ResourceIds
import com.tnkfactory.ad.TnkOfferwall

class TnkEmbedAdListFeedDialog(val tnkOfferwall: TnkOfferwall? = null) :
                                    DialogFragment(ResourceIds.layout.com_tnk_offerwall_extra_list_popup) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, ResourceIds.style.tnk_full_screen_dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
