/*
 * Forwards a tapped item of the home new-arrivals row to the row's webtoon listener.
 */
package app.listener

import com.solsaza.zzamtoon_n.network.vo.ResWebtoon
import com.solsaza.zzamtoon_n.view.main.home.layout.HomeHorizontalRecyclerViewDefault

/** A tap on the home "new arrivals" row: the webtoon goes to the row's click listener. */
class NewClickHandler(val target: Any, val kind: Int) : (Any) -> Any? {
    /**
     * target must be the row view and arg a ResWebtoon, or the casts throw. With no listener set,
     * the tap is dropped.
     */
    override fun invoke(arg: Any): Any? {
        (target as HomeHorizontalRecyclerViewDefault).webtoonClickListener?.onWebtoonClick(arg as ResWebtoon)
        return Unit
    }
}
