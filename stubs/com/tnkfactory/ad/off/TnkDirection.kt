// Stand-in for the TNK SDK item direction (missing core): which edge of a grid an item sits on.
package com.tnkfactory.ad.off

enum class TnkDirection { NONE, LEFT, BOTTOM }
