/*
 * Overwrites every column of an existing AdItemDto row, found by its appId, through Room's update
 * adapter: createQuery supplies the SQL, and bind fills the placeholders for each entity before
 * the update runs. Indexes 1 to 47 fill the SET list in the same order as the insert adapter's
 * column list, and index 48 supplies the WHERE key. If no row has that appId, the statement
 * changes nothing rather than adding a row; rows are created by the insert adapter.
 */
package com.tnkfactory.ad.repository.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tnkfactory.ad.repository.db.entity.AdItemDto;

/**
 * Keeps no fields; the shared statement is owned by the RoomDatabase given to the constructor and
 * reused between calls.
 */
public final class AdItemDtoUpdateAdapter extends EntityDeletionOrUpdateAdapter<AdItemDto> {
    public AdItemDtoUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, AdItemDto adItemDto) {
        // appId is written into its own column as well as the WHERE clause at index 48; both come
        // from the same getter, so the row keeps its key, e.g. an entity with appId 42 binds 42 at
        // 1 and at 48 and rewrites row 42 in place.
        statement.bindLong(1, adItemDto.getAppId());
        statement.bindLong(2, adItemDto.getActionId());
        statement.bindLong(3, adItemDto.getAdType());
        // A null string goes through bindNull because bindString does not accept null; the column
        // then becomes NULL in the updated row, so a field left null in the entity clears any
        // earlier stored value.
        if (adItemDto.getAdid_yn() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, adItemDto.getAdid_yn());
        }
        if (adItemDto.getTitle() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, adItemDto.getTitle());
        }
        if (adItemDto.getApp_pkg() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, adItemDto.getApp_pkg());
        }
        if (adItemDto.getCmpn_desc() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, adItemDto.getCmpn_desc());
        }
        // The order of these binds must match the SET list exactly, since placeholders are filled
        // by position and a swap would store values in the wrong columns.
        statement.bindLong(8, adItemDto.getCampaignType());
        if (adItemDto.getCorp_desc() == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, adItemDto.getCorp_desc());
        }
        if (adItemDto.getDetailYn() == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, adItemDto.getDetailYn());
        }
        statement.bindLong(11, adItemDto.getFilterId());
        if (adItemDto.getGoods_no() == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, adItemDto.getGoods_no());
        }
        statement.bindLong(13, adItemDto.getIa_or1_cnt());
        statement.bindLong(14, adItemDto.getIa_or2_cnt());
        if (adItemDto.getIconUrl() == null) {
            statement.bindNull(15);
        } else {
            statement.bindString(15, adItemDto.getIconUrl());
        }
        if (adItemDto.getImgUrl() == null) {
            statement.bindNull(16);
        } else {
            statement.bindString(16, adItemDto.getImgUrl());
        }
        if (adItemDto.getInst_apps_and() == null) {
            statement.bindNull(17);
        } else {
            statement.bindString(17, adItemDto.getInst_apps_and());
        }
        if (adItemDto.getInst_apps_not() == null) {
            statement.bindNull(18);
        } else {
            statement.bindString(18, adItemDto.getInst_apps_not());
        }
        if (adItemDto.getInst_apps_or1() == null) {
            statement.bindNull(19);
        } else {
            statement.bindString(19, adItemDto.getInst_apps_or1());
        }
        if (adItemDto.getInst_apps_or2() == null) {
            statement.bindNull(20);
        } else {
            statement.bindString(20, adItemDto.getInst_apps_or2());
        }
        statement.bindLong(21, adItemDto.getLayout_id());
        if (adItemDto.getLike_yn() == null) {
            statement.bindNull(22);
        } else {
            statement.bindString(22, adItemDto.getLike_yn());
        }
        // Boolean flags are stored as 1 for true and 0 for false, so multiYn true binds 1 at index
        // 23.
        statement.bindLong(23, adItemDto.getMultiYn() ? 1 : 0);
        statement.bindLong(24, adItemDto.getMulti_join_yn() ? 1 : 0);
        if (adItemDto.getHideInstalled() == null) {
            statement.bindNull(25);
        } else {
            statement.bindString(25, adItemDto.getHideInstalled());
        }
        statement.bindLong(26, adItemDto.getOrg_pnt_amt());
        statement.bindLong(27, adItemDto.getOrg_price());
        if (adItemDto.getOsType() == null) {
            statement.bindNull(28);
        } else {
            statement.bindString(28, adItemDto.getOsType());
        }
        statement.bindLong(29, adItemDto.getPointAmount());
        if (adItemDto.getPointUnit() == null) {
            statement.bindNull(30);
        } else {
            statement.bindString(30, adItemDto.getPointUnit());
        }
        statement.bindLong(31, adItemDto.getPrd_price());
        if (adItemDto.getWebview_yn() == null) {
            statement.bindNull(32);
        } else {
            statement.bindString(32, adItemDto.getWebview_yn());
        }
        if (adItemDto.getClickUrl() == null) {
            statement.bindNull(33);
        } else {
            statement.bindString(33, adItemDto.getClickUrl());
        }
        if (adItemDto.getApp_desc() == null) {
            statement.bindNull(34);
        } else {
            statement.bindString(34, adItemDto.getApp_desc());
        }
        if (adItemDto.getActn_desc() == null) {
            statement.bindNull(35);
        } else {
            statement.bindString(35, adItemDto.getActn_desc());
        }
        if (adItemDto.getApp_nm() == null) {
            statement.bindNull(36);
        } else {
            statement.bindString(36, adItemDto.getApp_nm());
        }
        if (adItemDto.getPayYn() == null) {
            statement.bindNull(37);
        } else {
            statement.bindString(37, adItemDto.getPayYn());
        }
        statement.bindLong(38, adItemDto.getCnts_skip());
        statement.bindLong(39, adItemDto.getCnts_type());
        if (adItemDto.getCheckUrl() == null) {
            statement.bindNull(40);
        } else {
            statement.bindString(40, adItemDto.getCheckUrl());
        }
        statement.bindLong(41, adItemDto.getPay_dt());
        statement.bindLong(42, adItemDto.getPay_cnt());
        statement.bindLong(43, adItemDto.getCmpn_cnt());
        if (adItemDto.getValid_lbl() == null) {
            statement.bindNull(44);
        } else {
            statement.bindString(44, adItemDto.getValid_lbl());
        }
        // onError and dayLimited use the same 1/0 encoding, which has to agree with the insert
        // adapter so both write rows the same way.
        statement.bindLong(45, adItemDto.getOnError() ? 1 : 0);
        statement.bindLong(46, adItemDto.getDayLimited() ? 1 : 0);
        // orderNumber is the last SET value; a new column must be added before the WHERE clause
        // both in the query and here, which moves the appId key from index 48 to 49.
        statement.bindLong(47, adItemDto.getOrderNumber());
        // key for the WHERE clause
        statement.bindLong(48, adItemDto.getAppId());
    }

    @Override
    public final String createQuery() {
        // UPDATE OR REPLACE means that if the new values break a unique constraint, the
        // conflicting rows are deleted so the update can finish, rather than the statement
        // aborting.
        return "UPDATE OR REPLACE `AdItemDto` SET `appId` = ?,`actionId` = ?,`adType` = ?,`adid_yn` = ?,`title` = ?,`app_pkg` = ?,`cmpn_desc` = ?,`campaignType` = ?,`corp_desc` = ?,`detailYn` = ?,`filterId` = ?,`goods_no` = ?,`ia_or1_cnt` = ?,`ia_or2_cnt` = ?,`iconUrl` = ?,`imgUrl` = ?,`inst_apps_and` = ?,`inst_apps_not` = ?,`inst_apps_or1` = ?,`inst_apps_or2` = ?,`layout_id` = ?,`like_yn` = ?,`multiYn` = ?,`multi_join_yn` = ?,`hideInstalled` = ?,`org_pnt_amt` = ?,`org_price` = ?,`osType` = ?,`pointAmount` = ?,`pointUnit` = ?,`prd_price` = ?,`webview_yn` = ?,`clickUrl` = ?,`app_desc` = ?,`actn_desc` = ?,`app_nm` = ?,`payYn` = ?,`cnts_skip` = ?,`cnts_type` = ?,`checkUrl` = ?,`pay_dt` = ?,`pay_cnt` = ?,`cmpn_cnt` = ?,`valid_lbl` = ?,`onError` = ?,`dayLimited` = ?,`orderNumber` = ? WHERE `appId` = ?";
    }
}
