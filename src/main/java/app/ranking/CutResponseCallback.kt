/*
 * Delivers one response value to a screen chosen by caseIndex, casting both target and p1 to the
 * types that branch expects. Cases 0 and 1 show a generic request-error dialog when a Boolean flag
 * is true. Case 2 passes either an error or an ad description key to a two-argument callback, and
 * resets the shared AdDescriptionHolder after a success. Case 3 rebuilds CharacterDetailActivity's
 * three-page cut pager from a ResCutDetail, and every other index binds a ResEpisode to
 * DetailFragment.
 */
package app.ranking

import com.solsaza.zzamtoon_n.R
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.solsaza.zzamtoon_n.network.vo.ResCutDetail
import com.solsaza.zzamtoon_n.network.vo.ResEpisode
import com.solsaza.zzamtoon_n.view.cut.CharacterDetailActivity
import app.detail.CutDetailFragment
import app.episode.DetailFragment
import app.di.AppLogger
import app.wall.data.DescriptionResult
import app.wall.data.FetchResult
import kr.veltefen.naswallkit.define.GaltaVioError
import galtavio.response.AdDescriptionHolder
import galtavio.response.RequestStatus
import app.webtoon.ui.MainFragment

/**
 * `caseIndex`에 따라 `target`(Fragment/Activity/콜백)에 응답 결과를 전달합니다.
 */
