/*
 * A shared () -> Unit singleton that does nothing, for places that need a callback.
 */
package com.tnkfactory.ad.adlist

// 빈 콜백
internal object EmptyUnitAction : () -> Unit {
    override fun invoke() {}
}
