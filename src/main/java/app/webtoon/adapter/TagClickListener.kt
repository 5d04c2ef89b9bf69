/*
 * Forwards a selected non-null tag, marked with tagFrom "index", to moveTag on the HomeActivity
 * hosting the adapter's fragment.
 */
package app.webtoon.adapter

import com.solsaza.zzamtoon_n.network.vo.ResTag
import app.home.HomeActivity
import ui.tag.TagChip

class TagClickListener(private val adapter: WebtoonListAdapter2) : TagChip.TagListener {
    override fun onTagSelected(tag: ResTag?) {
        if (tag != null) {
            tag.tagFrom = "index"
            (adapter.host.activity as HomeActivity).moveTag(tag)
        }
    }
}
