/*
 * Stateless singleton for a no-argument callback slot that needs no action.
 */
package com.tnkfactory.ad.action

object NoOpAction : Function0<Unit> {
    override fun invoke() {
        // Do nothing
    }
}
