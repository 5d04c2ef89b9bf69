/*
 * Builds a new s_2 around the given search edit view on every invocation and caches nothing.
 */
package com.tnkfactory.ad.callbacks

import androidx.lifecycle.s_2
import com.tnkfactory.ad.basic.TnkAdListCpsSearchEdt

internal class SearchEdtViewModelFactory(private val edt: TnkAdListCpsSearchEdt) : () -> s_2 {
    override fun invoke(): s_2 =
        s_2(edt)
}
