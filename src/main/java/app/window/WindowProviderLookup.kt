/*
 * Same structure as WindowExtensionsCheck. Selector 0 loads WindowExtensionsProvider through the
 * receiver WindowLoader's class loader, and any other selector returns the receiver activity's
 * defaultViewModelProviderFactory.
 */
package app.window

import kr.veltefen.naswallkit.GaltaVioActivity

internal class WindowProviderLookup(
    private val receiver: Any,
    private val selector: Int,
) : () -> Any {
    override fun invoke(): Any =
        when (selector) {
            0 -> (receiver as WindowLoader).classLoader.loadClass("androidx.window.extensions.WindowExtensionsProvider")
            else -> (receiver as GaltaVioActivity).defaultViewModelProviderFactory
        }
}
