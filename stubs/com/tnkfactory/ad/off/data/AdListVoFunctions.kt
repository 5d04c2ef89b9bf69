// Stand-in for the TNK SDK ad model helpers (missing core).
package com.tnkfactory.ad.off.data

import android.content.Context
import com.tnkfactory.ad.rwd.Utils

/** The label of the campaign kind, from the ad type the server sends. */
fun getCampaignName(adItem: AdListVo): String = when (adItem.adType) {
    1 -> "설치형"
    2 -> "참여형"
    4 -> "쇼핑"
    else -> "이벤트"
}

/** An install ad whose app is on the device. */
fun isInstallComplete(adItem: AdListVo, context: Context): Boolean =
    adItem.adType == 1 && adItem.app_pkg.isNotEmpty() && Utils.isPackageInstalled(context, adItem.app_pkg)

/** Ads that are joined on the web rather than by installing an app. */
fun isWebContents(adItem: AdListVo): Boolean = adItem.adType != 1

fun AdListVo.isRemoved(): Boolean = removed
