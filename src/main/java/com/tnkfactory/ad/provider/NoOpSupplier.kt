/*
 * Zero-argument callback that does nothing, for places where an action must be passed.
 */
package com.tnkfactory.ad.provider

internal object NoOpSupplier : () -> Unit {
    override fun invoke() {
        // no-op
    }

}
