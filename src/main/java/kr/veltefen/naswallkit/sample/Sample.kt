/*
 * Wraps GaltaVio calls, one per method, each with placeholder arguments and callbacks that discard
 * their results and errors. Two initialization variants are shown: one passes member data to a
 * developer server, the other passes a member ID to a NAS server, and both forward the caller's
 * isPreview flag.
 */
package kr.veltefen.naswallkit.sample

import android.app.Activity
import android.content.Context
import android.view.ViewGroup

import kr.veltefen.naswallkit.GaltaVio
import kr.veltefen.naswallkit.define.GaltaVioAdInfo
import kr.veltefen.naswallkit.define.GaltaVioAdListType

object Sample {

    fun initializeDeveloperServer(context: Context, isPreview: Boolean) {
        GaltaVio.initializeDeveloperServer(context, "32자리 앱 Key", "회원 데이터", false, isPreview) { error -> }
    }

    fun initializeNasServer(context: Context, isPreview: Boolean) {
        GaltaVio.initializeNasServer(context, "32자리 앱 Key", "회원 ID", false, isPreview) { error -> }
    }

    fun setIsDarkTheme() {
        GaltaVio.setIsDarkTheme(false)   // 밝은 테마
        GaltaVio.setIsDarkTheme(true)    // 어두운 테마
    }

    fun userPoint() {
        GaltaVio.userPoint { pointInfo, error -> }
    }

    fun embedOfferWall(activity: Activity, parent: ViewGroup) {
        GaltaVio.embedOfferWall(activity, parent) { error -> }
    }

    fun totalPoint() {
        GaltaVio.totalPoint { pointInfo, error -> }
    }

    fun openCs(activity: Activity) {
        // The first lambda receives an error; the second takes no arguments and does nothing here.
        GaltaVio.openCs(activity, { error -> }, { })
    }

    fun itemList() {
        GaltaVio.itemList { itemList, error -> }
    }

    fun purchaseItem(itemId: Int) {
        GaltaVio.purchaseItem(itemId, 1) { pointInfo, error -> }
    }

    fun joinAd(activity: Activity, adInfo: GaltaVioAdInfo) {
        GaltaVio.joinAd(activity, adInfo) { error -> }
    }

    fun debugPreviewDataForceFail() {
        // Always passes true; no method here switches the forced failure back off.
        GaltaVio.debugPreviewDataForceFail(true)
    }

    fun adDescription(adInfo: GaltaVioAdInfo) {
        GaltaVio.adDescription(adInfo) { description, error -> }
    }

    fun openPopupOfferWall(activity: Activity) {
        GaltaVio.openPopupOfferWall(activity, { error -> }, { })
    }

    fun adList() {
        // Requests the BASIC list type; the callback gets the list and an error, and both are
        // ignored.
        GaltaVio.adList(GaltaVioAdListType.BASIC) { adList, error -> }
    }
}
