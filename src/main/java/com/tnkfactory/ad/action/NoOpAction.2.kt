package com.tnkfactory.ad.action

/**
 * Placeholder callback for when no action is needed.
 */
object NoOpAction : () -> Unit {
    override fun invoke() {}
}
