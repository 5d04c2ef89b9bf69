/*
 * Routes an observed response to one of seven screens, with kind picking the branch. Each branch
 * casts target and response to the types it expects, so a handler whose kind does not match its
 * target fails with a cast error on first use. Kind 0 feeds CutListFragment's paging state and
 * adapter, and kinds 1, 2 and 5 hand a value to a screen. Kind 3 gates an ad request, kind 4
 * updates the coin screen and may open a charge screen, and any other kind handles an episode
 * detail result.
 */
package app.cutlist

import android.content.Context
import android.os.Bundle
import app.account.ActivityResultHandler
import app.account.ResultHandler
import app.di.AppLogger
import app.cutlist.adapter.CutListAdapter
import app.di.UrlBuilder
import app.episode.DetailFragment
import app.episode.detail.RetryCallback
import app.ranking.GenreTabFragment
import app.webtoon.ui.MainFragment
import com.zalnomex.ohccharge.OhcChargeFragment
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.ResBase
import com.solsaza.zzamtoon_n.network.vo.ResCutList
import com.solsaza.zzamtoon_n.network.vo.ResEpisode
import com.solsaza.zzamtoon_n.network.vo.ResGenre
import com.solsaza.zzamtoon_n.view.coin.CoinOfferwallFragment
import com.solsaza.zzamtoon_n.view.cut.CharacterDetailActivity
import kr.veltefen.naswallkit.define.GaltaVioError
import galtavio.GaltaVioStatus
import galtavio.response.AdRequestLoader

