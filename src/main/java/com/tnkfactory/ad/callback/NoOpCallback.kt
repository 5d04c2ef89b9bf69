/*
 * Callback that accepts any value, including null, and does nothing with it.
 */
package com.tnkfactory.ad.callback

internal object NoOpCallback : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // intentional no-op
    }
}
