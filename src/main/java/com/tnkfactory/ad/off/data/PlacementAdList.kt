/*
 * Bundles a placement's publisher info with its ad list; equality and copy cover both.
 */
package com.tnkfactory.ad.off.data

import java.util.ArrayList

data class PlacementAdList (val pubInfo: PlacementPubInfo, val adList: ArrayList<AdListVo> )
