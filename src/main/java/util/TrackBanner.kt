package util

import android.content.Context

/**
 * The banner image view's tracking helper, made for the context a banner is bound in.
 */
class TrackBanner(val context: Context)
