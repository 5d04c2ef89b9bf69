/*
 * Dispatches on an action code over two untyped arguments, casting them to the types that code
 * expects. Code 0 runs a Runnable, 1 passes a Typeface to a FontLoader callback, and 2 to 5
 * forward to static helpers of ServiceTask, f_2, AccessTokenManager and InAppPurchaseAutoLogger.
 * Any other code calls MetadataViewObserver.a.
 */
package app.ui.runner

import android.content.Context
import android.graphics.Typeface
import android.view.View
import androidx.fragment.app.b0_2
import androidx.fragment.app.f_2
import com.facebook.AccessToken
import com.facebook.AccessTokenManager
import com.facebook.appevents.aam.MetadataViewObserver
import com.facebook.appevents.iap.InAppPurchaseAutoLogger
import com.facebook.appevents.iap.InAppPurchaseUtils
import com.tnkfactory.ad.ServiceCallback
import com.tnkfactory.ad.rwd.api.ServiceTask
import fonts.FontLoader

class DeferredRunnable(
    @JvmField val action: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                val b = first as Runnable
                val c = second as Task
                // Unlike ContainerRunnable, nothing is reported when the Runnable succeeds; only
                // an Exception is passed to the Task's outer fail, and Errors propagate.
                try {
                    b.run()
                } catch (ex: Exception) {
                    c.outer.fail(ex)
                }
                return
            }
            1 -> (first as FontLoader.Callback).onFontLoaded(second as Typeface)
            2 -> ServiceTask.a(first as ServiceCallback, second as Context)
            3 -> (first as f_2).a(second as b0_2.c_2)
            4 -> AccessTokenManager.c(
                first as AccessTokenManager,
                second as AccessToken.AccessTokenRefreshCallback?
            )
            5 -> InAppPurchaseAutoLogger.b(first as InAppPurchaseUtils.BillingClientVersion, second as Context)
            else -> MetadataViewObserver.a(first as View, second as MetadataViewObserver)
        }
    }
}
