// Stand-in for the TNK SDK normal list item (missing core): the basic ad row.
package com.tnkfactory.ad.basic

class TnkAdListItemNormal : TnkAdListBasicItem()
