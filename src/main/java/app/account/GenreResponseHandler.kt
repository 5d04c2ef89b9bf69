/*
 * Dispatches callbacks by kind: a loading flag for FindPasswordActivity, a ranking response that
 * fills RankingFragment's banner, genre chips and webtoon list, a genre response that sets up
 * WaitForFreeActivity's genre tabs, and a chip click that hands the chip's text to its
 * recent-keyword listener. The ranking path reads and writes fragment state kept between calls:
 * genreIdx, genreItems, genreList and the position map in titles. It may also send a follow-up
 * requestRankingList. Chips are built only while genreItems is empty, so later responses reuse
 * them and refresh only the banner, state and list.
 */
package app.account

import android.view.View
import app.ranking.GenreClickHandler
import app.ranking.RankingGenreClickListener
import app.ranking.RankingFragment
import app.ranking.ScrollTopRunnable
import app.di.AppLogger
import com.google.android.material.tabs.TabLayoutMediator
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.ResGenre
import com.solsaza.zzamtoon_n.network.vo.ResWebtoonWithGenre
import com.solsaza.zzamtoon_n.view.login.FindPasswordActivity
import com.solsaza.zzamtoon_n.view.main.waitForFree.WaitForFreeActivity
import fragments.GenrePagerAdapter
import fragments.TabConfigurator
import fragments.WaitForFreeTabPageListener
import ui.tag.TagChip

/**
 * kind decides which types target and p1 must have; a mismatched pairing throws ClassCastException
 * at the casts.
 */
