/*
 * Plain holder for an item's id, name, integer price and unit text.
 */
package kr.veltefen.naswallkit.define

class GaltaVioItemInfo(
    val id: Int,
    val name: String,
    val price: Int,
    val unit: String
)
