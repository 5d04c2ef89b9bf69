package app.binding

import android.view.View
import android.widget.ImageView

/** One event-theme banner of the home tab. */
class HomeBannerBinding(val root: View, val image: ImageView)
