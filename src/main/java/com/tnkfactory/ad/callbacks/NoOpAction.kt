package com.tnkfactory.ad.callbacks

/**
 * Action that does nothing; shared as a single object.
 */
internal object NoOpAction : () -> Unit {
    override fun invoke() {
        return Unit
    }
}
