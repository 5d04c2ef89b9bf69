/*
 * Zero-argument function that performs no work and returns Unit when invoked.
 */
package com.tnkfactory.ad.provider

internal object UnitSupplier : () -> Unit {

    override fun invoke() {
        // no-op
    }
}
