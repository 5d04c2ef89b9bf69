/*
 * Forwards each HTTP logging message to LogHolder.write, and passes a feature manager's completion
 * flag straight on to another handler.
 */
package androidview

import app.logging.LogHolder
import com.facebook.appevents.`AppEventsManager$start$1`
import com.facebook.internal.FeatureManager
import okhttp3.logging.HttpLoggingInterceptor

class LoggingCallback : HttpLoggingInterceptor.Logger, FeatureManager.Callback {
    override fun log(message: String) {
        LogHolder.write(message)
    }

    override fun onCompleted(success: Boolean) =
        `AppEventsManager$start$1`.l(success)
}
