/*
 * passwordField is nullable, so callers must handle a screen without the field.
 */
package app.common

import android.widget.EditText

/** A screen with a password field whose show/hide toggle SecondaryClickListener (kind 2) drives. */
interface PasswordFieldHolder {
    val passwordField: EditText?

    fun refreshPasswordState()
}
