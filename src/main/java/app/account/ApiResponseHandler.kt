/*
 * Applies an API response to the screen passed as target, and the type number picks which of five
 * branches runs. Each branch casts the target and the response to the classes it expects. Most
 * branches first copy the response's menu and user into the screen's loginUser, then update
 * preferences, lists, the pager or views from the rest of the response. The class is an (Any?) ->
 * Unit, so it can be handed over wherever a one-argument callback is expected. It keeps no state
 * of its own, so every call is independent of earlier ones.
 */
package app.account

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.content.edit
import app.di.AppLogger
import app.genre.CategoryPagerAdapter
import app.genre.CategoryTabConfigurator
import app.genre.FinishCategoryFragment
import app.viewer.ViewerExitHandler
import app.webtoon.home.BannerClickHandler
import app.webtoon.home.WebtoonListFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.ResBase
import com.solsaza.zzamtoon_n.network.vo.ResLogin
import com.solsaza.zzamtoon_n.network.vo.ResToonData
import com.solsaza.zzamtoon_n.network.vo.ResUserBase
import com.solsaza.zzamtoon_n.network.vo.ResWebtoonWithGenre
import com.solsaza.zzamtoon_n.view.login.JoinAndLoginRenewActivity
import com.solsaza.zzamtoon_n.view.setting.SettingActivity
import com.solsaza.zzamtoon_n.view.viewer.WebviewViewerActivity

/**
 * 분류된 Fragment/Activity 루트 타입별 람다 (의존 서비스 없음).
 */
