/*
 * Feeds a looping ViewPager2 with BannerDetailFragment pages for webtoons. items sets the page
 * count and webtoons holds the real entries; padding pages at each end show the last and first
 * real webtoon. Each webtoon is passed as a Parcelable argument. Toon clicks reach the owner's
 * toonClickListener through a listener shared by every fragment.
 */
package ui.tag

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import app.webtoon.home.BannerDetailFragment

import callback.OnToonClickListener

import com.solsaza.zzamtoon_n.network.vo.ResWebtoon
import com.solsaza.zzamtoon_n.view.common.InfiniteBannerWithIndicatorNewToon

/**
 * WebtoonPagerAdapter
 * ## 슬라이드 Adapter
 */
class WebtoonPagerAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    val items: List<ResWebtoon>,
    val webtoons: ArrayList<ResWebtoon>,
    val listener: InfiniteBannerWithIndicatorNewToon
): FragmentStateAdapter(fm, lifecycle){

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * 무한 스크롤용 가상 위치를 실제 웹툰 인덱스로 변환하여 Fragment 생성
     */
    override fun createFragment(position: Int): Fragment {
        // Example: with 4 webtoons and 6 items, position 0 gives 3, position 5 gives 0 and
        // position 3 gives 2.
        val toonIdx = when(position) {
            // 처음 가상 페이지 = 마지막 실제 아이템
            0 -> webtoons.size - 1
            // 마지막 가상 페이지 = 첫번째 실제 아이템
            items.size - 1 -> 0
            else -> position - 1
        }

        val banner: ResWebtoon = webtoons[toonIdx]

        // This static field is replaced on every fragment creation, so all fragments use the
        // newest wrapper around the same owner.
        BannerDetailFragment.clickListener = WebtoonBannerListener(listener)

        val bundle = Bundle()
        bundle.putParcelable("banner",  banner)

        return BannerDetailFragment().apply{ arguments = bundle}
    }

    class WebtoonBannerListener(val toon: InfiniteBannerWithIndicatorNewToon): OnToonClickListener{
        /**
         * Close events are ignored.
         */
        override fun onClose() {

        }

        /**
         * Does nothing if the owner has no toonClickListener set.
         */
        override fun onToonClick(webtoon: ResWebtoon) {
            toon.toonClickListener?.onToonClick(webtoon)
        }

    }
}
