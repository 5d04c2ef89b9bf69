/*
 * Ignores whatever outcome it is given.
 */
package app.flow

/** A request callback that ignores the outcome (the install-check requests fired for missing ads). */
class NoopErrorCallback : (Any?) -> Unit {
    override fun invoke(p: Any?) {}
}
