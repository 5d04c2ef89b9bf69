/*
 * Replaces the backing join-multi list with the given list and passes it to joinMultiList.k; an
 * argument that is not an ArrayList fails the cast.
 */
package com.tnkfactory.ad.action

import com.tnkfactory.ad.off.TnkOffRepository

class JoinMultiListUpdater(
    private val repository: TnkOffRepository
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val newList = (p1 as ArrayList<String>)
        repository._joinMultiList.clear()
        repository._joinMultiList.addAll(newList)
        repository.joinMultiList.k(repository._joinMultiList)
    }
}
