/*
 * A FrameLayout holding one optional dot view; dot stays null until a caller assigns it.
 */
package widget

import android.content.Context
import android.view.View
import android.widget.FrameLayout

/**
 * One dot of the event popup's page indicator; selecting it selects its dot.
 */
class PageIndicator(context: Context) : FrameLayout(context) {
    var dot: View? = null
}
