/*
 * Accepts a feature whose rect has left or top equal to 0.
 */
package app.displayfeature

import androidx.window.sidecar.SidecarDisplayFeature

object OriginOffsetFilter : (SidecarDisplayFeature) -> Boolean {
    override fun invoke(feature: SidecarDisplayFeature): Boolean =
            feature.rect.left == 0 || feature.rect.top == 0
}
