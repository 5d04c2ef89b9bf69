/*
 * Shared do-nothing action for callers that need a () -> Unit.
 */
package com.tnkfactory.ad.adlist

internal object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
