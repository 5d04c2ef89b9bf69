package com.tnkfactory.ad.callbacks

/**
 * Callback that does nothing; shared as a single object.
 */
internal object NoOpCallback : () -> Unit {
    override fun invoke() {
        return Unit
    }
}
