package com.tnkfactory.ad.callbacks

internal object NoOpAction : () -> Unit {
    /**
     * Callback for places that need an action but have nothing to do.
     */
    override fun invoke() {}
}
