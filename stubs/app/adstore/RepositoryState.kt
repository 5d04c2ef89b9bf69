// Stands in for the GaltaVio SDK's request stores (app.adstore): each one's state.data is what its repository's last request delivered.
package app.adstore

import galtavio.response.AdDescriptionRepository
import galtavio.response.AdItemListParser
import galtavio.response.AdRequestLoader

class RepositoryState(private val repository: AdDescriptionRepository) {
    var data: Any?
        get() = repository.result
        set(value) { repository.result = value }
}

/** The ad list of the last list request. */
object AdListRepository {
    @JvmField val state = RepositoryState(AdItemListParser)
}

/** The wall config (the server's init answer) once loaded. */
object WallConfigRepository {
    @JvmField val state = RepositoryState(AdRequestLoader)
}