class ApiResponseHandler(
    /** 응답 처리 후 화면/재시작을 수행할 대상 객체입니다. */
    val target: Any,
    /** 처리할 분기를 고르는 번호입니다. */
    val type: Int,
) : (Any?) -> Unit {
    /**
     * API 응답을 현재 화면 상태에 맞게 반영합니다.
     */
    override fun invoke(res: Any?) {
        // Values 0 to 3 pick their own branches, and any other value, negatives included, falls
        // through to the viewer branch at the end.
        when (type) {
            0 -> {
                // These are hard casts, so a mismatched target or response throws
                // ClassCastException before any preference or view is touched.
                val activity = target as JoinAndLoginRenewActivity
                val resLogin = res as ResLogin
                activity.loginUser.setCommonMenu(resLogin.menu)
                activity.loginUser.setUserInfo(resLogin.user)
                // Both values are null when data is null, and they are still stored; putString
                // with null removes the "secret" key from SharedPreferences.
                val userIdx = resLogin.data?.user_idx
                val secret = resLogin.data?.secret
                AppLogger.debug("handleLogin :: user_idx :: $userIdx")
                val extName = resLogin.user?.ext_name ?: "email, not SNS"
                AppLogger.debug("handleLogin :: request SNS Join Or Login :: ext_name :: ".plus(extName))
                activity.appPref.userIdx = userIdx
                // Each edit block applies its own change asynchronously, so the secret and the
                // last SNS name are saved as two separate writes.
                activity.appPref.preferences.edit {
                    putString("secret", secret)
                }
                activity.appPref.preferences.edit {
                    putString("lastLoginSNS", resLogin.user?.ext_name)
                }
                activity.binding.imageFourth.visibility = View.INVISIBLE
                activity.binding.imageThird.visibility = View.INVISIBLE
                activity.binding.imageFirst.visibility = View.INVISIBLE
                activity.binding.imageSecond.visibility = View.INVISIBLE
                activity.appPref.setVerifyAdult(resLogin.user?.adult_yn)
                // Menu and user are sent twice to the caller: bundled together in one ResUserBase
                // and also as the separate extras extra_user_info and extra_menu_info.
                val resUser = ResUserBase().apply {
                    menu = resLogin.menu
                    user = resLogin.user
                }
                // The remaining extras return the context the activity was opened with (review,
                // episode, drawer, webview, cut detail, popup, route, adult and coin checks), so
                // the caller can continue where login was requested.
                val intent = Intent().apply {
                    putExtra("res_user", resUser)
                    putExtra("extra_user_info", resLogin.user)
                    putExtra("extra_menu_info", resLogin.menu)
                    putExtra("res_alarm", resLogin.alarm)
                    putExtra("extra_login_from_review", activity.loginFromReview)
                    putExtra("extra_login_from_episode", activity.loginFromEpisode)
                    putExtra("extra_episode", activity.episode)
                    putExtra("extra_from_drawer", activity.fromDrawer)
                    putExtra("extra_from_drawer_type", activity.drawerType)
                    putExtra("extra_from_webview", activity.fromWebview)
                    putExtra("extra_webview_url", activity.webviewUrl)
                    putExtra("extra_login_from_cut_detail", activity.fromCutDetail)
                    putExtra("extra_cut", activity.cut)
                    putExtra("viewer_auto_continue", activity.autoContinue)
                    putExtra("extra_back_url", activity.backUrl)
                    putExtra("extra_popup_data", activity.popupData)
                    putExtra("extra_from_route", activity.fromRoute)
                    putExtra("extra_adult_check", activity.checkAdult)
                    putExtra("extra_check_coin_use", activity.checkCoinUse)
                }
                activity.finishWithResult(Activity.RESULT_OK, intent)

            }
            1 -> {
                val fragment = target as FinishCategoryFragment
                val resWebtoonWithGenre = res as ResWebtoonWithGenre
                fragment.loginUser.setCommonMenu(resWebtoonWithGenre.menu)
                fragment.loginUser.setUserInfo(resWebtoonWithGenre.user)
                // Clearing before addAll replaces the old contents instead of appending to them,
                // and a null category_array or data leaves its list empty.
                fragment.categories.clear()
                resWebtoonWithGenre.category_array?.let { fragment.categories.addAll(it) }
                resWebtoonWithGenre.genre_array
                fragment.webtoons.clear()
                resWebtoonWithGenre.data?.let { fragment.webtoons.addAll(it) }
                // The adapter is set before attach, because TabLayoutMediator.attach throws
                // IllegalStateException when the ViewPager2 has no adapter.
                fragment.binding.viewPager.adapter = CategoryPagerAdapter(fragment, fragment.childFragmentManager, fragment.lifecycle)
                TabLayoutMediator(fragment.binding.tabLayout, fragment.binding.viewPager, CategoryTabConfigurator(fragment)).attach()
                // Tab choice works in this order. A targetTab containing "FINISH_COUPON" in any
                // case selects the last tab, so with 4 tabs the item is 3. Any other non-empty
                // targetTab is parsed as the index, so "2" gives item 2. Otherwise a non-empty
                // tabIndex is parsed the same way. A non-numeric string makes toInt throw
                // NumberFormatException, and if both strings are empty the pager keeps its current
                // item.
                if(fragment.targetTab.isNotEmpty() && fragment.targetTab.contains("FINISH_COUPON", true)) {
                    fragment.binding.viewPager.currentItem = fragment.binding.tabLayout.tabCount - 1
                } else if(fragment.targetTab.isNotEmpty()) {
                    fragment.binding.viewPager.currentItem = fragment.targetTab.toInt()
                } else if(fragment.tabIndex.isNotEmpty()) {
                    fragment.binding.viewPager.currentItem = fragment.tabIndex.toInt()
                }
            }
            2 -> {
                val fragment = target as WebtoonListFragment
                // This is a nullable cast, so a null response skips the whole branch and leaves
                // the list screen as it was.
                val result = res as ResToonData?
                if (result != null) {
                    fragment.loginUser.setCommonMenu(result.menu)
                    fragment.loginUser.setUserInfo(result.user)

                    // setListVisible gets false when data has entries and true when data is null
                    // or empty; in the empty case the banner and adapter are left untouched.
                    when (result.data.isNullOrEmpty()) {
                        false -> {
                            fragment.setListVisible(false)
                            val newMonopoly = result.newMonopoly
                            // The banner container is shown and filled only when newMonopoly has
                            // entries; otherwise it is set to GONE so no space is reserved for it.
                            if (!newMonopoly.isNullOrEmpty()) {
                                fragment.binding.listContainer.visibility = View.VISIBLE
                                fragment.binding.bannerWithIndicator.setBanner(
                                    fragment.childFragmentManager,
                                    fragment.lifecycle,
                                    newMonopoly
                                )
                                fragment.binding.bannerWithIndicator.setToonClickListener(BannerClickHandler(fragment))
                            } else fragment.binding.listContainer.visibility = View.GONE
                            // adapter is nullable, so nothing is submitted if it has not been
                            // created yet.
                            fragment.adapter?.submitList(result.data)
                        }
                        else -> fragment.setListVisible(true)
                    }
                }

            }
            3 -> {
                val activity = target as SettingActivity
                val resBase = res as ResBase
                activity.applyMenuAndUser(resBase.menu, resBase.user)
            }
            else -> {
                val activity = target as WebviewViewerActivity
                val isAdult = res as Boolean
                // Only a true result hides the loading indicator and shows the message; false does
                // nothing, so any loading indicator stays visible.
                if (isAdult) {
                    activity.hideLoading()
                    // ViewerExitHandler is passed as the callback that runs after the message is
                    // shown.
                    activity.showMessageWithCallback(
                        2,
                        activity.getString(R.string.save_message),
                        ViewerExitHandler(activity)
                    )
                }
            }
        }
    }
}
