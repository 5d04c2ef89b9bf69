/*
 * Wraps one string under one key in a new Bundle; a null value is stored as null.
 */
package app.util

import android.os.Bundle

/**
 * Builds the one-value argument bundles the screens hand to their launchers.
 */
object BundleFactory {
    fun createBundle(key: String, value: String?): Bundle = Bundle().apply { putString(key, value) }
}
