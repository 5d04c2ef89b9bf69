/*
 * Renders one home-screen response onto HomeFragment's views as an extension function. It first
 * handles the work that needs no section views: the alarm dialogs, the menu web modal, the
 * password-change target and the finished-coin state. It then stops early if the fragment is not
 * attached. Otherwise each section is shown only when its list is non-null and non-empty, and is
 * hidden otherwise; click, scroll and callback objects are built around the fragment. Several
 * sections change their icon or their visibility depending on whether appPref.display is "Y".
 */
package app.dispatch

import com.solsaza.zzamtoon_n.R
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.solsaza.zzamtoon_n.network.vo.ResBase
import com.solsaza.zzamtoon_n.network.vo.ResHome
import com.solsaza.zzamtoon_n.network.vo.ResHotDeal
import com.solsaza.zzamtoon_n.network.vo.ResUserBase
import com.solsaza.zzamtoon_n.network.vo.ResWebtoon
import app.main.MainActivity
import app.di.AppLogger
import app.di.ViewUtils
import app.dialog.EventGuideDialog
import app.dialog.WebModalFragment
import app.flow.HotDealCallback
import app.tag.TagResultClickHandler
import app.hotdeal.HotDealClickListener
import app.notice.NoticeClickListener
import kotlin.jvm.internal.Ref

/**
 * Reads the menu, user and data parts of home. It may remove entries from home.quick_menu in
 * place, and it writes the fragment's exposure URL and scroll-listener fields for the mini
 * banners.
 */
