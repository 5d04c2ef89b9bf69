/*
 * Fetches the CPS ad list and merges it into the repository's shared lists. A successful response
 * is read as a ValueObject, and its crt_set, bnr_list and ad_list parts are parsed and merged. An
 * error result is passed through, and a Pass result becomes a code-0 error. The caller receives a
 * copy of the merged ad list.
 */
package com.tnkfactory.ad.action

import com.tnkfactory.ad.TnkError
import com.tnkfactory.ad.off.TnkOffRepository
import com.tnkfactory.ad.off.data.AdListVo
import com.tnkfactory.ad.repository.rpc.parser.AdListParser
import com.tnkfactory.ad.rwd.data.ResultState
import com.tnkfactory.framework.vo.ValueObject

class CpsAdListFetcher(
    private val repository: TnkOffRepository
) : () -> ResultState<ArrayList<AdListVo>> {

    override fun invoke(): ResultState<ArrayList<AdListVo>> {
        val retUrl = repository.serviceTask.getCPSAdList()

        if (retUrl is ResultState.Success) {
            try {
                // The banner list is cleared here; curation and ad list entries that come again
                // replace the old ones, and the offerwall's other entries stay.
                repository.cpsBannerList.clear()
                val curation = AdListParser.parseCuration(
                    ((retUrl.value as ValueObject).get("crt_set") as ValueObject)
                )
                repository.curiation.removeAll { old -> curation.any { it.crt_type == old.crt_type } }
                repository.curiation.addAll(curation)
                repository.cpsBannerList.addAll(
                    AdListParser.parseBanner(
                        ((retUrl.value as ValueObject).get("bnr_list") as ValueObject)
                    )
                )
                val ads = AdListParser.parseAdListItem(
                    ((retUrl.value as ValueObject).get("ad_list") as ValueObject)
                )
                // Entries are matched by appId: with stored ids 1 and 2 and fetched ids 2 and 3,
                // the list becomes 1, then the fetched 2, then 3, with old entries kept ahead of
                // the new ones.
                repository.adList.removeAll { old -> ads.any { it.appId == old.appId } }
                repository.adList.addAll(ads)
                return ResultState.Success(ArrayList(repository.adList))
            } catch (e: Exception) {
                // Parse or cast failures become a code-500 error; lists already changed before the
                // failure keep those changes.
                return ResultState.Error(TnkError(500, "에러 : " + e.message, e))
            }
        } else if (retUrl is ResultState.Error) {
            return ResultState.Error(retUrl.e)
        } else if (retUrl is ResultState.Pass) {
            return ResultState.Error(TnkError(0, "pass"))
        }
        throw NoWhenBranchMatchedException()
    }
}
