// Stand-in for the TNK SDK item direction flags (missing core): which edges of a grid an item sits on.
package com.tnkfactory.ad.off

object TnkDirection {
    const val NONE = 0
    const val LEFT = 1
    const val BOTTOM = 2
}
