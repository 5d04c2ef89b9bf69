/*
 * Deletes the AdItemDto row whose appId matches the given entity, with Room taking the SQL from
 * createQuery and calling bind once per entity.
 */
package com.tnkfactory.ad.repository.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tnkfactory.ad.repository.db.entity.AdItemDto;

public final class AdItemDtoDeleteAdapter extends EntityDeletionOrUpdateAdapter<AdItemDto> {
    public AdItemDtoDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, AdItemDto adItemDto) {
        // Only appId is read here, so the other fields of the entity do not affect which row goes.
        statement.bindLong(1, adItemDto.getAppId());
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `AdItemDto` WHERE `appId` = ?";
    }
}
