/*
 * Function object given a tapped item. Kind 2 casts the target and the value and passes the
 * webtoon to the row's listener; other kinds do nothing.
 */
package app.webtoon.callback

import com.solsaza.zzamtoon_n.network.vo.ResWebtoon
import com.solsaza.zzamtoon_n.view.main.home.layout.HomeHorizontalRecyclerViewDefault

/**
 * Kind picks the target: 2 is the home "scene" (cut) row, whose tapped cut goes to the row's click
 * listener.
 */
class CutClickCallback(val target: Any, val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            // When the row has no listener set, the tap is dropped.
            2 -> (target as HomeHorizontalRecyclerViewDefault).itemClickListener?.onWebtoonClick(value as ResWebtoon)
        }
    }
}
