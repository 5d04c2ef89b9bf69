/*
 * Builds window-size results for the VideoPreparedListener contract from WindowManager's
 * WindowMetrics, which needs API 30. The activity methods take the current or maximum bounds, wrap
 * them with b_2 and pair them with densityCompatHelper's density for the activity. contextBounds
 * passes the raw current bounds with the density from the context's display metrics.
 */
package app.window2

import Y0.b_2
import Z0.q_2
import android.app.Activity
import android.content.Context
import android.view.WindowManager

object DefaultWindowMetricsCalculator : VideoPreparedListener {

    override fun currentBounds(activity: Activity, densityCompatHelper: DensityCompatHelper): q_2 {
        val context = activity
        val windowManager = context.getSystemService(WindowManager::class.java)
        val metrics = windowManager.currentWindowMetrics
        return q_2(b_2(metrics.bounds), densityCompatHelper.density(context))
    }

    override fun maximumBounds(activity: Activity, densityCompatHelper: DensityCompatHelper): q_2 {
        val context = activity
        val windowManager = context.getSystemService(WindowManager::class.java)
        val metrics = windowManager.maximumWindowMetrics
        return q_2(b_2(metrics.bounds), densityCompatHelper.density(context))
    }

    override fun contextBounds(context: Context, densityCompatHelper: DensityCompatHelper): q_2 {
        val windowManager = context.getSystemService(WindowManager::class.java)
        val density = context.resources.displayMetrics.density
        return q_2(
            windowManager.currentWindowMetrics.bounds,
            density
        )
    }
}