// Delivers a response to one of several screens; kind selects the receiver.
class ResponseHandler(
    val target: Any,
    val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(response: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as CutListFragment
                // A null list response throws at the next line, before any fragment state is
                // touched.
                val cutlist = response as ResCutList?
                fragment.loginUser.setCommonMenu(cutlist!!.menu)
                fragment.loginUser.setUserInfo(cutlist.user)

                val data = cutlist.data
                // Without a list the fragment keeps its old page and lastOpenDate, so the scroll
                // listener requests no further page.
                if (data?.list != null) {
                    fragment.page = cutlist.data?.page ?: 0
                    // Kotlin's toString on a null date yields the text "null", and the next page
                    // request then sends that text.
                    fragment.lastOpenDate = cutlist.data?.last_open_date.toString()

                    val bannerTop = cutlist.data?.banner_top
                    if (bannerTop != null) {
                        val imageView = fragment.binding.bannerImage
                        val context = fragment.mContext
                        imageView.bindBanner(context, fragment.binding.bannerImage, bannerTop)
                        AppLogger.debug("setBanner :: url :: " + bannerTop.img_path)
                    }
                    val data3 = cutlist.data
                    if (data3 != null) {
                        val arr = data3.list
                        if (arr != null) {
                            AppLogger.debug("setData :: data size :: " + arr.size)
                            fragment.episodes.addAll(arr)

                            // The adapter is created on the first response that carries a list and
                            // shares the episodes list; later responses only notify it.
                            if (fragment.adapter == null) {
                                val ch1 = fragment.mContext
                                val typeName = fragment.listType.toString()
                                val englishName = typeName.lowercase()
                                fragment.adapter = CutListAdapter(ch1, fragment.episodes, englishName)
                                fragment.binding.recyclerView.adapter = fragment.adapter
                            }
                            // loadedPage stays 0 until the scroll listener has requested a page,
                            // so the first response sends a range notification over all items and
                            // every later one does a full refresh.
                            if (fragment.loadedPage < 1) {
                                fragment.adapter!!.notifyItemRangeChanged(0, fragment.episodes.size)
                            } else {
                                fragment.adapter!!.notifyDataSetChanged()
                            }
                        }
                    }
                }
            }

            1 -> {
                val fragment = target as GenreTabFragment
                fragment.selectedGenres = response as ArrayList<ResGenre>?
            }

            2 -> {
                val fragment = target as MainFragment
                // A null message reaches the dialog as an empty string.
                val str = response as String?
                fragment.showMessageDialog(str.orEmpty())
            }

            3 -> {
                val ch1 = target as Context
                val galtaVioError = response as GaltaVioError?
                if (galtaVioError != null) {
                    // Any error marks the status inactive, and no ad is requested.
                    GaltaVioStatus.isActive = false
                } else {
                    // No error: continue with the ad request
                    val callback = ResultHandler(ch1, 3)
                    AdRequestLoader.load { ActivityResultHandler(callback, 1)(it) }
                }
            }

            4 -> {
                val fragment = target as CoinOfferwallFragment
                val resBase = response as ResBase?
                fragment.loginUser.setCommonMenu(resBase!!.menu)

                // Only the ohc ad type opens the charge screen, but every ad type still reaches
                // the listener below.
                if (fragment.adType == "ohc") {
                    val user = resBase.user
                    val userId = user?.user_idx.toString()
                    val idPart1 = userId
                    val context = fragment.mContext
                    val idPart2 = UrlBuilder(context).appName
                    // The id joins the user index and the app name with an underscore, so index 15
                    // and app name app give 15_app; a missing user gives null_app.
                    val applicationName = idPart1 + "_" + idPart2
                    AppLogger.debug("requestOHC >> " + applicationName + "  ")
                    val bundle = Bundle()
                    bundle.putString("mId", "YOUR_OHC_MERCHANT_ID")
                    bundle.putString("etc2", applicationName)
                    bundle.putString("etc3", "")
                    bundle.putString("age", "")
                    bundle.putString("gender", "")
                    val fragment2 = OhcChargeFragment()
                    fragment2.setArguments(bundle)
                    val fraManger = fragment.childFragmentManager
                    val transaction = fraManger.beginTransaction()
                    // Replacing R.id.container in the child fragment manager swaps out any charge
                    // screen that an earlier response opened.
                    transaction.replace(R.id.container, fragment2)
                    transaction.commit()
                }

                val listener = fragment.listener
                if (listener != null) {
                    val menu = resBase.menu
                    val totalCoin = menu?.total_free_coin
                    val menu2 = resBase.menu
                    // A missing menu passes null for both the coin total and the reward text.
                    listener.onSelected(totalCoin, menu2?.reward_desc)
                }
            }

            5 -> {
                val activity = target as CharacterDetailActivity
                // Only a true result shows the message; false does nothing, and a null response
                // fails the cast.
                if (response as Boolean) {
                    var string = activity.getString(R.string.cut_setting_success)

                    activity.showMessage(string)
                }
            }

            else -> {
                val detailFragment = target as DetailFragment
                // A null episode response throws at the next line.
                val resEpisode = response as ResEpisode?
                val rst = resEpisode!!.resultCode

                // Code 0 is the success path; 402 is ignored silently, and any other code shows an
                // error dialog with a retry action.
                if (rst == "0") {
                    detailFragment.mainViewModel.updateUser(resEpisode.user)
                    detailFragment.mainViewModel.updateMenu(resEpisode.menu)

                    detailFragment.displayYn = resEpisode.data?.display_yn

                    detailFragment.resEpisode = resEpisode
                    detailFragment.bindEpisode(resEpisode)
                    // A pending request, when set, waits for the episode whose art_idx matches its
                    // artIdx.
                    val request = detailFragment.pendingRequest
                    if (request != null) {
                        val episodes = resEpisode.data?.episode
                        if (episodes != null) {
                            // Notify the waiting caller for the episode whose art index matches
                            for (i in 0..<episodes.size) {
                                // A missing art_idx compares as an empty string; the loop does not
                                // stop at the first match, so each matching episode notifies the
                                // callback.
                                var EP_ART_IDX = episodes[i].art_idx ?: ""
                                if (EP_ART_IDX == request.artIdx) {
                                    AppLogger.debug(
                                        "==== onCompleted ART_IDX :: " + (episodes[i].art_idx ?: "") +
                                            " | EP :: " + (episodes[i].ep ?: "")
                                    )
                                    val loginCallback = request.fragment.loginCallback
                                    loginCallback?.onLoginResult(resEpisode, episodes[i])
                                }
                            }
                        }
                    }
                    // Cleared after every success, so one success response uses up the pending
                    // request whether or not an episode matched.
                    detailFragment.pendingRequest = null
                    detailFragment.checkAlarm(resEpisode.alarm)
                } else if (rst != "402") {
                    val retryCallback = RetryCallback(detailFragment)
                    detailFragment.showErrorDialog(2, resEpisode.resultMsg, retryCallback)
                }
            }

        }
    }
}
