/*
 * Formats the point total with Korean digit grouping and then appends the unit, so 3500 with "원"
 * prints "3,500원".
 */
package kr.veltefen.naswallkit.define

import java.text.NumberFormat
import java.util.Locale

class GaltaVioPointInfo(
    val point: Int,
    val unit: String
) {
    override fun toString(): String {
        return "${NumberFormat.getNumberInstance(Locale.KOREA).format(point)}${unit}"
    }
}
