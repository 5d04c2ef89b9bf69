package com.solsaza.zzamtoon_n.view.common

class InfiniteBannerAutoScroller(private val banner: InfiniteBannerWithIndicator) : Runnable {
    override fun run() {
        // currentPosition이 현재 페이지 위치이다.
        val pagerAdapter = banner.pagerAdapter
        // 다음 페이지가 띄워질 곳
        val nextPage = if (pagerAdapter != null && banner.currentPosition == pagerAdapter.count - 1) 0 else banner.currentPosition + 1
        // 현재 페이지 인덱스 변경
        banner.currentPosition = nextPage
        val mPager = banner.binding.pager as DynamicViewPagerForMainBanner
        // 첫 페이지로 돌아갈 때는 smooth scroll 없이 이동
        mPager.setCurrentItem(banner.currentPosition, banner.currentPosition != 0)
        // Reposts itself every 3000 ms while the banner's handler is non-null.
        banner.handler?.postDelayed(this, 3000)
    }
}
