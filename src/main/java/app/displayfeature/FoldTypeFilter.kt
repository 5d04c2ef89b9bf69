package app.displayfeature

import androidx.window.sidecar.SidecarDisplayFeature

/**
 * Accepts only features whose type is 1 or 2 and rejects every other type.
 */
object FoldTypeFilter : (SidecarDisplayFeature) -> Boolean {
    // Type 1 is a fold, type 2 a hinge
    override fun invoke(feature: SidecarDisplayFeature): Boolean = feature.type == 1 || feature.type == 2
}
