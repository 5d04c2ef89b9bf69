/*
 * Runs one of several callback bodies, chosen by the constructor index, so that a single Function1
 * class can serve several screens. Index 0 shows or hides the home ranking loop from a list of
 * Best, and 1 forwards a clicked webtoon to a HorizontalRecyclerView listener. Index 2 reapplies
 * menu and user settings and saves the comment switch, and any other index handles a
 * billing-client-ready flag in PurchaseHybridActivity. Each branch casts target and value to its
 * own types, so a mismatched index and target throws ClassCastException.
 */
package app.dispatch

import android.view.View
import androidx.core.content.edit
import app.di.AppLogger
import app.util.BundleFactory
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.external.inapp.PurchaseHybridActivity
import com.solsaza.zzamtoon_n.network.vo.Best
import com.solsaza.zzamtoon_n.network.vo.ResBase
import com.solsaza.zzamtoon_n.network.vo.ResWebtoon
import com.solsaza.zzamtoon_n.view.search.layout.HorizontalRecyclerView
import com.solsaza.zzamtoon_n.view.setting.SettingActivity

class HomeLambdaAction(val target:Any?, val index:Int): Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (index) {
            0 -> {
                val fragment = target as HomeFragment
                val list = value as ArrayList<Best>?
                if (fragment.isAdded) {
                    // A null list and an empty list are treated alike: both hide the loop.
                    if (!list.isNullOrEmpty()) {
                        fragment.binding.rankingLoop.run {
                            visibility = View.VISIBLE
                            setTitle(fragment.getString(R.string.text_ranking_title))
                            setRankingData(fragment.childFragmentManager, list,
                                SearchWebtoonCallback(fragment, 0)
                            )
                        }
                    } else {
                        fragment.binding.rankingLoop.visibility = View.GONE
                    }
                }
            }

            1 -> {
                // getOrThrow rethrows any failure from the casts, so runCatching does not swallow
                // errors here.
                runCatching {
                    (target as HorizontalRecyclerView)
                    val it = value as ResWebtoon
                    target?.run { listener?.onWebtoonClick(it) }
                }.getOrThrow()
            }

            2 -> {
                target as SettingActivity
                value as ResBase
                Unit.let {
                        // 메뉴, 사용자 정보 재 세팅
                        target.applyMenuAndUser(value.menu, value.user)
                        // 댓글 보기 스위치 상태 저장
                        target.appPref.preferences.edit {
                            putBoolean("comment_view", target.binding.switchCommentSet.isChecked)
                        }
                    }
            }

            else -> {
                target as PurchaseHybridActivity
                value as Boolean
                Unit.let {
                    AppLogger.debug("clientIsReady :: $value")
                    // A false flag does nothing. When the flag is true, a logged-out user is sent
                    // to login with extra_type set to login, and a logged-in user gets purchases
                    // queried.
                    if (value) {
                        if (!target.loginUser.isLoggedIn) {
                            target.loginLauncher
                                .launch(
                                    BundleFactory.createBundle("extra_type", "login")
                                )
                        } else {
                            target.purchaseViewModel
                                .queryPurchases()
                        }
                    }
                }
            }
        }
    }
}
