/*
 * Converts extension-layer WindowLayoutInfo into a PresenterFragment of FoldingFeatureInfo values,
 * measured against the bounds of the given Context's window. computeWindowLayout picks a metrics
 * calculator and bounds mode by SDK level. mapDisplayFeatures then keeps only the folding features
 * that toFoldingFeature accepts.
 */
package windowlayout

import android.os.Build
import windowcore.Bounds
import windowinfo.FoldFeature
import windowinfo.FoldingFeatureInfo
import windowinfo.PresenterComponent
import windowinfo.PresenterFragment
import app.window2.DefaultWindowMetricsCalculator
import windowmetrics.LegacyBoundsMode
import windowmetrics.ModernBoundsMode
import app.window2.WindowMetricsCalculatorImpl

fun toFoldingFeature(windowMetrics: PresenterComponent, feature: androidx.window.extensions.layout.FoldingFeature): FoldingFeatureInfo? {

    val type = feature.type
    // A type other than fold or hinge, or a state other than flat or half-opened, returns null,
    // and the caller skips the feature.
    val occlusionType = if (type == androidx.window.extensions.layout.FoldingFeature.TYPE_FOLD) FoldingFeatureInfo.OcclusionType.FOLD
    else if (type == androidx.window.extensions.layout.FoldingFeature.TYPE_HINGE) FoldingFeatureInfo.OcclusionType.HINGE
    else return null

    val state = feature.state
    val featureState = if (state == androidx.window.extensions.layout.FoldingFeature.STATE_FLAT) FoldFeature.FeatureState.FLAT
    else if (state == androidx.window.extensions.layout.FoldingFeature.STATE_HALF_OPENED) FoldFeature.FeatureState.HALF_OPENED
    else return null

    val rect = Bounds(feature.bounds)
    val rect2 = windowMetrics.bounds()
    // Accepts bounds that are not zero-sized, span the full window width or height, and do not
    // cover the whole window. For example, in a 1000x2000 window a 1000x40 feature passes, while
    // 1000x2000 and 500x40 are rejected.
    return if ((rect.height() != 0 || rect.width() != 0) && (rect.width() == rect2.width() || rect.height() == rect2.height()) && (rect.width() >= rect2.width() || rect.height() >= rect2.height()) && (rect.width() != rect2.width() || rect.height() != rect2.height())) {
        FoldingFeatureInfo(Bounds(feature.bounds), occlusionType, featureState)
    } else {
        null
    }
}

fun mapDisplayFeatures(windowMetrics: PresenterComponent, windowLayoutInfo: androidx.window.extensions.layout.WindowLayoutInfo): PresenterFragment {
    val arrayList = ArrayList<Any>()
    for (displayFeature in windowLayoutInfo.displayFeatures) {
        // Non-folding features and rejected ones are dropped, and the rest keep their original
        // order.
        val foldingFeature = (displayFeature as? androidx.window.extensions.layout.FoldingFeature)?.let { toFoldingFeature(windowMetrics, it) } ?: continue
        arrayList.add(foldingFeature)
    }
    return PresenterFragment(arrayList)
}

fun computeWindowLayout(context: android.content.Context, windowLayoutInfo: androidx.window.extensions.layout.WindowLayoutInfo): PresenterFragment {
    val boundsMode = if (Build.VERSION.SDK_INT >= 34) ModernBoundsMode
    else LegacyBoundsMode
    // The resulting set is not used.
    setOf(1, 2, 4, 8, 16, 32, 64, 128)
    // The same SDK check picks the calculator, so API 34 and above pair
    // WindowMetricsCalculatorImpl with ModernBoundsMode and lower levels use the legacy pair.
    val windowMetricsCalculator = if (Build.VERSION.SDK_INT >= 34) WindowMetricsCalculatorImpl
    else DefaultWindowMetricsCalculator
    return mapDisplayFeatures(windowMetricsCalculator.contextBounds(context, boundsMode), windowLayoutInfo)
}
