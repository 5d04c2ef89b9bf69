package bridge

import android.view.View

/**
 * Views of one banner indicator cell (BannerItem2): its layout and its dot.
 */
class BridgeHolder(val first: View, val second: View)
