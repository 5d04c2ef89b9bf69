/*
 * Routes clicks by the integer kind, casting target and extra to match. Kind 0 passes a
 * WebtoonAdapter2 row's item to that adapter's callback. Every other kind selects the given
 * MainCategoryTab in a CategoryTabLayout.
 */
package app.webtoon.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.di.AppLogger
import com.solsaza.zzamtoon_n.external.main.CategoryTabLayout
import com.solsaza.zzamtoon_n.view.main.home.layout.MainCategoryTab

class CategoryClickListener(private val kind: Int, private val target: Any, private val extra: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val h = target as WebtoonAdapter2.WebtoonViewHolder
                val adapter = extra as WebtoonAdapter2

                // The position is read when the click happens, so it stays correct after items
                // move; NO_POSITION clicks are ignored.
                val position = h.adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    adapter.onItemClick.invoke(adapter.itemAt(position))
                }
            }
            else -> (target as CategoryTabLayout).run {
                val tab = extra as MainCategoryTab
                AppLogger.debug("onClickTab :: ${tab.text}")
                setSelectedByTab(tab)
            }
        }
    }
}
