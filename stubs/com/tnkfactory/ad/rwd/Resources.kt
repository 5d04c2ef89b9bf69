// Stand-in for the TNK SDK text table (missing core): its notices and the point format.
package com.tnkfactory.ad.rwd

import com.tnkfactory.ad.R
import java.text.NumberFormat

object Resources {
    @JvmStatic
    fun getResources(): Resources = this

    val extra_text_app: String get() = TnkCore.context.getString(R.string.tnk_extra_text_app)
    val extra_text_web: String get() = TnkCore.context.getString(R.string.tnk_extra_text_web)

    /** 1500 -> "1,500". */
    fun formatCurrency(amount: Long): String = NumberFormat.getNumberInstance().format(amount)
}
