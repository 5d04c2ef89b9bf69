// Stand-in for the TNK SDK curation page control (missing core): a tap moves to the next page and shows its number.
package com.tnkfactory.ad.basic

import android.view.View
import android.widget.TextView

class TnkCurationPageControl(val pageCount: Int) {
    var page = 0

    companion object {
        @JvmStatic
        fun a(control: TnkCurationPageControl, pageText: TextView, v: View?) {
            control.page = (control.page + 1) % maxOf(control.pageCount, 1)
            pageText.text = "${control.page + 1} / ${control.pageCount}"
        }
    }
}
