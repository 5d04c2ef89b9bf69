/*
 * Feeds a ViewPager2 with banner image fragments for a looping pager. items sets the page count
 * and should be the real banners plus one padding page at each end. createFragment maps each page
 * position onto the real image list strings. It then passes the chosen image in the fragment's
 * arguments, together with a holder for the shared page transform.
 */
package ui.tag

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import app.banner.BannerImageFragment

import com.solsaza.zzamtoon_n.view.common.InfiniteBannerWithIndicatorPageTransform

/**
 * BannerTransformPagerAdapter
 * ## 배너 Adapter
 */
class BannerTransformPagerAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    val items: List<String>,
    val strings: ArrayList<String>,
    val transform: InfiniteBannerWithIndicatorPageTransform
) : FragmentStateAdapter(fm, lifecycle) {

    override fun getItemCount(): Int { return items.size }

    /**
     * 무한 스크롤용 가상 위치를 실제 배너 인덱스로 변환하여 Fragment 생성
     */
    override fun createFragment(position: Int): Fragment {
        // Example: with 3 strings and 5 items, position 0 gives 2, position 4 gives 0 and position
        // 2 gives 1.
        val toonIdx = when(position) {
            // 처음 가상 페이지 = 마지막 실제 아이템
            0 -> strings.size - 1
            // 마지막 가상 페이지 = 첫번째 실제 아이템
            items.size - 1 -> 0
            else -> position - 1
        }
        val banner = strings[toonIdx]

        // Each fragment gets its own holder, but every holder wraps the same transform instance.
        val holder = TransformHolder(transform)

        return BannerImageFragment()
            .apply {
                transformHolder = holder
                arguments = Bundle().apply {
                    putString("banner_image", banner)
                }
            }
    }

    class TransformHolder(val transform: InfiniteBannerWithIndicatorPageTransform)
}
