/*
 * Handles a join failure by setting a flag on the ad item according to the error code, then
 * reports the error to the listener on the main thread through the handler's lifecycle scope.
 */
package com.tnkfactory.ad.action

import androidx.lifecycle.lifecycleScope
import com.tnkfactory.ad.TnkError
import com.tnkfactory.ad.off.AdEventHandler
import com.tnkfactory.ad.off.AdEventListener
import com.tnkfactory.ad.off.data.AdListVo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class JoinErrorHandler(
    private val handler: AdEventHandler,
    private val vo: AdListVo,
    private val listener: AdEventListener,
) : Function1<TnkError, Unit> {
    override fun invoke(me: TnkError) {
        // Codes 6 to 11 and codes above 12 change no flag; only the report below runs.
        when {
            me.code == 12 -> {
                vo.setDayLimited(true)  // 일일 참여 제한
            }

            me.code < 6 -> {
                vo.setOnError(true)  // 오류 발생
            }

            else -> {}
        }

        handler.lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            ErrorReportCoroutine(listener, me)
        }
    }
}
