/*
 * Casts its argument to ResWebtoon and passes it to the row's webtoon click listener, doing
 * nothing if none is set; it always returns Unit.
 */
package app.ui.listener

import com.solsaza.zzamtoon_n.network.vo.ResWebtoon
import com.solsaza.zzamtoon_n.view.main.home.layout.HomeHorizontalRecyclerViewDefault

class WebtoonSelectHandler(val view: HomeHorizontalRecyclerViewDefault) : Function1<Any, Any?> {

    override fun invoke(arg: Any): Any? {
        val it = arg as ResWebtoon
        view.webtoonClickListener?.onWebtoonClick(it)
        return Unit
    }
}
