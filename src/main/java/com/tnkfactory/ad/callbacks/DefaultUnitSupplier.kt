/*
 * A shared singleton callback that does nothing when invoked and returns Unit.
 */
package com.tnkfactory.ad.callbacks

internal object DefaultUnitSupplier : () -> Unit {
    override fun invoke() {}
}
