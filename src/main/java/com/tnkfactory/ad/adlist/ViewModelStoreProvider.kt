/*
 * Factory that builds a new s_2 from the stored view at each invoke.
 */
package com.tnkfactory.ad.adlist

import androidx.lifecycle.s_2
import com.tnkfactory.ad.AdListViewImpl

internal class ViewModelStoreProvider(
    private val view: AdListViewImpl
) : () -> s_2 {
    override fun invoke(): s_2 {
        return s_2(view)
    }
}
