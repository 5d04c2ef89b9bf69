// Stand-in for the TNK SDK horizontal banner row (missing core): a tapped ad goes to the listener.
package com.tnkfactory.ad.basic

import android.view.View
import com.tnkfactory.ad.off.data.AdListVo

class TnkListBannerItem(val onAdClick: (AdListVo) -> Unit) {
    class HorizontalHolder {
        class AdListItem(val adItem: AdListVo) {
            companion object {
                @JvmStatic
                fun a(banner: TnkListBannerItem, item: AdListItem, view: View?) = banner.onAdClick(item.adItem)
            }
        }
    }
}
