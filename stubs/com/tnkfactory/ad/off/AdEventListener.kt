// Stand-in for the TNK SDK ad event listener (missing core).
package com.tnkfactory.ad.off

import com.tnkfactory.ad.TnkError
import com.tnkfactory.ad.off.data.AdListVo

interface AdEventListener {
    fun onComplete(adItem: AdListVo, reload: Boolean)
    fun onError(result: TnkError)
}
