package app.cutlist

import androidx.recyclerview.widget.RecyclerView

class PagingScrollListener(
    val host: EpisodeListFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(
        recyclerView: RecyclerView,
        newState: Int
    ) {
        super.onScrollStateChanged(recyclerView, newState)

        // 아래로 스크롤할 수 없는 경우
        if (!host.binding!!.recyclerView.canScrollVertically(1)) {
            val current = host.page

            // 현재 페이지와 이미 요청한 페이지를 비교해서 새 페이지일 때만 다음 페이지 호출
            if (current > host.pageIndex) {
                host.pageIndex = current
                host.loadNextPage()
            }
            return
        }
        // 반환값은 사용하지 않음
        host.binding!!.recyclerView.canScrollVertically(-1)
    }
}
