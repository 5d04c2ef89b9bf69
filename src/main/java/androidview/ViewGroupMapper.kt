package androidview

import android.view.View
import android.view.ViewGroup

/** ViewGroup이 아닌 뷰는 null을 반환하고, ViewGroup은 자식들의 Iterator를 반환하는 mapper*/
object ViewGroupMapper : Function1<View, Iterator<View>?> {
    /**
     * The type is checked on every call, so any non-group view maps to null.
     */
    override fun invoke(view: View): Iterator<View>? =
        if (view is ViewGroup) ViewGroupChildren(view) else null
}
