/*
 * Each call creates a new TnkOffNavi for the fragment's activity; requireActivity throws if the
 * fragment is not attached.
 */
package com.tnkfactory.ad.callbacks

import com.tnkfactory.ad.basic.AdListDetailViewDialogFragment
import com.tnkfactory.ad.off.TnkOffNavi

internal class FragmentNaviProvider(
    private val fragment: AdListDetailViewDialogFragment
) : () -> TnkOffNavi {
    override fun invoke(): TnkOffNavi {
        return TnkOffNavi(fragment.requireActivity())
    }
}
