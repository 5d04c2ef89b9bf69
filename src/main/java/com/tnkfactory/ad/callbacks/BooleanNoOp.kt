/*
 * Casts its argument to Boolean and discards it, so a null or non-Boolean argument throws.
 */
package com.tnkfactory.ad.callbacks

internal object BooleanNoOp : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        (o as Boolean).javaClass
    }
}
