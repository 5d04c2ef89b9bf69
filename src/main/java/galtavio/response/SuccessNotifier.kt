/*
 * Stores the data on the repository before calling back with null, so the callback can already
 * read the result.
 */
package galtavio.response

/** Posted by AdDescriptionRepository.succeed: stores the parsed data and tells the callback there was no error. */
class SuccessNotifier(
    private val repository: AdDescriptionRepository,
    private val data: Any?,
    private val callback: (Any?) -> Unit,
) : () -> Unit {
    override fun invoke() {
        repository.result = data
        callback(null)
    }
}
