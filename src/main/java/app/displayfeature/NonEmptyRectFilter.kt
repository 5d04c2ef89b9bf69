/*
 * Accepts a feature unless its rect is zero in both width and height, so a 0 by 10 rect still
 * passes.
 */
package app.displayfeature

import androidx.window.sidecar.SidecarDisplayFeature

object NonEmptyRectFilter : (SidecarDisplayFeature) -> Boolean {
    override fun invoke(feature: SidecarDisplayFeature): Boolean =
            feature.rect.width() != 0 || feature.rect.height() != 0
}
