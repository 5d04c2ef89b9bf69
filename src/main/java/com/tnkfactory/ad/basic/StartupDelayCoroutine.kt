/*
 * The wait does not block, and if the coroutine is cancelled during the delay, the StartupWork
 * call never happens.
 */
package com.tnkfactory.ad.basic

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// 1초 대기 후 메인 스레드에서 실행
suspend fun CoroutineScope.StartupDelayCoroutine() {
    delay(1000)
    withContext(Dispatchers.Main) {
        StartupWork()
    }
}
