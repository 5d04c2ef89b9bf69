/*
 * Stateless no-op callback, passed as the error dialog's close action.
 */
package com.tnkfactory.ad.callbacks

internal object ErrorDialogCloseAction : () -> Unit {
    override fun invoke() {
        return Unit
    }
}
