/*
 * Holds one optional view reference, which is null until a caller assigns it.
 */
package holders

import android.view.View

/** The view binding of a tag chip row (layout item_tag_chip): its tag text view. */
class TagResultClickHandler {
    var view: View? = null
}