class CutResponseCallback(
    private val target: Any,
    private val caseIndex: Int
) : Function1<Any?, Unit> {

    /**
     * The runtime type of p1 depends on caseIndex: Boolean for 0 and 1, a nullable GaltaVioError
     * for 2, ResCutDetail for 3, and ResEpisode otherwise. A mismatch throws ClassCastException.
     */
    override fun invoke(p1: Any?) {
        // caseIndex is fixed at construction, so one instance always takes the same branch; any
        // index other than 0 to 3 falls through to the DetailFragment branch.
        when (caseIndex) {
            0 -> {
                (target as GenreTabFragment).let { fragment ->
                    val it = p1 as Boolean
                    // A false flag does nothing; only true opens the dialog with the shared
                    // request-error string.
                    if (it) {
                        val message = fragment.getString(R.string.common_error_request)
                        fragment.showMessageDialog(message)
                    }
                }
            }

            // Same handling as case 0, applied to MainFragment.
            1 -> {
                (target as MainFragment).let { fragment ->
                    val it = p1 as Boolean
                    if (it) {
                        val message = fragment.getString(R.string.common_error_request)
                        fragment.showMessageDialog(message)
                    }
                }
            }

            2 -> {
                // In all three calls below exactly one argument is non-null: the first carries a
                // success key, the second an error.
                val callback = target as Function2<Any?, Any?, Any?>
                val error = p1 as GaltaVioError?
                if (error != null) {
                    callback.invoke(null, error)
                } else {
                    // The success data is read from the shared holder, not from p1, so a null
                    // error counts as success only if a result is already stored there.
                    val descriptionHolder = AdDescriptionHolder.instance
                    val descriptionResult = descriptionHolder.result
                    // With no error and no stored result, the callback still receives
                    // FetchResult.unexpectedError rather than null. The caller always gets a value.
                    if (descriptionResult == null) {
                        callback.invoke(null, FetchResult.unexpectedError)
                    } else {
                        callback.invoke((descriptionResult as DescriptionResult).key, null)
                        // The holder is reset only after the key is handed over; a later call with
                        // no error then finds a null result and reports unexpectedError instead of
                        // the same key again.
                        descriptionHolder.state = RequestStatus.IDLE
                        descriptionHolder.result = null
                    }
                }
            }

            3 -> {
                (target as CharacterDetailActivity).let { activity ->
                    val it = p1 as ResCutDetail
                    val cuts = activity.cuts
                    // resultCode is compared as a string; any value other than "0" takes the error
                    // branch below.
                    if (it.resultCode == "0") {
                        activity.loginUser.setCommonMenu(it.menu)
                        activity.loginUser.setUserInfo(it.user)
                        // Slots 0, 1 and 2 hold the previous, current and next cut, and the loop
                        // below pairs cuts[i] with cutFragments[i], so this order decides which
                        // page shows which cut.
                        cuts[0] = it.data?.prev
                        cuts[1] = it.data?.recent
                        cuts[2] = it.data?.next
                        activity.previousCutIdx = it.data?.insert_idx
                        activity.firstCutIdx = it.data?.first_cut_idx
                        activity.lastCutIdx = it.data?.last_cut_idx
                        val cutFragments = activity.cutFragments
                        AppLogger.verbose("setData :: mPrev :: ${cuts[0]!!.cut_idx} / ${cuts[0]!!.title}")
                        AppLogger.verbose("setData :: mCurrent :: ${cuts[1]!!.cut_idx} / ${cuts[1]!!.title}")
                        AppLogger.verbose("setData :: mNext :: ${cuts[2]!!.cut_idx} / ${cuts[2]!!.title}")
                        // A navigation arrow is hidden when that neighbour's cut_idx is null or
                        // empty; INVISIBLE keeps its layout space.
                        if (cuts[0]!!.cut_idx.isNullOrEmpty()) {
                            activity.binding!!.vPrev.visibility = View.INVISIBLE
                        } else {
                            activity.binding!!.vPrev.visibility = View.VISIBLE
                        }
                        if (cuts[2]!!.cut_idx.isNullOrEmpty()) {
                            activity.binding!!.vNext.visibility = View.INVISIBLE
                        } else {
                            activity.binding!!.vNext.visibility = View.VISIBLE
                        }
                        // Each pass builds a fresh CutDetailFragment carrying cuts[i] as the
                        // "extra_cut" parcelable, with the activity as listener and hostContext;
                        // cuts must have at least as many entries as cutFragments.
                        for (i in cutFragments.indices) {
                            val resCut = cuts[i]
                            val newInstance = CutDetailFragment()
                            newInstance.listener = activity
                            AppLogger.debug("newInstance :: resCut.cut_idx :: " + resCut!!.cut_idx + " / :: " + resCut.title)
                            val bundle = Bundle()
                            bundle.putParcelable("extra_cut", resCut)
                            newInstance.arguments = bundle
                            newInstance.hostContext = activity
                            cutFragments[i] = newInstance
                        }
                        // The adapter is attached only after cutFragments has been refilled.
                        activity.binding!!.viewPager.adapter = activity.pagerAdapter
                        // If the current cut is the first one, e.g. firstCutIdx "10" and current
                        // cut_idx "10", there is no earlier cut, so page contents shift left and
                        // the pager opens on page 0.
                        if (cuts[1]!!.cut_idx == activity.firstCutIdx) {
                            // Page 0 takes page 1's cut and page 1 takes page 2's cut.
                            val firstFragment = activity.pagerAdapter!!.getFragment(0)
                            if (firstFragment != null) {
                                val secondFragment = activity.pagerAdapter!!.getFragment(1)
                                firstFragment.bindCut(secondFragment?.cut)
                            }
                            val middleFragment = activity.pagerAdapter!!.getFragment(1)
                            middleFragment?.bindCut(activity.pagerAdapter!!.getFragment(2)?.cut)
                            activity.binding!!.viewPager.setCurrentItem(0, false)
                            val resCutDetail = activity.pagerAdapter!!.getFragment(0)?.cut
                            // The header is filled only in this branch, from page 0's cut; an
                            // empty turn_order_text leaves the title followed by a single trailing
                            // space.
                            activity.binding!!.descriptionText.text = resCutDetail!!.description
                            activity.binding!!.textTitle.text = resCutDetail.title + " " + if (TextUtils.isEmpty(resCutDetail.turn_order_text)) {
                                ""
                            } else {
                                activity.getString(R.string.unit_episode_large, resCutDetail.turn_order_text)
                            }
                            activity.binding!!.textCharacterName.text = resCutDetail.character_name
                        } else if (cuts[1]!!.cut_idx == activity.lastCutIdx) {
                            val lastFragment = activity.pagerAdapter!!.getFragment(2)
                            if (lastFragment != null) {
                                lastFragment.bindCut(activity.pagerAdapter!!.getFragment(1)?.cut)
                            }
                            val middleLastFragment = activity.pagerAdapter!!.getFragment(1)
                            middleLastFragment?.bindCut(activity.pagerAdapter!!.getFragment(0)?.cut)
                            activity.binding!!.viewPager.setCurrentItem(2, false)
                        } else {
                            // Otherwise the current cut stays on the middle page.
                            activity.binding!!.viewPager.setCurrentItem(1, false)
                        }
                    } else {
                        // On failure the message is logged and resultMsg is shown to the user.
                        val message = "### requestCutList :: ERR :: " + it.resultMsg
                        AppLogger.debug(message)
                        activity.showMessage(it.resultMsg)
                    }
                }
            }

            else -> {
                (target as DetailFragment).let { fragment ->
                    val it = p1 as ResEpisode
                    val result = it.resultCode
                    // "0" binds the episode, "402" is ignored without a message, and any other
                    // code shows resultMsg in a dialog.
                    if (result == "0") {
                        fragment.loginUser.setUserInfo(it.user)
                        fragment.loginUser.setCommonMenu(it.menu)
                        // displayYn and resEpisode are set before bindEpisode runs.
                        fragment.displayYn = it.data?.display_yn
                        fragment.resEpisode = it
                        fragment.bindEpisode(it)
                    } else if (result != "402") {
                        fragment.showMessageDialog(it.resultMsg)
                    }
                }
            }
        }
    }
}
