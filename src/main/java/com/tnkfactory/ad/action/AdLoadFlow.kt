package com.tnkfactory.ad.action

import com.tnkfactory.ad.off.TnkOffRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AdLoadFlow(
    private val repository: TnkOffRepository
) {
    // News ads are loaded first; the main ad data is requested once that job has finished.
    suspend fun run(scope: CoroutineScope): com.tnkfactory.ad.rwd.data.ResultState<*> {
        // join() suspends until the news load ends, so loadAdData never overlaps it.
        scope.launch {
            NewsAdLoader(repository).load()
        }.join()
        return repository.loadAdData()
    }
}
