/*
 * Starts activities from the application context, which needs the new-task flag because there is
 * no activity task to join.
 */
package app.util

import android.content.Intent
import com.solsaza.zzamtoon_n.AppController

/**
 * Starts an intent from the application, outside any screen (as a new task).
 */
object IntentUtil {
    @JvmStatic
    fun start(intent: Intent) {
        AppController.getInstance().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