class GenreResponseHandler(val target: Any, val kind: Int) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val activity = target as FindPasswordActivity
                val load = p1 as Boolean

                // Only true shows the wait dialog; this branch ignores false.
                if (load) activity.showLoading(
                    activity.getString(R.string.common_text_wait)
                )
            }

            1 -> {
                // ── RankingFragment 장르 응답 처리 ──────────────────────
                val fragment = target as RankingFragment
                val p = p1 as ResWebtoonWithGenre
                // titles serves as a position-to-genre map, with the chip index as key and that
                // chip's genre_idx as value.
                val genreIdxArray = fragment.titles

                // Banner listener, menu and user are refreshed on every response, before any chip
                // or list work.
                fragment.bannerListener?.onFragmentInteraction(p.top_band_banner)
                fragment.loginUser.updateMenu(p.menu)
                fragment.loginUser.updateUser(p.user)

                // 상단 배너 처리
                val topMenuBanner = p.topMenuBanner
                if (!topMenuBanner.isNullOrEmpty()) {
                    val image = fragment.binding.ivTopBanner
                    image.bindBanner(
                        fragment.mContext,
                        image,
                        topMenuBanner[0]
                    )
                }

                fragment.webtoons = p.data
                // rankingType picks the chip source, tags for "T" and genres for "G"; any other
                // type leaves genreList null, so no chips are built and only the list below is
                // handled.
                fragment.genreList = when (fragment.rankingType) {
                    "T" -> p.tagArray
                    "G" -> p.genre_array
                    else -> null
                }
                fragment.showListView()

                // 칩 위치별 장르 idx 기록
                val genreList = fragment.genreList
                if (genreList != null) {
                    for (i in 0 until genreList.size) {
                        // Example: a genre list whose genre_idx values are "3" and "7" records
                        // 0→"3" and 1→"7".
                        genreIdxArray.append(i, genreList[i].genre_idx)
                    }
                }

                val genreChips = fragment.genreItems
                val listType = fragment.rankingType
                if (listType == "G") {
                    // Chips are built only on the first response, while genreItems is still empty.
                    if (genreChips.size < 1) {
                        run chipSetup@{
                            val genreCount = fragment.genreList!!.size
                            for (i in 0 until genreCount) {
                                val chip = TagChip(fragment.mContext, fragment.genreList!![i], "genre")
                                genreChips.add(chip)
                                chip.setGenreListener(GenreClickHandler(fragment))
                                fragment.binding.genreChipGroup.addView(chip)
                            }

                            // 이전에 선택된 장르가 있으면 그 칩을 선택하고 재요청하지 않음
                            if (fragment.genreIdx.length > 0) {
                                for (i in 0 until genreIdxArray.size()) {
                                    val keyAt = genreIdxArray.keyAt(i)
                                    val value = genreIdxArray.get(keyAt)
                                    AppLogger.debug("## key :: $keyAt / value :: $value")
                                    if (fragment.genreIdx == value) {
                                        genreChips[keyAt].isSelected = true
                                        fragment.genreIdx = genreChips[keyAt].genreIdx
                                        return@chipSetup
                                    }
                                }
                            }

                            genreChips[0].isSelected = true
                            fragment.genreIdx = genreChips[0].genreIdx
                            // After chip 0 is selected, a fresh ranking request goes out for its
                            // genre at the fragment's current rankingAge.
                            fragment.viewModel.requestRankingList("G", fragment.genreIdx, fragment.rankingAge)
                        }
                    }
                } else if (listType == "T" && genreChips.size <= 0) {
                    val tags = fragment.genreList
                    if (tags != null) {
                        var hasSelected = false
                        for (genre in tags) {
                            val chip = TagChip(fragment.mContext, genre, "genre")
                            genreChips.add(chip)
                            if (genre.genre_idx == fragment.genreIdx) {
                                hasSelected = true
                            }
                            chip.setGenreListener(RankingGenreClickListener(fragment))
                            fragment.binding.genreChipGroup.addView(chip)
                        }
                        genreChips[0].isSelected = true
                        // A new request goes out only when no tag matched the saved genreIdx;
                        // otherwise genreIdx is kept as it was.
                        if (!hasSelected) {
                            fragment.genreIdx = genreChips[0].genreIdx
                            fragment.viewModel.requestRankingList("T", fragment.genreIdx, fragment.rankingAge)
                        }
                    }
                }

                val webtoonList = fragment.webtoons
                // A null or empty list sets the empty-status text and switches to the loading view
                // instead of the list.
                if (webtoonList != null && webtoonList.size >= 1) {
                    fragment.showListView()
                    fragment.adapter.submitList(
                        fragment.webtoons,
                        ScrollTopRunnable(fragment)
                    )
                } else {
                    fragment.binding.statusText.setText(R.string.ranking_status_empty)
                    fragment.showLoadingView()
                }
            }

            2 -> {
                // ── WaitForFreeActivity 장르 응답 처리 ──────────────────
                val activity = target as WaitForFreeActivity
                val p = p1 as ResWebtoonWithGenre

                // Unlike the ranking path, no top band banner listener is notified here; menu and
                // user are still refreshed.
                activity.loginUser.updateMenu(p.menu)
                activity.loginUser.updateUser(p.user)

                // 상단 배너 처리
                val topMenuBanner = p.topMenuBanner
                if (!topMenuBanner.isNullOrEmpty()) {
                    val image = activity.binding.ivTopBanner
                    image.bindBanner(
                        activity,
                        image,
                        topMenuBanner[0]
                    )
                }

                val genreArray = p.genre_array
                if (genreArray != null) {
                    val fragmentItemList = activity.genreList
                    // Tabs are set up only while activity.genreList is empty; a later response
                    // with genres only asks the existing adapter to redraw and does not copy its
                    // genres into genreList.
                    if (fragmentItemList.isEmpty()) {
                        // 장르 탭 초기화
                        fragmentItemList.add(
                            0,
                            ResGenre(
                                "0",
                                activity.getString(R.string.tag_all)
                            )
                        )
                        fragmentItemList.addAll(genreArray)

                        // Each page ID is the genre object's hashCode widened to Long, one per
                        // entry in tab order.
                        val list = ArrayList(fragmentItemList.map { it.hashCode().toLong() })

                        // The adapter is set before TabLayoutMediator.attach(), which needs the
                        // ViewPager2 to already have an adapter.
                        activity.binding.viewPager.adapter =
                            GenrePagerAdapter(activity, list)
                        activity.binding.tabLayout.addOnTabSelectedListener(WaitForFreeTabPageListener(activity))
                        TabLayoutMediator(
                            activity.binding.tabLayout,
                            activity.binding.viewPager,
                            TabConfigurator(activity)
                        )
                            .attach()
                    } else {
                        // 데이터 갱신
                        activity.binding.viewPager.adapter?.notifyDataSetChanged()
                    }
                }
            }

            else -> {
                // ── TagChip 클릭 처리 ────────────────────────────────────
                val chip = target as TagChip
                p1 as View

                // The chip's own text is the keyword passed for removal; with no listener set, the
                // click does nothing.
                chip.recentKeywordListener?.onRecentKeywordRemove(chip.text.toString())
            }
        }
    }
}
