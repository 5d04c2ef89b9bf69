/*
 * Returns false only for type 1 features whose rect has both nonzero width and nonzero height.
 */
package app.displayfeature

import androidx.window.sidecar.SidecarDisplayFeature

object NotFoldOrEmptyFilter : (SidecarDisplayFeature) -> Boolean {
    override fun invoke(feature: SidecarDisplayFeature): Boolean =
            feature.type != 1 ||
            feature.rect.width() == 0 ||
            feature.rect.height() == 0
}
