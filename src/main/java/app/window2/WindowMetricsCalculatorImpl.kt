/*
 * Follows the same contract: the activity methods pair the current or maximum WindowMetrics
 * bounds, wrapped with b_2, with densityCompatHelper's density. contextBounds instead reads
 * density from WindowMetrics itself, which needs API 34. It queries currentWindowMetrics twice, so
 * the bounds and the density come from separate snapshots.
 */
package app.window2

import Y0.b_2
import Z0.q_2
import android.app.Activity
import android.content.Context
import android.view.WindowManager

object WindowMetricsCalculatorImpl : VideoPreparedListener {

    override fun currentBounds(
        activity: Activity,
        densityCompatHelper: DensityCompatHelper
    ): q_2 {
        val windowManager = activity.getSystemService(WindowManager::class.java)
        val bounds = windowManager.currentWindowMetrics.bounds
        return q_2(
            b_2(bounds),
            densityCompatHelper.density(activity)
        )
    }

    override fun maximumBounds(
        activity: Activity,
        densityCompatHelper: DensityCompatHelper
    ): q_2 {
        val windowManager = activity.getSystemService(WindowManager::class.java)
        val bounds = windowManager.maximumWindowMetrics.bounds
        return q_2(
            b_2(bounds),
            densityCompatHelper.density(activity)
        )
    }

    override fun contextBounds(
        context: Context,
        densityCompatHelper: DensityCompatHelper
    ): q_2 {
        val windowManager = context.getSystemService(WindowManager::class.java)
        return q_2(
            windowManager.currentWindowMetrics.bounds,
            windowManager.currentWindowMetrics.density
        )
    }
}
