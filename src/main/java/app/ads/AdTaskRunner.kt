/*
 * Packages one of two deferred calls as a Runnable that can be posted and run later. The
 * constructor used sets kind, and run casts first and extra back to that constructor's types, then
 * passes them with the context to ServiceTask.b or to InAppPurchaseAutoLogger.a.
 */
package app.ads

import android.content.Context
import com.facebook.appevents.iap.InAppPurchaseAutoLogger
import com.facebook.appevents.iap.InAppPurchaseUtils
import com.tnkfactory.ad.ServiceCallback
import com.tnkfactory.ad.rwd.api.ServiceTask
import com.tnkfactory.ad.rwd.data.ResultState
import kotlin.jvm.internal.G_2

internal class AdTaskRunner : Runnable {
    /**
     * 0 comes from the ServiceCallback constructor and 1 from the G_2 constructor. run sends any
     * value other than 0 down the second branch.
     */
    private val kind: Int
    private val first: Any
    private val context: Context
    private val extra: Any

    constructor(first: ServiceCallback, context: Context, extra: ResultState.Error) {
        this.kind = 0
        this.first = first
        this.context = context
        this.extra = extra
    }

    constructor(first: G_2, extra: InAppPurchaseUtils.BillingClientVersion, context: Context) {
        this.kind = 1
        this.first = first
        this.extra = extra
        this.context = context
    }

    override fun run(): Unit {
        when (kind) {
            // The casts hold only because each constructor stores matching types, so the two
            // constructors and these branches must change together.
            0 -> ServiceTask.b(first as ServiceCallback, context, extra as ResultState.Error)
            else -> InAppPurchaseAutoLogger.a(first as G_2, extra as InAppPurchaseUtils.BillingClientVersion, context)
        }
    }
}
