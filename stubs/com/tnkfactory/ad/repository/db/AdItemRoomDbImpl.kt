// Stand-in for the TNK SDK's Room database (missing core); Room finds AdItemRoomDbImpl_Impl by name.
package com.tnkfactory.ad.repository.db

import androidx.room.RoomDatabase
import com.tnkfactory.ad.repository.db.dao.AdItemDao

abstract class AdItemRoomDbImpl : RoomDatabase() {
    abstract fun adItemDao(): AdItemDao
}
