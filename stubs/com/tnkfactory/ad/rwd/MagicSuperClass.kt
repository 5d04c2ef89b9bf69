// Stand-in for the TNK SDK's shared state holder (missing core): the ad item last opened.
package com.tnkfactory.ad.rwd

import com.tnkfactory.ad.off.data.AdListVo

object MagicSuperClass {
    var adItem: AdListVo? = null
}
