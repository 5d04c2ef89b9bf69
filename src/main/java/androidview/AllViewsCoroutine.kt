package androidview

import android.view.View
import android.view.ViewGroup

/** 지정된 뷰 및 그 모든 하위 뷰들을 반환하는 sequence */
internal fun View.getAllViews(): Sequence<View> = sequence {
    // The root is always yielded first, even when it is not a ViewGroup.
    yield(this@getAllViews)
    if (this@getAllViews is ViewGroup) {
        yieldAll(TreeIterator(ViewGroupChildren(this@getAllViews), ViewGroupMapper))
    }
}
