package com.tnkfactory.ad.callbacks

internal object NoOpCallback : () -> Unit {
    /**
     * Callback for places that need an action but have nothing to do.
     */
    override fun invoke() {}
}
