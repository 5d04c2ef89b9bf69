/*
 * A shared no-argument callback that does nothing, for places that require one.
 */
package com.tnkfactory.ad.action

object NoOpUnitAction : () -> Unit {
    override fun invoke() {}
}
