/*
 * Both WallListener answers are empty, so the modal's buttons trigger no further work.
 */
package app.account

import app.listener.WallListener

/** Answer of the join/login error modal: the dialog closes itself, nothing more is done. */
class ModalCallback : WallListener {
    override fun onConfirm() {}
    override fun onCancel() {}
}
