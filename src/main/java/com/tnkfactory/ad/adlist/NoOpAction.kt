/*
 * Do-nothing action, used as the dialog callback in AdIdSettingCheck.
 */
package com.tnkfactory.ad.adlist

internal object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
