/*
 * Merges one batch of loaded offerwall data into a shared repository: filters, curations,
 * publisher info, ads and banners. The ads are added before the banners are scanned, so each
 * banner can copy point values from the ad with the same app id.
 */
package com.tnkfactory.ad.off

import android.net.Uri
import com.tnkfactory.ad.off.data.AdListVo
import com.tnkfactory.ad.rwd.BannerItem
import com.tnkfactory.ad.rwd.CampaignType
import com.tnkfactory.ad.rwd.PubInfo
import com.tnkfactory.ad.rwd.data.view.CategorySet

class OffDataUpdater(val repository: TnkOffRepository) :
    Function5<List<CategorySet>, List<Curation>, PubInfo, List<AdListVo>, List<BannerItem>, Unit> {

    /**
     * Lists are appended, not replaced, so a second call duplicates curations, ads and banners.
     */
    override fun invoke(iFilter: List<CategorySet>, iCuration: List<Curation>, iPubInfo: PubInfo, iAdList: List<AdListVo>, iBanner: List<BannerItem>) {
        repository.rwdFilter.setFilterData(iFilter)

        repository.curiation.addAll(iCuration)
        repository.pubInfo = iPubInfo
        repository.adList.addAll(iAdList)
        for (item in iBanner){
            // Takes the first match; a banner with no matching ad keeps its own point values.
            val entry = repository.adList.find{it.appId == item.app_id}
            if(entry !=null){
                item.pointAmount = entry.pointAmount
                item.pointUnit = entry.pointUnit
            }
        }
        repository.bannerList.addAll(iBanner)
        // A failed campaign type update is only printed, so the later steps still run.
        try {
            CampaignType.updateCampaignType(repository.context, repository.pubInfo.ctype_surl)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        repository.rwdFilter.categorySet.forEach {
            if (it.catUrl != null) {
                if (it.catUrl!!.contains("tnpick")) {
                    TnkOffRepository.tnpickUrl = "https://" + Uri.parse(it.catUrl).authority
                }
            }
        }
        // Runs only after every field above has been set.
        repository.dataChanged.k(true)

    }

}
