/*
 * Implementers get only the position, so they look up the tapped item themselves.
 */
package app.dispatch

/** Receives the position of a tapped row of WebtoonListAdapter3. */
interface ClickCallback {
    fun onCelectAt(position: Int)
}
