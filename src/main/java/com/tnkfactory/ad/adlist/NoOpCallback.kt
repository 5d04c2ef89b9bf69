/*
 * A shared no-op () -> Unit singleton for places that need a callback but have nothing to do.
 */
package com.tnkfactory.ad.adlist

// 빈 콜백
internal object NoOpCallback : () -> Unit {
    override fun invoke() {}
}
