/*
 * A Runnable holding three untyped arguments and an action code; run() casts the arguments
 * according to the code. Code 0 hands a ContainerRunnable built from the Runnable and the Task to
 * the SerialExecutor's executor, code 1 calls S_2.a with fields of its arguments, and every other
 * code calls the billing wrapper's c. A cast fails with ClassCastException if the arguments do not
 * match the code.
 */
package app.ui.runner

import androidx.fragment.app.S_2
import androidx.fragment.app.b0_2
import androidx.fragment.app.f_2
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapperV5V7
import com.facebook.appevents.iap.InAppPurchaseUtils

class CompositeRunnable(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val action: Int,
) : Runnable {
    /**
     * Stores callback in second and productType in third, matching the order in which the else
     * branch reads them back.
     */
    constructor(
        wrapper: InAppPurchaseBillingClientWrapperV5V7?,
        productType: InAppPurchaseUtils.IAPProductType?,
        callback: Runnable?
    ) : this(wrapper, callback, productType, 2)

    override fun run() {
        when (action) {
            0 -> {
                val b = first as SerialExecutor
                val c = second as Runnable
                val d = third as Task
                b.executor.execute(ContainerRunnable(0, c, d))
            }
            1 -> {
                val c = first as b0_2.c_2
                val d = second as b0_2.c_2
                val e = third as f_2.g_2
                S_2.a(c.c, d.c, e.o, e.n, false)
            }
            else -> InAppPurchaseBillingClientWrapperV5V7.c(
                first as InAppPurchaseBillingClientWrapperV5V7,
                third as InAppPurchaseUtils.IAPProductType?,
                second as Runnable?
            )
        }
    }
}
