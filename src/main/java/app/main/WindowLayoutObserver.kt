/*
 * Collects window layout updates while MainActivity is at least STARTED and turns each one into UI
 * state. The window width in dp goes to the view model, and a foldable flag and the fold
 * orientation go to preferences. An update that arrives while drawerOpened is false only sets that
 * flag, and each later update rebuilds the saved tab. repeatOnLifecycle cancels collection when
 * the activity drops below STARTED and starts it again on return, so observe suspends until the
 * lifecycle is destroyed.
 */
package app.main

import android.util.DisplayMetrics
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowLayoutInfo
import androidx.window.layout.WindowMetricsCalculator
import app.di.AppLogger
import app.dispatch.HomeFragment
import kotlinx.coroutines.flow.FlowCollector

class WindowLayoutObserver(private val activity: MainActivity) {
    suspend fun observe() {
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // If windowInfoTracker is null, the block collects nothing, so no width or fold state
            // is written.
            activity.windowInfoTracker?.windowLayoutInfo(activity)
                ?.collect(WindowInfoFlowCollector(activity))
        }
    }

    class WindowInfoFlowCollector(private val activity: MainActivity) : FlowCollector<WindowLayoutInfo> {
        override suspend fun emit(value: WindowLayoutInfo) {
            AppLogger.debug("# updateUI :: newLayoutInfo ::  $value")
            updateUI(value)
        }

        private fun updateUI(newLayoutInfo: WindowLayoutInfo) {
            val densityDpi = activity.resources.displayMetrics.densityDpi
            // The density keeps its fraction, so 420 dpi gives 420 / 160 = 2.625, and a right edge
            // of 1080 px then gives 411 dp.
            val density = densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT

            val windowWidthDp = WindowMetricsCalculator.getOrCreate()
                .computeCurrentWindowMetrics(activity)
                .bounds
                .right.let { (it / density).toInt() }

            AppLogger.debug("#### widthDp :: ${windowWidthDp} ####")
            activity.mainViewModel.setWidthDp(windowWidthDp)

            val foldingFeature = newLayoutInfo.displayFeatures
                .filterIsInstance<FoldingFeature>()
                .firstOrNull()
            val state: FoldingFeature.State? = foldingFeature?.state
            val isSeparating: Boolean? = foldingFeature?.isSeparating
            AppLogger.debug("### updateUI :: state = $state / isSeparating = $isSeparating")

            // A folding feature marks flat mode true whatever state it reports. Without a folding
            // feature, the flag follows the width instead: 880 dp or more gives true, so a width
            // of 411 dp gives false.
            if (foldingFeature != null && foldingFeature.state != null) {
                activity.appPref.prefs.edit().putBoolean("is_foldable_flat_mode", true).apply()
                val s = foldingFeature.orientation.toString()
                activity.appPref.prefs.edit().putString("fold_orientation", s).apply()
            } else {
                val savedWindowWidthDp = activity.mainViewModel.widthDp.value
                // A null widthDp leaves the stored flag as it was.
                if (savedWindowWidthDp != null) {
                    activity.appPref.prefs.edit().putBoolean("is_foldable_flat_mode", savedWindowWidthDp >= 880).apply()
                }
            }

            AppLogger.debug(
                "### updateUI :: isFoldableFlatMode => ${
                    activity.appPref.prefs.getBoolean("is_foldable_flat_mode", false)
                }"
            )

            AppLogger.e("### updateUI :: orientation => ", activity.appPref.prefs.getString("fold_orientation", ""))

            // The first update seen while drawerOpened is false only sets the flag. Each later
            // update reloads the tab saved under currentTab: tab 0 shows a new HomeFragment, and
            // any other tab switches to it with activity.targetIdx.
            if (!activity.drawerOpened) {
                activity.drawerOpened = true
            } else {
                val savedTabIdx = activity.appPref.prefs.getInt("currentTab", 0)
                AppLogger.debug("# onFoldRefresh :: appPref.currentTab = $savedTabIdx")
                if (activity.appPref.prefs.getInt("currentTab", 0) == 0) {
                    activity.showFragment(HomeFragment(), true)
                    activity.currentTab = 0
                } else {
                    activity.switchTab(
                        activity.appPref.prefs.getInt("currentTab", 0),
                        activity.targetIdx
                    )
                }
            }
        }
    }
}
