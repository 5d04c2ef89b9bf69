package app.binding

import android.widget.ImageButton

/** The episode list header's favourite button, as its click listener reads it. */
class EpisodeFavoriteBinding(val favoriteButton: ImageButton)
