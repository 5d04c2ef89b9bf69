package app.helper

import android.app.Activity

/**
 * What the two-button dialog asks for the permission with: the screen that shows it.
 */
class ActionHelper(val activity: Activity)
