// Stand-in for the TNK SDK placement listener contract (missing core).
package com.tnkfactory.ad

interface PlacementEventListener {
    fun didMoreLinkClicked()
}
