/*
 * Fetches a placement's ad list through TnkCore.serviceTask and fills the AdPlacementView with the
 * result. A non-success result is sent on the main dispatcher to a failure task or an
 * unknown-error task. On success, ret_cd 0 stores the pub info, appends the filtered and sorted
 * ads, updates the campaign type when a ctype_surl is present, and then launches the loaded
 * notification. A nonzero code or any parse exception reports didFailedToLoad to the listener, if
 * one is set.
 */
package com.tnkfactory.ad.callbacks

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.tnkfactory.ad.basic.AdPlacementView
import com.tnkfactory.ad.repository.rpc.parser.AdListParser
import com.tnkfactory.ad.rwd.CampaignType
import com.tnkfactory.ad.rwd.TnkCore
import com.tnkfactory.ad.rwd.data.ResultState
import com.tnkfactory.ad.rwd.data.constants.ErrorCodes
import com.tnkfactory.framework.vo.ValueObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun loadAdListCoroutine(
    placement: AdPlacementView,
    placementKey: String
) {
    val task = TnkCore.serviceTask.getPlacementAdList(placementKey)
    if (task !is ResultState.Success) {
        // Only Error carries details to pass on; any other non-success state gets the generic
        // unknown-error task.
        if (task is ResultState.Error) {
            withContext(Dispatchers.Main) {
                LoadFailureNotifyTask(
                    eventTarget = placement,
                    placementKey = placementKey,
                    error = task
                )
            }
        } else {
            withContext(Dispatchers.Main) {
                UnknownErrorNotifyTask(receiver = placement)
            }
        }
    } else {
        try {
            // Missing keys or wrong types make these casts throw, and the outer catch turns that
            // into didFailedToLoad.
            val ret = task.value as ValueObject
            val inner = ret.get("result") as ValueObject
            val code = inner.get("ret_cd") as Int
            // Only 0 counts as success; any other code has its message logged under the TNK_AD
            // tag.
            if (code == 0) {
                placement.pubInfo = AdListParser.parsePlacementPubInfo(ret.get("pub_info") as ValueObject)
                // Keep eligible ads, drop hidden installed ones, then sort them
                placement.adList.addAll(
                    AdListParser.parseAdListItem(ret.get("ad_list") as ValueObject)
                        .asSequence()
                        .filter(PlacementEligibilityFilter(receiver = placement))
                        .filterNot(HiddenInstalledFilter(placement))
                        .sortedWith(AdViewDescendingComparator(receiver = placement))
                        .toCollection(ArrayList())
                )
                // The inner catch keeps a campaign-type failure from skipping the loaded
                // notification below.
                try {
                    val pudInfo = placement.pubInfo
                    // A null pubInfo or a null ctype_surl becomes "", which the isEmpty check then
                    // skips.
                    val surl: String = pudInfo?.ctype_surl ?: ""
                    if (!TextUtils.isEmpty(surl)) {
                        CampaignType.updateCampaignType(placement.context, surl)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // This is launched and not awaited, unlike the error branches, so the function
                // returns first and the task is cancelled with the placement's lifecycle.
                placement.lifecycleScope.launch(Dispatchers.Main) {
                    DataLoadedNotifyTask(receiver = placement, placementKey = placementKey)
                }
            } else {
                Log.d("TNK_AD", ErrorCodes.getErrorMessage(code))
                val listener = placement.placementEventListener
                // The listener is nullable and is called on the current dispatcher, not switched
                // to the main one.
                listener?.didFailedToLoad(placementKey)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            val listener = placement.placementEventListener
            listener?.didFailedToLoad(placementKey)
        }
    }
}
