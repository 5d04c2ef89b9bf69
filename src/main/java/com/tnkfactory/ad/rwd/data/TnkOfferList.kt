/*
 * Holds one offer-list response: a TnkRwdFilter category set, curation sections, ad entries,
 * banners and publisher info, each fixed at construction as a val.
 */
package com.tnkfactory.ad.rwd.data

import com.tnkfactory.ad.TnkRwdFilter
import com.tnkfactory.ad.off.data.AdListVo
import com.tnkfactory.ad.rwd.BannerItem
import com.tnkfactory.ad.rwd.PubInfo
import com.tnkfactory.ad.rwd.data.view.AdListCuration

class TnkOfferList(
    val cat_set: TnkRwdFilter,
    val crt_set: ArrayList<AdListCuration>,
    val ad_list: ArrayList<AdListVo>,
    val bnr_list: ArrayList<BannerItem>,
    val pub_info: PubInfo
)
