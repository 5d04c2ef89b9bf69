/*
 * Handles three kinds of result in one invoke: a Boolean error flag on the join/login screen, the
 * wall's install-check-list request, and the cut detail response that fills the three-page cut
 * viewer. For the cut response, the prev, recent and next cuts are written into the activity's
 * cutList and a CutDetailFragment is built for each page slot. The pager adapter is then attached,
 * and the starting page is chosen from the first and last cut indexes. The activity's binding and
 * pagerAdapter must already exist when a cut response arrives, since both are dereferenced with
 * !!.
 */
package app.account

import com.solsaza.zzamtoon_n.R
import app.detail.CutDetailFragment
import app.di.AppLogger
import com.solsaza.zzamtoon_n.network.vo.ResCut
import com.solsaza.zzamtoon_n.network.vo.ResCutDetail
import com.solsaza.zzamtoon_n.view.cut.CutDetailActivity
import com.solsaza.zzamtoon_n.view.login.JoinAndLoginRenewActivity

class ActivityResultHandler(
    val target: Any,
    val kind: Int,
) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val modalCloseAction = p1 as Boolean
                val activity = target as JoinAndLoginRenewActivity
                if (modalCloseAction) {
                    activity.showMessage(activity.getString(R.string.common_error_request))
                }
            }
            1 -> {
                val adCallback = p1 as kr.veltefen.naswallkit.define.GaltaVioError?
                val loaderCallback = target as (Any?) -> Unit
                val wallRepository = galtavio.response.AdSchemeListParser
                val wallConfig = galtavio.response.AdRequestLoader.config
                if (adCallback != null) {
                    wallRepository.fail((loaderCallback), (adCallback))
                } else if (wallConfig == null) {
                    wallRepository.fail((loaderCallback), (app.wall.data.FetchResult.initDataMissing))
                } else {
                    val signedUrl = app.util.UrlSigner.buildUrl(wallConfig, wallConfig.path.installCheckList)
                    val finalUrl = android.net.Uri.parse(signedUrl).buildUpon()
                        .appendQueryParameter("key", wallConfig.key)
                        .build()
                        .toString()
                    wallRepository.request((finalUrl), (false), (false), (loaderCallback))
                }
            }
            else -> {
                val cutDetailResponse = p1 as ResCutDetail
                val cutDetailActivity: CutDetailActivity = target as com.solsaza.zzamtoon_n.view.cut.CutDetailActivity
                val _cutList: Array<ResCut?> = cutDetailActivity.cutList
                // Only the result code "0" counts as success; any other code is logged and the
                // server's resultMsg is shown.
                if (cutDetailResponse.resultCode == "0") {
                    cutDetailActivity.loginUser.setCommonMenu(cutDetailResponse.menu)
                    cutDetailActivity.user = cutDetailResponse.user
                    cutDetailActivity.loginUser.setUserInfo(cutDetailActivity.user)
                    // cutList must hold at least three slots: 0 is the previous cut, 1 the current
                    // and 2 the next.
                    _cutList[0] = cutDetailResponse.data?.prev
                    _cutList[1] = cutDetailResponse.data?.recent
                    _cutList[2] = cutDetailResponse.data?.next
                    cutDetailActivity.savedCutIdx = cutDetailResponse.data?.insert_idx
                    cutDetailActivity.firstCutIdx = cutDetailResponse.data?.first_cut_idx
                    cutDetailActivity.lastCutIdx = cutDetailResponse.data?.last_cut_idx
                    val fragArray: Array<CutDetailFragment?> = cutDetailActivity.pageFragments
                    // These logs use !!, so a response missing prev, recent or next throws
                    // NullPointerException after the user data is set but before the buttons or
                    // pages are touched.
                    AppLogger.verbose("setData :: mPrev :: " + _cutList[0]!!.cut_idx + " / " + _cutList[0]!!.title)
                    AppLogger.verbose("setData :: mCurrent :: " + _cutList[1]!!.cut_idx + " / " + _cutList[1]!!.title)
                    AppLogger.verbose("setData :: mNext :: " + _cutList[2]!!.cut_idx + " / " + _cutList[2]!!.title)
                    // A null or empty cut_idx marks the end of the sequence. Visibility 4
                    // (INVISIBLE) hides the button but keeps its layout space, and 0 shows it.
                    if (_cutList[0]!!.cut_idx.isNullOrEmpty()) {
                        cutDetailActivity.binding!!.prevButton.setVisibility(4)
                    } else {
                        cutDetailActivity.binding!!.prevButton.setVisibility(0)
                    }
                    if (_cutList[2]!!.cut_idx.isNullOrEmpty()) {
                        cutDetailActivity.binding!!.nextButton.setVisibility(4)
                    } else {
                        cutDetailActivity.binding!!.nextButton.setVisibility(0)
                    }
                    var i = 0
                    while (true) {
                        // One fragment is built for each pageFragments slot from the same index in
                        // cutList. pageFragments therefore must not be longer than cutList, and
                        // every slot used must be non-null.
                        if (i >= fragArray.size) {
                            break
                        } else {
                            val item = _cutList[i]
                            val detailFragment = CutDetailFragment()
                            detailFragment.hostContext = cutDetailActivity
                            AppLogger.debug("newInstance :: resCut.cut_idx :: " + item!!.cut_idx + " / :: " + item.title)
                            val detailArgs = android.os.Bundle()
                            detailArgs.putParcelable(("extra_cut"), (item))
                            detailFragment.setArguments(detailArgs)
                            detailFragment.listener = cutDetailActivity
                            fragArray[i] = detailFragment
                            i++
                        }
                    }
                    cutDetailActivity.binding!!.viewPager.setAdapter(cutDetailActivity.pagerAdapter)
                    // The first cut opens on page 0, the last one on page 2, any other on the middle page
                    if (_cutList[1]!!.cut_idx == cutDetailActivity.firstCutIdx) {
                        val fragInstance = cutDetailActivity.pagerAdapter!!.getFragmentAt(0)
                        fragInstance?.bindCut((cutDetailActivity.pagerAdapter!!.getFragmentAt(1)?.cut))
                        val selectedFrag = cutDetailActivity.pagerAdapter!!.getFragmentAt(1)
                        selectedFrag?.bindCut((cutDetailActivity.pagerAdapter!!.getFragmentAt(2)?.cut))
                        // Passing false jumps to the page without a scroll animation.
                        cutDetailActivity.binding!!.viewPager.setCurrentItem(0, false)
                        val currentCut = cutDetailActivity.pagerAdapter!!.getFragmentAt(0)?.cut
                        cutDetailActivity.binding!!.descriptionText.setText(currentCut!!.description)
                        // Example: title "A" with turn_order_text "3" gives "A " followed by
                        // unit_episode_large formatted with "3". An empty turn_order_text leaves
                        // "A " with a trailing space.
                        cutDetailActivity.binding!!.titleText.setText(currentCut!!.title + " " + (if (android.text.TextUtils.isEmpty(currentCut!!.turn_order_text)) "" else cutDetailActivity.getString(R.string.unit_episode_large, currentCut!!.turn_order_text)))
                        cutDetailActivity.binding!!.subtitleText.setText(currentCut!!.title_sub)
                    } else if (_cutList[1]!!.cut_idx == cutDetailActivity.lastCutIdx) {
                        val fragInstance = cutDetailActivity.pagerAdapter!!.getFragmentAt(2)
                        fragInstance?.bindCut((cutDetailActivity.pagerAdapter!!.getFragmentAt(1)?.cut))
                        val selectedFrag = cutDetailActivity.pagerAdapter!!.getFragmentAt(1)
                        selectedFrag?.bindCut((cutDetailActivity.pagerAdapter!!.getFragmentAt(0)?.cut))
                        cutDetailActivity.binding!!.viewPager.setCurrentItem(2, false)
                    } else {
                        cutDetailActivity.binding!!.viewPager.setCurrentItem(1, false)
                    }
                } else {
                    AppLogger.debug("### " + ("requestCutList") + " :: ERR :: " + cutDetailResponse.resultMsg)
                    cutDetailActivity.showMessage(cutDetailResponse.resultMsg)
                }
            }
        }
        return Unit
    }
}
