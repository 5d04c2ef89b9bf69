/*
 * The label and value are joined with no separator, and a null value appears as the text null.
 */
package com.facebook.appevents

import app.di.AppLogger

/**
 * Logs a label with its value through the app's logger (the helper the screens call for error texts).
 */
object n_2 {
    @JvmStatic
    fun a(label: String, value: String?, logger: AppLogger) = logger.debug(label + value)
}
