// Stand-in for the TNK SDK layout configuration (missing core): which layout each SDK screen draws with.
package com.tnkfactory.ad

class TnkAdLayoutConfig {
    var adDetailLayout = R.layout.com_tnk_offerwall_detail
}
