/*
 * Opens the system Settings screen from the stored context when invoked.
 */
package com.tnkfactory.ad.adlist

import android.content.Context
import android.content.Intent
import android.provider.Settings

internal class OpenSettingsAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        val intent = Intent(Settings.ACTION_SETTINGS)
        context.startActivity(intent)
    }
}
