/*
 * Clears the repository's stored result so a read after a new request can't return the previous
 * answer.
 */
package app.flow

import galtavio.response.AdDescriptionRepository

/** Posted by AdDescriptionRepository.request (kind 1) when a request starts: the previous result is dropped. */
class MultiStateAction(private val repository: AdDescriptionRepository, private val kind: Int) : () -> Unit {
    override fun invoke() {
        repository.result = null
    }
}
