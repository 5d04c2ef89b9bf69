// Stand-in for the TNK SDK's Room DAO interface (missing core): the calls AdItemDao_Impl implements.
package com.tnkfactory.ad.repository.db.dao

import com.tnkfactory.ad.repository.db.entity.AdItemDto

interface AdItemDao {
    fun insertAll(vararg ads: AdItemDto)
    fun delete(adItem: AdItemDto)
    fun update(adItem: AdItemDto)
    fun deleteAll()
    fun deleteByUserId(appId: Long)
    fun loadAllByFilter(filterId: Int): List<AdItemDto>
    fun findByAppId(appId: Long): AdItemDto?
    fun getAll(): List<AdItemDto>
}
