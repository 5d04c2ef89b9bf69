/*
 * Holds a map from placement name to list layout, created with one "test" entry pairing
 * TnkAdListItemNormal items with PlacementFeedViewLayout.
 */
package com.tnkfactory.ad

import com.tnkfactory.ad.basic.PlacementFeedViewLayout
import com.tnkfactory.ad.basic.TnkAdListItemNormal

import java.util.HashMap

class TnkPlacementAdConfig() {
    var placementLayout: HashMap<String, TnkAdLayoutConfig.TnkPlacementAdListLayout> = hashMapOf()

    init {
        placementLayout["test"] = TnkAdLayoutConfig.TnkPlacementAdListLayout(
            "test",
            TnkAdListItemNormal::class,
            PlacementFeedViewLayout::class)
    }
}
