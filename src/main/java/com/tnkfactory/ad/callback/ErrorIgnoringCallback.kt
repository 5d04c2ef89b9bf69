/*
 * Error callback that accepts a TnkError and deliberately discards it.
 */
package com.tnkfactory.ad.callback

import com.tnkfactory.ad.TnkError

internal object ErrorIgnoringCallback : (TnkError) -> Unit {

    override fun invoke(error: TnkError) {
        // intentional no-op
    }
}
