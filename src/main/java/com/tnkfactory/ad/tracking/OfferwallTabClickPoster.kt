/*
 * Posts the shared mOfferwallTabClick record as it stands at call time, under its own doc name.
 */
package com.tnkfactory.ad.tracking

import com.tnkfactory.ad.tnkassert.TnkAssert

internal object OfferwallTabClickPoster : () -> Unit {
    override fun invoke() {
        TnkAssert.postData(TnkAssert.mOfferwallTabClick.docName, TnkAssert.mOfferwallTabClick)
    }
}
