/*
 * Defines the Room schema for a single `AdItemDto` table and the open-time hooks for it. Room
 * calls `createAllTables` on a fresh file to build the table and stamp the identity hash. It calls
 * `onPreMigrate`, then the migrations, then `onValidateSchema` when the stored version differs. It
 * calls `onOpen` on every open. Each hook works on the passed `SupportSQLiteDatabase` and reaches
 * the owning database instance through static accessors on `AdItemRoomDbImpl_Impl`.
 */
package com.tnkfactory.ad.repository.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Table shape lives in three places: the CREATE statement, the 47 expected columns in
 * `onValidateSchema`, and the hash row. All three must change together, or validation fails on the
 * next open.
 */
public final class AdItemDbOpenDelegate extends RoomOpenHelper.Delegate {

    /**
     * The owning database instance. Every callback list and the live-database handle are read or
     * set through static accessors that take this object.
     */
    public final AdItemRoomDbImpl_Impl database;

    public AdItemDbOpenDelegate(AdItemRoomDbImpl_Impl adItemRoomDbImpl_Impl) {
        // The value 4 is the schema version reported to `RoomOpenHelper`. A database file stored
        // with a different version triggers the pre-migrate, migrate and validate path rather than
        // `createAllTables`.
        super(4);
        this.database = adItemRoomDbImpl_Impl;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase supportSQLiteDatabaseArg) {
        // Every column is NOT NULL and `appId` alone is the primary key. This must match the
        // `TableInfo` built in `onValidateSchema`, including column types and the primary-key
        // position.
        supportSQLiteDatabaseArg.execSQL("CREATE TABLE IF NOT EXISTS `AdItemDto` (`appId` INTEGER NOT NULL, `actionId` INTEGER NOT NULL, `adType` INTEGER NOT NULL, `adid_yn` TEXT NOT NULL, `title` TEXT NOT NULL, `app_pkg` TEXT NOT NULL, `cmpn_desc` TEXT NOT NULL, `campaignType` INTEGER NOT NULL, `corp_desc` TEXT NOT NULL, `detailYn` TEXT NOT NULL, `filterId` INTEGER NOT NULL, `goods_no` TEXT NOT NULL, `ia_or1_cnt` INTEGER NOT NULL, `ia_or2_cnt` INTEGER NOT NULL, `iconUrl` TEXT NOT NULL, `imgUrl` TEXT NOT NULL, `inst_apps_and` TEXT NOT NULL, `inst_apps_not` TEXT NOT NULL, `inst_apps_or1` TEXT NOT NULL, `inst_apps_or2` TEXT NOT NULL, `layout_id` INTEGER NOT NULL, `like_yn` TEXT NOT NULL, `multiYn` INTEGER NOT NULL, `multi_join_yn` INTEGER NOT NULL, `hideInstalled` TEXT NOT NULL, `org_pnt_amt` INTEGER NOT NULL, `org_price` INTEGER NOT NULL, `osType` TEXT NOT NULL, `pointAmount` INTEGER NOT NULL, `pointUnit` TEXT NOT NULL, `prd_price` INTEGER NOT NULL, `webview_yn` TEXT NOT NULL, `clickUrl` TEXT NOT NULL, `app_desc` TEXT NOT NULL, `actn_desc` TEXT NOT NULL, `app_nm` TEXT NOT NULL, `payYn` TEXT NOT NULL, `cnts_skip` INTEGER NOT NULL, `cnts_type` INTEGER NOT NULL, `checkUrl` TEXT NOT NULL, `pay_dt` INTEGER NOT NULL, `pay_cnt` INTEGER NOT NULL, `cmpn_cnt` INTEGER NOT NULL, `valid_lbl` TEXT NOT NULL, `onError` INTEGER NOT NULL, `dayLimited` INTEGER NOT NULL, `orderNumber` INTEGER NOT NULL, PRIMARY KEY(`appId`))");
        // `IF NOT EXISTS` lets this run against a file that already has the metadata table without
        // failing.
        supportSQLiteDatabaseArg.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // `INSERT OR REPLACE` on fixed id 42 keeps exactly one hash row. Room compares this stored
        // hash with its own on later opens, so the literal must stay in step with the schema.
        supportSQLiteDatabaseArg.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '431d02edf4ee29112d4f481aeead0471')");
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabaseArg) {
        // Only the entity table is dropped here; `room_master_table` is left in place.
        supportSQLiteDatabaseArg.execSQL("DROP TABLE IF EXISTS `AdItemDto`");
        // The callback list may be null when none were registered, so the size is read only after
        // this check.
        if (AdItemRoomDbImpl_Impl.callbacksForDrop(this.database) != null) {
            int size = AdItemRoomDbImpl_Impl.callbacksForDropCount(this.database).size();
            for (int callbackIndex = 0; callbackIndex < size; callbackIndex++) {
                // Null check on each registered callback
                ((RoomDatabase.Callback) AdItemRoomDbImpl_Impl.callbacksForDropItem(this.database).get(callbackIndex)).getClass();
            }
        }
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase supportSQLiteDatabaseArg) {
        // Same null guard as in `dropAllTables`, for the callbacks registered for creation.
        if (AdItemRoomDbImpl_Impl.callbacksForCreate(this.database) != null) {
            int size = AdItemRoomDbImpl_Impl.callbacksForCreateCount(this.database).size();
            for (int callbackIndex = 0; callbackIndex < size; callbackIndex++) {
                // Null check on each registered callback
                ((RoomDatabase.Callback) AdItemRoomDbImpl_Impl.callbacksForCreateItem(this.database).get(callbackIndex)).getClass();
            }
        }
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase supportSQLiteDatabaseArg) {
        // The opened database is handed to the owner first, so it holds a live handle before
        // invalidation tracking starts and before open callbacks are walked.
        AdItemRoomDbImpl_Impl.setDatabase(this.database, supportSQLiteDatabaseArg);
        // Sets up change tracking on this connection so that observers of `AdItemDto` can be told
        // when it changes.
        AdItemRoomDbImpl_Impl.initInvalidationTracker(this.database, supportSQLiteDatabaseArg);
        if (AdItemRoomDbImpl_Impl.callbacksForOpen(this.database) != null) {
            int size = AdItemRoomDbImpl_Impl.callbacksForOpenCount(this.database).size();
            for (int callbackIndex = 0; callbackIndex < size; callbackIndex++) {
                // Null check on each registered callback
                ((RoomDatabase.Callback) AdItemRoomDbImpl_Impl.callbacksForOpenItem(this.database).get(callbackIndex)).getClass();
            }
        }
    }

    /**
     * Nothing is needed after migration because `onValidateSchema` runs separately to check the
     * result.
     */
    @Override
    public final void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabaseArg) {
    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabaseArg) {
        ArrayList arrayList = new ArrayList();
        // Lists every trigger in the file, whatever table it belongs to.
        Cursor cursorQuery = supportSQLiteDatabaseArg.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        // The cursor is drained into a list and closed in `finally` before any DROP runs. No
        // statement executes while the query is open, and the cursor is still released if reading
        // throws.
        try {
            while (cursorQuery.moveToNext()) {
                arrayList.add(cursorQuery.getString(0));
            }
        } finally {
            cursorQuery.close();
        }
        for (String triggerName : (ArrayList<String>) arrayList) {
            // Only triggers with this prefix are dropped; other triggers survive migration. With
            // no matching names, the loop does nothing.
            if (triggerName.startsWith("room_fts_content_sync_")) {
                // `IF EXISTS` keeps the drop from failing if the trigger is already gone.
                supportSQLiteDatabaseArg.execSQL("DROP TRIGGER IF EXISTS ".concat(triggerName));
            }
        }
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabaseArg) {
        // The capacity of 47 equals the number of columns added below.
        HashMap expectedColumns = new HashMap(47);
        // The fourth argument is the primary-key position: 1 for `appId`, 0 for every other
        // column. This matches `PRIMARY KEY(appId)` in `createAllTables`.
        expectedColumns.put("appId", new TableInfo.Column("appId", "INTEGER", true, 1, null, 1));
        expectedColumns.put("actionId", new TableInfo.Column("actionId", "INTEGER", true, 0, null, 1));
        expectedColumns.put("adType", new TableInfo.Column("adType", "INTEGER", true, 0, null, 1));
        expectedColumns.put("adid_yn", new TableInfo.Column("adid_yn", "TEXT", true, 0, null, 1));
        expectedColumns.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        expectedColumns.put("app_pkg", new TableInfo.Column("app_pkg", "TEXT", true, 0, null, 1));
        expectedColumns.put("cmpn_desc", new TableInfo.Column("cmpn_desc", "TEXT", true, 0, null, 1));
        expectedColumns.put("campaignType", new TableInfo.Column("campaignType", "INTEGER", true, 0, null, 1));
        expectedColumns.put("corp_desc", new TableInfo.Column("corp_desc", "TEXT", true, 0, null, 1));
        expectedColumns.put("detailYn", new TableInfo.Column("detailYn", "TEXT", true, 0, null, 1));
        expectedColumns.put("filterId", new TableInfo.Column("filterId", "INTEGER", true, 0, null, 1));
        expectedColumns.put("goods_no", new TableInfo.Column("goods_no", "TEXT", true, 0, null, 1));
        expectedColumns.put("ia_or1_cnt", new TableInfo.Column("ia_or1_cnt", "INTEGER", true, 0, null, 1));
        expectedColumns.put("ia_or2_cnt", new TableInfo.Column("ia_or2_cnt", "INTEGER", true, 0, null, 1));
        expectedColumns.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", true, 0, null, 1));
        expectedColumns.put("imgUrl", new TableInfo.Column("imgUrl", "TEXT", true, 0, null, 1));
        expectedColumns.put("inst_apps_and", new TableInfo.Column("inst_apps_and", "TEXT", true, 0, null, 1));
        expectedColumns.put("inst_apps_not", new TableInfo.Column("inst_apps_not", "TEXT", true, 0, null, 1));
        expectedColumns.put("inst_apps_or1", new TableInfo.Column("inst_apps_or1", "TEXT", true, 0, null, 1));
        expectedColumns.put("inst_apps_or2", new TableInfo.Column("inst_apps_or2", "TEXT", true, 0, null, 1));
        expectedColumns.put("layout_id", new TableInfo.Column("layout_id", "INTEGER", true, 0, null, 1));
        expectedColumns.put("like_yn", new TableInfo.Column("like_yn", "TEXT", true, 0, null, 1));
        expectedColumns.put("multiYn", new TableInfo.Column("multiYn", "INTEGER", true, 0, null, 1));
        expectedColumns.put("multi_join_yn", new TableInfo.Column("multi_join_yn", "INTEGER", true, 0, null, 1));
        expectedColumns.put("hideInstalled", new TableInfo.Column("hideInstalled", "TEXT", true, 0, null, 1));
        expectedColumns.put("org_pnt_amt", new TableInfo.Column("org_pnt_amt", "INTEGER", true, 0, null, 1));
        expectedColumns.put("org_price", new TableInfo.Column("org_price", "INTEGER", true, 0, null, 1));
        expectedColumns.put("osType", new TableInfo.Column("osType", "TEXT", true, 0, null, 1));
        expectedColumns.put("pointAmount", new TableInfo.Column("pointAmount", "INTEGER", true, 0, null, 1));
        expectedColumns.put("pointUnit", new TableInfo.Column("pointUnit", "TEXT", true, 0, null, 1));
        expectedColumns.put("prd_price", new TableInfo.Column("prd_price", "INTEGER", true, 0, null, 1));
        expectedColumns.put("webview_yn", new TableInfo.Column("webview_yn", "TEXT", true, 0, null, 1));
        expectedColumns.put("clickUrl", new TableInfo.Column("clickUrl", "TEXT", true, 0, null, 1));
        expectedColumns.put("app_desc", new TableInfo.Column("app_desc", "TEXT", true, 0, null, 1));
        expectedColumns.put("actn_desc", new TableInfo.Column("actn_desc", "TEXT", true, 0, null, 1));
        expectedColumns.put("app_nm", new TableInfo.Column("app_nm", "TEXT", true, 0, null, 1));
        expectedColumns.put("payYn", new TableInfo.Column("payYn", "TEXT", true, 0, null, 1));
        expectedColumns.put("cnts_skip", new TableInfo.Column("cnts_skip", "INTEGER", true, 0, null, 1));
        expectedColumns.put("cnts_type", new TableInfo.Column("cnts_type", "INTEGER", true, 0, null, 1));
        expectedColumns.put("checkUrl", new TableInfo.Column("checkUrl", "TEXT", true, 0, null, 1));
        expectedColumns.put("pay_dt", new TableInfo.Column("pay_dt", "INTEGER", true, 0, null, 1));
        expectedColumns.put("pay_cnt", new TableInfo.Column("pay_cnt", "INTEGER", true, 0, null, 1));
        expectedColumns.put("cmpn_cnt", new TableInfo.Column("cmpn_cnt", "INTEGER", true, 0, null, 1));
        expectedColumns.put("valid_lbl", new TableInfo.Column("valid_lbl", "TEXT", true, 0, null, 1));
        expectedColumns.put("onError", new TableInfo.Column("onError", "INTEGER", true, 0, null, 1));
        expectedColumns.put("dayLimited", new TableInfo.Column("dayLimited", "INTEGER", true, 0, null, 1));
        expectedColumns.put("orderNumber", new TableInfo.Column("orderNumber", "INTEGER", true, 0, null, 1));
        // These two empty sets are the expected foreign keys and indices. A live table that
        // carries any index or foreign key therefore fails validation.
        HashSet hashSet = new HashSet(0);
        HashSet hashSet2 = new HashSet(0);
        TableInfo expectedTableInfo = new TableInfo("AdItemDto", expectedColumns, hashSet, hashSet2);
        // The live table as Room reads it: columns, foreign keys and indices.
        TableInfo foundTableInfo = TableInfo.read(supportSQLiteDatabaseArg, "AdItemDto");
        // Equality compares the table name, the column map, foreign keys and indices. For example,
        // a live table missing `orderNumber` has 46 columns, and the result is invalid.
        if (expectedTableInfo.equals(foundTableInfo)) {
            // A valid result carries no message.
            return new RoomOpenHelper.ValidationResult(true, null);
        }
        // The message names the entity class and prints the expected and found table descriptions
        // one after the other, so a mismatched column can be spotted by comparing the two dumps.
        return new RoomOpenHelper.ValidationResult(false, "AdItemDto(com.tnkfactory.ad.repository.db.entity.AdItemDto).\n Expected:\n" + expectedTableInfo + "\n Found:\n" + foundTableInfo);
    }
}
