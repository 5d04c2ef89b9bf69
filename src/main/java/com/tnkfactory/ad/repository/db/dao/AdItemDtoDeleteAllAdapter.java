/*
 * Shared, reusable statement that empties the adItemDto table; it has no parameters, so callers
 * just acquire, execute and release it.
 */
package com.tnkfactory.ad.repository.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class AdItemDtoDeleteAllAdapter extends SharedSQLiteStatement {
    public AdItemDtoDeleteAllAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM adItemDto";
    }
}