fun HomeFragment.bindHomeData(home: ResHome) {
    // Logs only when a user object exists, and falls back to "none" when user_id is missing.
    home.user?.let { AppLogger.verbose("requestMain :: user :: " + (home.user?.user_id ?: "none")) }

    home.alarm?.let { alarm ->
        if (alarm.alarm_yn == "Y" && isAdded) {
            // Type "1" shows a dialog with only an OK label, "2" adds a cancel label, and "4" and
            // "5" add EventGuideDialog, with only "5" passing the message; any other type does
            // nothing. commitAllowingStateLoss lets the add go through even after the state has
            // been saved.
            when (alarm.alarm_type) {
                "1" -> showCommonDialog(alarm.alarm_msg, getString(R.string.bt_text_ok), "")
                "2" -> showCommonDialog(alarm.alarm_msg, getString(R.string.bt_text_ok), getString(R.string.bt_text_cancel))
                "4" -> childFragmentManager.beginTransaction()
                        .add(0, EventGuideDialog(), "DIALOG_EVENT_GUIDE")
                        .commitAllowingStateLoss()
                "5" -> childFragmentManager.beginTransaction()
                        .add(0, EventGuideDialog(alarm.alarm_msg), "DIALOG_EVENT_GUIDE")
                        .commitAllowingStateLoss()
            }
        }
    }

    //region [모달 안내], [비밀번호변경 페이지 링크]
    home.menu?.let { menu ->
        loginUser.setCommonMenu(menu)
        (mActivity as MainActivity?)?.checkGiftNew()

        // The web modal is added only when alarm_yn is exactly "Y"; a null or empty flag skips it.
        home.menu?.alarm_yn?.takeIf { it.isNotEmpty() && it == "Y" }?.let { _ ->
            val url_ = home.menu?.alarm_url
            // A null mActivity also passes this check, because null != true.
            if (mActivity?.isFinishing != true && isAdded) {
                childFragmentManager.beginTransaction().add(0, WebModalFragment().apply {
                    arguments = Bundle().apply {
                        // The modal's URL travels under this argument key, and a null alarm_url is
                        // stored as null.
                        putString("data_modal_url", url_)
                    }
                }, "DIALOG_MODAL").commitAllowingStateLoss()
            }
        }

        loginUser.setChangePasswordActivity(home.menu?.change_password.toString())

        // 빈 값이면 0으로, 아니면 숫자로 변환해 전달
        val lastUpdate = home.menu?.finish_ncoin_last_update
        // An empty timestamp and a missing one both become 0L, the missing one through the ?:
        // fallback below. Any other text is parsed, so "42" gives 42L.
        if (lastUpdate != null && lastUpdate.isEmpty()) {
            updateFinishNcoin(0L, home.menu?.finish_ncoin_new_yn.toString())
        } else {
            updateFinishNcoin(
                home.menu?.finish_ncoin_last_update?.toLong() ?: 0L,
                home.menu?.finish_ncoin_new_yn.toString()
            )
        }
    }
    //endregion

    val vo: ResBase = ResUserBase().apply {
        // vo exists only so the quick-menu block below can read gift_menu_yn from the menu.
        menu = home.menu
        user = home.user
    }
    // Everything above runs even when the fragment is detached. From here on, views and resources
    // are used, so a detached fragment only hides the progress bar and returns.
    if (!isAdded) {
        binding.progressBar.visibility = View.GONE
        return
    }
    // Both calls are skipped when no top-banner listener is set.
    topBannerListener?.onFragmentInteraction(home.top_band_banner)
    topBannerListener?.onChangeTooLogo(home.data?.logo)


    //region 신작 [[333]] ---
    if (home.data?.today != null && home.data?.today!!.size > 0) {
        // This is the MOST_VIEWED section with its more button hidden. The icon switches to the
        // mode variant when display equals "Y", ignoring case.
        binding.recyclerFirst.apply {
            visibility = View.VISIBLE
            val resId = if (appPref.display.equals("Y", ignoreCase = true)) R.drawable.ic_home_new_mode
            else R.drawable.ic_home_new
            bindEventHeader(getString(R.string.home_new_title), resId)
            setVisibleMore(false)
            setSectionList(
                HomeFragment.SectionType.MOST_VIEWED,
                home.data?.today!!,
                WebtoonResultForwarder(this@bindHomeData)
            )
        }
    } else binding.recyclerFirst.visibility = View.GONE
    //endregion [[333]] 신작 ---

    //region 최신 회차 [[444]] ---
    if (home.data?.news != null && home.data?.news!!.size > 0) {
        // Same pattern as the first section, but this NEW_ARRIVE section shows its more button and
        // uses MainNewsCallbacks for clicks.
        binding.recyclerSecond.apply {
            visibility = View.VISIBLE
            val resId = if (appPref.display.equals("Y", ignoreCase = true)) R.drawable.ic_home_news_mode
            else R.drawable.ic_home_news
            bindEventHeader(getString(R.string.home_news_title), resId)
            setVisibleMore(true)
            setSectionList(
                HomeFragment.SectionType.NEW_ARRIVE,
                home.data?.news!!,
                MainNewsCallbacks(this@bindHomeData)
            )
        }
    } else binding.recyclerSecond.visibility = View.GONE
    //endregion [[444]] 최신 회차 ---


    //region [퀵 메뉴]
    if (home.quick_menu != null && home.quick_menu!!.size > 0) {
        binding.quickMenu.apply {
            visibility = View.VISIBLE
            setActivity(this@bindHomeData.mContext as MainActivity)
            // True only when the menu's gift_menu_yn is "N". A null menu gives false, so no entry
            // is removed.
            val isGiftMenu: Boolean = vo.menu?.gift_menu_yn.equals("N")
            home.quick_menu?.let {
                // Walks backwards so that removing an entry does not shift the entries still to be
                // checked. With three entries and the gift at index 1: i=2 is kept, i=1 is
                // removed, i=0 is kept.
                for (i in it.size - 1 downTo 0) {
                    val name = it[i].menu_name
                    if (name.equals(this@bindHomeData.mContext.getString(R.string.quick_menu_gift)) && isGiftMenu) {
                        it.removeAt(i)
                    }
                }
            }
            setQuickMenu(home.quick_menu, SearchResultCallback(this@bindHomeData))
        }
    } else binding.quickMenu.visibility = View.GONE
    //endregion


    //region [최근 본 작품]
    if (home.aRecent != null && home.aRecent!!.size > 0) {
        // The recently viewed section uses one fixed icon in both display modes.
        binding.recyclerThird.apply {
            visibility = View.VISIBLE
            val resId = R.drawable.ic_home_watched
            bindEventHeader(getString(R.string.home_watched_title), resId)
            setVisibleMore(false)
            setSectionList(
                HomeFragment.SectionType.WATCHED,
                home.aRecent!!,
                WebtoonCallback(this@bindHomeData, 0)
            )
        }
    } else binding.recyclerThird.visibility = View.GONE
    //endregion


    //region 명장면 [[555]] ---
    if (home.data?.popular_cut != null && home.data?.popular_cut!!.size >= 1) {
        binding.recyclerFourth.apply {
            visibility = View.VISIBLE
            val resId = if (appPref.display.equals("Y", ignoreCase = true)) R.drawable.ic_home_scene_mode
            else R.drawable.ic_home_scene
            bindEventHeader(getString(R.string.home_scene_title), resId)
            setVisibleMore(true)
            setSectionList(HomeFragment.SectionType.SPECIAL_SCENE, home.data?.popular_cut as ArrayList<ResWebtoon>, WebtoonResultCallback(this@bindHomeData))
        }
    } else binding.recyclerFourth.visibility = View.GONE
    //endregion [[555]] 명장면 ---


    //region [미니배너 3구좌]
    if (home.data?.mini_banner != null && home.data?.mini_banner!!.size > 0) {
        // Up to three mini banners map by index to imageTop, imageSecond and imageThird. For
        // example, a list of two shows the top and second images and hides the third.
        home.data?.mini_banner?.get(0)?.let {
            mContext.showImage(binding.imageTop, it.img_path, R.drawable.img_placeholder_mini_banner)
            binding.imageTop.apply {
                visibility = View.VISIBLE
                this.setOnClickListener(
                    BannerMainTopClickListener(this@bindHomeData, it)
                )
            }
            // Each banner that is shown stores its tracking URL in a fragment field and registers
            // its scroll listener on the image's view tree observer.
            exposureUrlTop = it.exposure_tracking_url.toString()
            scrollListenerTop = MiniBannerScrollListener(this@bindHomeData)
            binding.imageTop.viewTreeObserver.addOnScrollChangedListener(scrollListenerTop)
        }

        if (home.data?.mini_banner!!.size > 1) {
            home.data?.mini_banner?.get(1)?.let { popup ->
                mContext.showImage(binding.imageSecond, popup.img_path, R.drawable.img_placeholder_mini_banner)
                binding.imageSecond.apply {
                    visibility = View.VISIBLE
                    this.setOnClickListener(
                        BannerMainBottomClickListener(this@bindHomeData, popup)
                    )
                }
                exposureUrlBottom = popup.exposure_tracking_url.toString()
                scrollListenerBottom = MiniBannerBottomScrollListener(this@bindHomeData)
                binding.imageSecond.viewTreeObserver.addOnScrollChangedListener(scrollListenerBottom)
            }
        } else binding.imageSecond.visibility = View.GONE

        if (home.data?.mini_banner!!.size > 2) {
            home.data?.mini_banner?.get(2)?.let { popup ->
                mContext.showImage(binding.imageThird, popup.img_path, R.drawable.img_placeholder_mini_banner)
                binding.imageThird.apply {
                    visibility = View.VISIBLE
                    this.setOnClickListener(
                        BannerMainLastClickListener(this@bindHomeData, popup)
                    )
                }
                exposureUrlLast = popup.exposure_tracking_url.toString()
                scrollListenerLast = HomeRenewFragmentOwner(this@bindHomeData)
                binding.imageThird.viewTreeObserver.addOnScrollChangedListener(scrollListenerLast)
            }
        } else binding.imageThird.visibility = View.GONE
    } else {
        // With no mini banners, all three slots are hidden.
        binding.imageTop.visibility = View.GONE
        binding.imageSecond.visibility = View.GONE
        binding.imageThird.visibility = View.GONE
    }
    //endregion


    //region [기획전 1][기획전 2][기획전 3]
    showExhibition(home.data?.exhibition_1, binding.rowFirst)
    showExhibition(home.data?.exhibition_2, binding.rowSecond)
    showExhibition(home.data?.exhibition_3, binding.rowThird)
    //endregion


    //region [이벤트테마 1][이벤트테마 2][이벤트테마 3]
    if (home.data?.event_theme_1 != null && home.data?.event_theme_1!!.size > 0) {
        // Only the first entry of each event-theme list is shown, tagged with its slot number from
        // 1 to 3.
        showEventTheme(home.data?.event_theme_1?.get(0), 1)
    }
    if (home.data?.event_theme_2 != null && home.data?.event_theme_2!!.size > 0) {
        showEventTheme(home.data?.event_theme_2?.get(0), 2)
    }
    if (home.data?.event_theme_3 != null && home.data?.event_theme_3!!.size > 0) {
        showEventTheme(home.data?.event_theme_3?.get(0), 3)
    }
    //endregion


    //region [[666]] 태그 ---
    updateTags(home.data?.tag)
    //endregion [[666]] 태그 ---


    //region [[777]] 장르 탑 ---
    if (home.data?.genre_top != null && home.data?.genre_top!!.size > 0) {
        // Genre top is hidden when display is exactly "Y"; this check is case-sensitive, unlike
        // the icon checks above.
        if (appPref.display.equals("Y")) binding.recyclerFifth.visibility = View.GONE
        else {
            // One IntRef box holding the active genre number is shared by GenreCallbacks and
            // TagResultClickHandler, so a change written through one is seen by the other.
            val ref: Ref.IntRef = Ref.IntRef()
            ref.element = home.genre_activeNo
            binding.recyclerFifth.apply {
                val resId = R.drawable.ic_home_genre_top
                bindEventHeader(getString(R.string.home_genre_top_title), resId)
                setVisibleMore(true)
                // Without genre_array the tabs are not set, but the section is still made visible.
                home.genre_array?.let {
                    setGenreTabs(home.genre_activeNo, it, home.data?.genre_top, GenreCallbacks(this@bindHomeData, it, ref), TagResultClickHandler(ref))
                }
                visibility = View.VISIBLE
            }
        }
    } else binding.recyclerFifth.visibility = View.GONE
    //endregion [[777]] 장르 탑 ---
    if (home.data?.hot_deal?.free_ticket_list != null && home.data?.hot_deal?.free_ticket_list!!.size > 0) {
        // The free-ticket hot deal is shown only when display equals "Y", the opposite of the
        // genre section's rule.
        if (appPref.display.equals("Y")) binding.hotDealFirst.apply {
            setDealInfo(
                iconRes = R.drawable.ic_hot_deal_free_ticket,
                title = home.data?.hot_deal?.free_ticket_title,
                subtitle = home.data?.hot_deal?.free_ticket_summary
            )
            setVisibleInfoBtn(false)
            // The more button appears only above six items: seven items show it, six hide it.
            home.data?.hot_deal?.free_ticket_list?.let { if (it.size > 6) setVisibleMoreBtn(true) else setVisibleMoreBtn(false) }
            setHotDeals(home.data?.hot_deal?.free_ticket_list, HotDealClickListener(this@bindHomeData))
            visibility = View.VISIBLE
        }
        else binding.hotDealFirst.visibility = View.GONE
    } else binding.hotDealFirst.visibility = View.GONE

    if (home.data?.hot_deal?.whole_list != null && home.data?.hot_deal?.whole_list!!.size > 0) {
        if (appPref.display.equals("Y")) binding.hotDealSecond.apply {
            // Unlike the free-ticket row, this row gets parentFragmentManager and a visible info
            // button, and tapping an item calls buyHotdealProduct.
            setFragmentManager(parentFragmentManager)
            setDealInfo(
                iconRes = R.drawable.ic_hot_deal_whole,
                title = home.data?.hot_deal?.whole_title,
                subtitle = home.data?.hot_deal?.whole_summary
            )
            setVisibleInfoBtn(true)
            home.data?.hot_deal?.whole_list?.let { if (it.size > 6) setVisibleMoreBtn(true) else setVisibleMoreBtn(false) }
            setHotDeals(home.data?.hot_deal?.whole_list, object : HotDealCallback {
                override fun onItemClick(data: ResHotDeal) {
                    buyHotdealProduct(data)
                }
            })
            visibility = View.VISIBLE
        }
        else binding.hotDealSecond.visibility = View.GONE
    } else binding.hotDealSecond.visibility = View.GONE


    //region [[888]] 이벤트 배너 ---
    if (home.data?.event_banner != null && home.data?.event_banner!!.size > 0) {
        binding.recyclerSixth.apply {
            visibility = View.VISIBLE
            bindEventHeader(getString(R.string.home_event_title), -99)
            setVisibleMore(true)
            setEventList(home.data?.event_banner!!, MetadataReader(this@bindHomeData))
        }
    } else binding.recyclerSixth.visibility = View.GONE
    //endregion [[888]] 이벤트 배너 ---


    //region 알림 바
    home.data?.notice?.let { notice ->
        if (!TextUtils.isEmpty(notice.title)) {
            // The notice title is inserted into a format string. That text, the bold string and
            // the point colour are then given to ViewUtils.getSpannable to build the styled label.
            val full = getString(R.string.home_notice_text, notice.title)
            val bold = getString(R.string.home_notice_bold)
            val colorValue = ViewUtils.getColor(mContext, R.color.home_notice_point)
            val richText = ViewUtils.getSpannable(full, bold, colorValue)
            binding.titleText.apply {
                visibility = View.VISIBLE
                setText(richText)
                setOnClickListener(NoticeClickListener(1, this@bindHomeData, notice))
            }
            binding.layoutFourth.visibility = View.VISIBLE
        } else {
            binding.layoutFourth.visibility = View.GONE
            binding.titleText.visibility = View.GONE
        }
    } ?: run {
        binding.layoutFourth.visibility = View.GONE
        binding.titleText.visibility = View.GONE
    }
    //endregion


    //region 플로팅 배너
    home.data?.floating?.let { floatingList ->
        AppLogger.debug("setFloatingBanner :: floating.size() :: ${floatingList.size}")
        // The listener is set before the list is handed over. When floating is null, the banner is
        // left as it was.
        binding.floatingBanner.apply {
            setListener(FloatingPopupCallbacks(this@bindHomeData))
            setFloatingInfo(floatingList)
        }
    }
    //endregion

    binding.progressBar.visibility = View.GONE
}
