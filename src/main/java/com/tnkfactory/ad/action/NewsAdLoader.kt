/*
 * Builds the repository's news ad request and executes it.
 */
package com.tnkfactory.ad.action

import com.tnkfactory.ad.off.TnkOffRepository

class NewsAdLoader(
    private val repository: TnkOffRepository
) {
    suspend fun load() {
        repository.loadNewsAdData().execute()
    }
}
