/*
 * Both fields start as null and stay null until the dialog assigns them.
 */
package app.holder

import android.view.View

/**
 * Views of the two-button dialog (ActionButtonsFragment) that it keeps: the root and the multi button.
 */
class ActionButtonsBinding {
    var root: View? = null
    var btnMulti: View? = null
}
