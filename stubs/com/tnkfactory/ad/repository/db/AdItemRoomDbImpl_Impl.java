// Stand-in for the Room-generated database class of the TNK SDK (missing): the open helper over AdItemDbOpenDelegate.
package com.tnkfactory.ad.repository.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import com.tnkfactory.ad.repository.db.dao.AdItemDao;
import com.tnkfactory.ad.repository.db.dao.AdItemDao_Impl;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AdItemRoomDbImpl_Impl extends AdItemRoomDbImpl {
    private volatile AdItemDao adItemDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        RoomOpenHelper helper = new RoomOpenHelper(config, new AdItemDbOpenDelegate(this),
                "431d02edf4ee29112d4f481aeead0471", "431d02edf4ee29112d4f481aeead0471");
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(helper).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0), "AdItemDto");
    }

    /**
     * This stub only runs the DELETE, while a clearAllTables that Room generates first checks that
     * it is called off the main thread and runs the delete inside a transaction.
     */
    @Override
    public void clearAllTables() {
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `AdItemDto`");
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        Map<Class<?>, List<Class<?>>> map = new HashMap<>();
        map.put(AdItemDao.class, AdItemDao_Impl.getRequiredConverters());
        return map;
    }

    @Override
    public AdItemDao adItemDao() {
        if (adItemDao == null) {
            synchronized (this) {
                if (adItemDao == null) adItemDao = new AdItemDao_Impl(this);
            }
        }
        return adItemDao;
    }

    // What the generated delegate reaches on its database
    static List<? extends RoomDatabase.Callback> callbacksForDrop(AdItemRoomDbImpl_Impl db) { return db.mCallbacks; }
    static List<? extends RoomDatabase.Callback> callbacksForDropCount(AdItemRoomDbImpl_Impl db) { return db.mCallbacks; }
    static List<? extends RoomDatabase.Callback> callbacksForDropItem(AdItemRoomDbImpl_Impl db) { return db.mCallbacks; }
    static List<? extends RoomDatabase.Callback> callbacksForCreate(AdItemRoomDbImpl_Impl db) { return db.mCallbacks; }
    static List<? extends RoomDatabase.Callback> callbacksForCreateCount(AdItemRoomDbImpl_Impl db) { return db.mCallbacks; }
    static List<? extends RoomDatabase.Callback> callbacksForCreateItem(AdItemRoomDbImpl_Impl db) { return db.mCallbacks; }
    static List<? extends RoomDatabase.Callback> callbacksForOpen(AdItemRoomDbImpl_Impl db) { return db.mCallbacks; }
    static List<? extends RoomDatabase.Callback> callbacksForOpenCount(AdItemRoomDbImpl_Impl db) { return db.mCallbacks; }
    static List<? extends RoomDatabase.Callback> callbacksForOpenItem(AdItemRoomDbImpl_Impl db) { return db.mCallbacks; }
    static void setDatabase(AdItemRoomDbImpl_Impl db, SupportSQLiteDatabase sqlite) { db.mDatabase = sqlite; }
    static void initInvalidationTracker(AdItemRoomDbImpl_Impl db, SupportSQLiteDatabase sqlite) { db.internalInitInvalidationTracker(sqlite); }
}
