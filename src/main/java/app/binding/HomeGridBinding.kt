package app.binding

import android.view.View

/** A grid block of the home tab; the tab only shows or hides it. */
class HomeGridBinding(val root: View)
