/*
 * Holds the eleven path strings of the wall API: the wall and CS pages, ad list, money ad list,
 * description, join, complete, user point, item list, purchase and install check. primaryId and
 * secondaryId are read-only aliases for the first two. equals, hashCode and toString each cover
 * all eleven fields.
 */
package app.wall.data

class ApiInitPathInfo(
  val offerWall: String,
  val offerWallCs: String,
  val adList: String,
  val adListMoney: String,
  val adDescription: String,
  val adJoin: String,
  val adComplete: String,
  val userPoint: String,
  val itemList: String,
  val purchaseItem: String,
  val installCheckList: String,
) {
  // The wall page and the CS page, as the config callback (ActionDispatcher) names them.
  val primaryId: String get() = offerWall
  val secondaryId: String get() = offerWallCs

  /**
   * Equal only to another ApiInitPathInfo whose eleven strings all match; the first differing
   * field ends the check.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ApiInitPathInfo) return false

    if (offerWall != other.offerWall) return false
    if (offerWallCs != other.offerWallCs) return false
    if (adList != other.adList) return false
    if (adListMoney != other.adListMoney) return false
    if (adDescription != other.adDescription) return false
    if (adJoin != other.adJoin) return false
    if (adComplete != other.adComplete) return false
    if (userPoint != other.userPoint) return false
    if (itemList != other.itemList) return false
    if (purchaseItem != other.purchaseItem) return false
    if (installCheckList != other.installCheckList) return false

    return true
  }

  /**
   * Uses the same 31-multiplier fold as ApiInitInfo. ApiInitInfo.hashCode calls this method for
   * its path field, so both classes must keep hashCode consistent with equals.
   */
  override fun hashCode(): Int {
    var result = offerWall.hashCode()
    result = 31 * result + offerWallCs.hashCode()
    result = 31 * result + adList.hashCode()
    result = 31 * result + adListMoney.hashCode()
    result = 31 * result + adDescription.hashCode()
    result = 31 * result + adJoin.hashCode()
    result = 31 * result + adComplete.hashCode()
    result = 31 * result + userPoint.hashCode()
    result = 31 * result + itemList.hashCode()
    result = 31 * result + purchaseItem.hashCode()
    result = 31 * result + installCheckList.hashCode()
    return result
  }

  /**
   * Path strings appear unquoted, in declaration order.
   */
  override fun toString(): String {
    return "ApiInitPathInfo(" +
        "offerWall=$offerWall, " +
        "offerWallCs=$offerWallCs, " +
        "adList=$adList, " +
        "adListMoney=$adListMoney, " +
        "adDescription=$adDescription, " +
        "adJoin=$adJoin, " +
        "adComplete=$adComplete, " +
        "userPoint=$userPoint, " +
        "itemList=$itemList, " +
        "purchaseItem=$purchaseItem, " +
        "installCheckList=$installCheckList)"
  }
}
