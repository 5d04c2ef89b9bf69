/*
 * Builds an in-memory AdItemRoomDbImpl with main-thread queries allowed, so DAO calls can run
 * directly on the test thread. It then stores three ads under two filter ids and checks lookup,
 * filtering, update, delete and listing; closing the database discards everything.
 */
package com.tnkfactory.ad

import androidx.room.Room
import com.tnkfactory.ad.repository.db.AdItemRoomDbImpl
import com.tnkfactory.ad.repository.db.entity.AdItemDto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** TNK's stored ads: the generated DAO keeps rows by appId, filters by filterId, updates and deletes by key. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AdItemDaoTest {
    @Test
    fun storesFindsFiltersUpdatesAndDeletesAds() {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AdItemRoomDbImpl::class.java).allowMainThreadQueries().build()
        val dao = db.adItemDao()
        fun ad(id: Long, filter: Int) = AdItemDto().apply { appId = id; filterId = filter; title = "ad $id"; multiYn = true }
        dao.insertAll(ad(1, 7), ad(2, 8), ad(3, 7))
        // Filter 7 matches ads 1 and 3, returned in that order. getAll is sorted below before it
        // is compared.
        assertEquals(listOf(1L, 3L), dao.loadAllByFilter(7).map { it.appId })
        assertEquals(true, dao.findByAppId(2)!!.multiYn)
        // update replaces the row whose appId is 2, here also moving it to filter 7.
        dao.update(ad(2, 7).apply { title = "changed" })
        assertEquals("changed", dao.findByAppId(2)!!.title)
        // deleteByUserId is passed the appId 1, and that row is gone afterwards.
        dao.deleteByUserId(1)
        assertNull(dao.findByAppId(1))
        assertEquals(listOf(2L, 3L), dao.getAll().map { it.appId }.sorted())
        db.close()
    }
}
