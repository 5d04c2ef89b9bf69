/*
 * Runs the wrapped click action only when at least one second has passed since the last accepted
 * click, keeping that time in a Ref.LongRef that every handler built with the same ref shares.
 */
package app.di

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class ClickHandler(
    private val clickTimer: Ref.LongRef,
    private val clickAction: (View) -> (Unit)
) : View.OnClickListener {

    override fun onClick(v: View) {
        // ignore clicks that come within one second of the last accepted one
        if ((SystemClock.elapsedRealtime() - clickTimer.element) < 1000) {
            return
        } else {
            clickTimer.element = SystemClock.elapsedRealtime()
        }

        clickAction(v)
    }
}
