/*
 * On any error, empties the repository's backing join-multi list and passes it to joinMultiList.k.
 */
package com.tnkfactory.ad.action

import com.tnkfactory.ad.TnkError
import com.tnkfactory.ad.off.TnkOffRepository

class JoinMultiListClearer(
    private val repository: TnkOffRepository
) : (TnkError) -> Unit {
    override fun invoke(p1: TnkError) {
        repository._joinMultiList.clear()
        repository.joinMultiList.k(repository._joinMultiList)
    }
}
