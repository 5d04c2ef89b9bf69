/*
 * Shared statement deleting rows whose appId matches; unlike the entity delete adapter, callers
 * must bind index 1 themselves after acquiring it.
 */
package com.tnkfactory.ad.repository.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class AdItemDtoDeleteByAppIdAdapter extends SharedSQLiteStatement {
    public AdItemDtoDeleteByAppIdAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM adItemDto WHERE appId = ?";
    }
}
