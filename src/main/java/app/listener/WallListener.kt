/*
 * Callback for a message dialog, with confirm and cancel.
 */
package app.listener

/** The answer to a message dialog HomeActivity shows for a web page or a screen: confirmed or cancelled. */
interface WallListener {
    fun onConfirm()
    fun onCancel()
}
