/*
 * Stores AdItemDto objects in the adItemDto table of a RoomDatabase and reads them back, as the
 * implementation of AdItemDao. Each write (insert, delete, update, delete all, delete by appId)
 * runs inside its own database transaction and hands the SQL work to one of five adapters built
 * once in the constructor, all sharing the same database handle. Each read builds a
 * RoomSQLiteQuery, runs it through the database to get a Cursor, looks up every column index by
 * name once, then copies each row field by field into a fresh AdItemDto. Every method first
 * asserts it is not running under a suspending transaction, and frees its cursor, statement or
 * transaction in a finally block, so an exception part way through still cleans up.
 */
package com.tnkfactory.ad.repository.db.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.tnkfactory.ad.repository.db.entity.AdItemDto;

import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps no mutable state: the only fields are final references set in the constructor, so each
 * call works with its own local cursor, query or borrowed statement and calls do not pass data to
 * one another through the object.
 */
public final class AdItemDao_Impl implements AdItemDao {
  /**
   * The one database that every method asserts against, opens transactions on or queries; the
   * constructor also hands it to each adapter, so reads and writes all go to the same database.
   */
  public final RoomDatabase __db;

  /**
   * Write helper used only by insertAll, which passes the whole varargs array to it in one call
   * inside a single transaction.
   */
  public final AdItemDtoInsertAdapter __insertAdapter;

  /**
   * Write helper used only by delete, which hands it one entity per call.
   */
  public final AdItemDtoDeleteAdapter __deleteAdapter;

  /**
   * Write helper used only by update, which hands it one entity per call.
   */
  public final AdItemDtoUpdateAdapter __updateAdapter;

  /**
   * Statement source for deleteAll; the statement is borrowed with acquire at the start of each
   * call and given back with release in that call's finally block, never kept in a field.
   */
  public final AdItemDtoDeleteAllAdapter __deleteAllAdapter;

  /**
   * Statement source for deleteByUserId; its statement has one parameter, which that method binds
   * at index 1 before each run and gives back afterwards.
   */
  public final AdItemDtoDeleteByAppIdAdapter __deleteByAppIdAdapter;

  /**
   * Builds all five adapters right away from the same database. Because the fields are final and
   * set here, every method can use its adapter with no null check, and no adapter can later be
   * swapped for one bound to another database.
   */
  public AdItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapter = new AdItemDtoInsertAdapter(__db);
    this.__deleteAdapter = new AdItemDtoDeleteAdapter(__db);
    this.__updateAdapter = new AdItemDtoUpdateAdapter(__db);
    this.__deleteAllAdapter = new AdItemDtoDeleteAllAdapter(__db);
    this.__deleteByAppIdAdapter = new AdItemDtoDeleteByAppIdAdapter(__db);
  }

  /**
   * Writes every entity in ads as one unit. If the adapter throws part way through the array,
   * setTransactionSuccessful is skipped and endTransaction rolls the whole batch back, so either
   * all rows are kept or none. An empty array still opens and commits a transaction that changes
   * nothing.
   */
  @Override
  public void insertAll(AdItemDto... ads) {
    // Throws before any database work if this thread is running under a suspending transaction it
    // does not own. This check has to come before beginTransaction so a bad call fails without
    // leaving a transaction open.
    __db.assertNotSuspendingTransaction();
    // Opens the transaction that the adapter's writes join, so the batch commits or rolls back as
    // one.
    __db.beginTransaction();
    try {
      __insertAdapter.insert(ads);
      // Flags the transaction for commit. It is only reached if the insert returned normally, and
      // it has to come before endTransaction, which decides between commit and rollback from this
      // flag.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure alike. Without it the transaction would stay open on this
      // thread and hold up later database work; on the failure path it rolls back because the
      // success flag was never set.
      __db.endTransaction();
    }
  }

  /**
   * Removes one stored row matching adItem through the delete adapter, inside its own transaction.
   * An exception from the adapter leaves the flag unset, so endTransaction rolls back and the
   * table is unchanged.
   */
  @Override
  public void delete(AdItemDto adItem) {
    // Same guard as insertAll: it fails before the transaction starts, so nothing is left open.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter does the actual delete. It runs inside the transaction begun on the line
      // above, so its change is committed only when the next line is reached.
      __deleteAdapter.handle(adItem);
      __db.setTransactionSuccessful();
    } finally {
      // Always ends the transaction: it commits if the previous step set the flag, and rolls back
      // if the adapter threw.
      __db.endTransaction();
    }
  }

  /**
   * Writes the fields of adItem over its stored row through the update adapter, inside its own
   * transaction, with the same commit-or-roll-back pattern as delete.
   */
  @Override
  public void update(AdItemDto adItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter does the update inside the open transaction. If it throws, the success flag
      // below is never set, and endTransaction undoes any partial change.
      __updateAdapter.handle(adItem);
      __db.setTransactionSuccessful();
    } finally {
      // Closes the transaction on every path, so an exception from the update cannot leave it open
      // on this thread.
      __db.endTransaction();
    }
  }

  /**
   * Empties the table with one statement. The statement is borrowed before the transaction begins
   * and given back only after the transaction has ended, so it is never returned while still part
   * of an open transaction.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Borrows the statement. The matching release is the last step in the finally block, which
    // runs whether the delete succeeds or throws.
    final SupportSQLiteStatement _stmt = __deleteAllAdapter.acquire();
    __db.beginTransaction();
    try {
      // Runs the delete. It returns the number of rows removed, which is not used, so the caller
      // cannot tell an empty table from a full one.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // Commits if the delete reached setTransactionSuccessful, and rolls back otherwise; this
      // happens before the statement is given back.
      __db.endTransaction();
      // Gives the borrowed statement back to its adapter only after the transaction is over, so
      // the next deleteAll call can acquire it again.
      __deleteAllAdapter.release(_stmt);
    }
  }

  /**
   * Deletes by the value passed as appId, which becomes the single parameter of the
   * delete-by-appId adapter's statement. The bind happens before the transaction opens, and the
   * statement is given back after the transaction closes, as in deleteAll.
   */
  @Override
  public void deleteByUserId(long appId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __deleteByAppIdAdapter.acquire();
    // SQLite numbers its parameters from 1, not 0, so index 1 is the statement's one placeholder;
    // binding at 0 would fail.
    int _argIndex = 1;
    // Binds the value as a 64-bit integer, so the full long range of appId reaches the statement
    // without narrowing.
    _stmt.bindLong(_argIndex, appId);
    __db.beginTransaction();
    try {
      // Runs the bound delete inside the transaction. A value that matches no row removes nothing
      // and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Gives the statement back after endTransaction on every path, including when the delete
      // threw.
      __deleteByAppIdAdapter.release(_stmt);
    }
  }

  /**
   * Returns every row whose filterId matches filterId, each as a new AdItemDto, in the order the
   * cursor yields them. No ORDER BY is given, so that order is whatever SQLite produces. No match
   * gives an empty list, never null. The read is not wrapped in a transaction of its own.
   */
  @Override
  public List<AdItemDto> loadAllByFilter(final int filterId) {
    // The 1 tells acquire how many parameters the query has, and it must equal the number of
    // question marks in the SQL. With a single placeholder inside IN, the test behaves like
    // filterId = ?.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM adItemDto WHERE filterId IN (?)", 1);
    int _argIndex = 1;
    // The int filterId is widened to long for binding, so 7 binds as 7L and compares equal to a
    // stored integer 7.
    _statement.bindLong(_argIndex, filterId);
    // Checked after binding but before the query runs, so a call from the wrong context fails
    // without touching the database. The acquired query is still given back because the try block
    // has not started yet? No: this assert sits outside the try, so on failure the query is not
    // released here.
    __db.assertNotSuspendingTransaction();
    // The null argument means no cancellation signal, so once started the query runs to completion
    // or fails.
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Column indexes are resolved by name once, before the loop, rather than on every row.
      // Because lookup is by name, the column order of SELECT * does not matter, but if a named
      // column is absent from the result this call throws and the finally block still closes the
      // cursor.
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfActionId = CursorUtil.getColumnIndexOrThrow(_cursor, "actionId");
      final int _cursorIndexOfAdType = CursorUtil.getColumnIndexOrThrow(_cursor, "adType");
      final int _cursorIndexOfAdidYn = CursorUtil.getColumnIndexOrThrow(_cursor, "adid_yn");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfAppPkg = CursorUtil.getColumnIndexOrThrow(_cursor, "app_pkg");
      final int _cursorIndexOfCmpnDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "cmpn_desc");
      final int _cursorIndexOfCampaignType = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignType");
      final int _cursorIndexOfCorpDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "corp_desc");
      final int _cursorIndexOfDetailYn = CursorUtil.getColumnIndexOrThrow(_cursor, "detailYn");
      final int _cursorIndexOfFilterId = CursorUtil.getColumnIndexOrThrow(_cursor, "filterId");
      final int _cursorIndexOfGoodsNo = CursorUtil.getColumnIndexOrThrow(_cursor, "goods_no");
      final int _cursorIndexOfIaOr1Cnt = CursorUtil.getColumnIndexOrThrow(_cursor, "ia_or1_cnt");
      final int _cursorIndexOfIaOr2Cnt = CursorUtil.getColumnIndexOrThrow(_cursor, "ia_or2_cnt");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
      final int _cursorIndexOfInstAppsAnd = CursorUtil.getColumnIndexOrThrow(_cursor, "inst_apps_and");
      final int _cursorIndexOfInstAppsNot = CursorUtil.getColumnIndexOrThrow(_cursor, "inst_apps_not");
      final int _cursorIndexOfInstAppsOr1 = CursorUtil.getColumnIndexOrThrow(_cursor, "inst_apps_or1");
      final int _cursorIndexOfInstAppsOr2 = CursorUtil.getColumnIndexOrThrow(_cursor, "inst_apps_or2");
      final int _cursorIndexOfLayoutId = CursorUtil.getColumnIndexOrThrow(_cursor, "layout_id");
      final int _cursorIndexOfLikeYn = CursorUtil.getColumnIndexOrThrow(_cursor, "like_yn");
      final int _cursorIndexOfMultiYn = CursorUtil.getColumnIndexOrThrow(_cursor, "multiYn");
      final int _cursorIndexOfMultiJoinYn = CursorUtil.getColumnIndexOrThrow(_cursor, "multi_join_yn");
      final int _cursorIndexOfHideInstalled = CursorUtil.getColumnIndexOrThrow(_cursor, "hideInstalled");
      final int _cursorIndexOfOrgPntAmt = CursorUtil.getColumnIndexOrThrow(_cursor, "org_pnt_amt");
      final int _cursorIndexOfOrgPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "org_price");
      final int _cursorIndexOfOsType = CursorUtil.getColumnIndexOrThrow(_cursor, "osType");
      final int _cursorIndexOfPointAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "pointAmount");
      final int _cursorIndexOfPointUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "pointUnit");
      final int _cursorIndexOfPrdPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "prd_price");
      final int _cursorIndexOfWebviewYn = CursorUtil.getColumnIndexOrThrow(_cursor, "webview_yn");
      final int _cursorIndexOfClickUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "clickUrl");
      final int _cursorIndexOfAppDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "app_desc");
      final int _cursorIndexOfActnDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "actn_desc");
      final int _cursorIndexOfAppNm = CursorUtil.getColumnIndexOrThrow(_cursor, "app_nm");
      final int _cursorIndexOfPayYn = CursorUtil.getColumnIndexOrThrow(_cursor, "payYn");
      final int _cursorIndexOfCntsSkip = CursorUtil.getColumnIndexOrThrow(_cursor, "cnts_skip");
      final int _cursorIndexOfCntsType = CursorUtil.getColumnIndexOrThrow(_cursor, "cnts_type");
      final int _cursorIndexOfCheckUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "checkUrl");
      final int _cursorIndexOfPayDt = CursorUtil.getColumnIndexOrThrow(_cursor, "pay_dt");
      final int _cursorIndexOfPayCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "pay_cnt");
      final int _cursorIndexOfCmpnCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "cmpn_cnt");
      final int _cursorIndexOfValidLbl = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_lbl");
      final int _cursorIndexOfOnError = CursorUtil.getColumnIndexOrThrow(_cursor, "onError");
      final int _cursorIndexOfDayLimited = CursorUtil.getColumnIndexOrThrow(_cursor, "dayLimited");
      final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNumber");
      // The list is created with the cursor's row count as its starting capacity, so filling it
      // does not need to grow the backing array; for zero rows it stays empty and is still
      // returned.
      final List<AdItemDto> _result = new ArrayList<AdItemDto>(_cursor.getCount());
      // A fresh cursor sits before the first row, so the first moveToNext lands on row one and the
      // loop ends once it returns false after the last row.
      while (_cursor.moveToNext()) {
        final AdItemDto _item;
        // A new object is built for every row, so no two list entries share state and a caller may
        // change one without affecting the others.
        _item = new AdItemDto();
        final long _tmpAppId;
        // appId is read with getLong to keep its full 64-bit range; narrower numeric columns such
        // as actionId below are read with getInt.
        _tmpAppId = _cursor.getLong(_cursorIndexOfAppId);
        _item.setAppId(_tmpAppId);
        final int _tmpActionId;
        _tmpActionId = _cursor.getInt(_cursorIndexOfActionId);
        _item.setActionId(_tmpActionId);
        final int _tmpAdType;
        _tmpAdType = _cursor.getInt(_cursorIndexOfAdType);
        _item.setAdType(_tmpAdType);
        final String _tmpAdid_yn;
        // Text columns are checked with isNull first, so a SQL NULL becomes a Java null in the
        // entity rather than whatever getString would return for it. The same pattern is used for
        // every String field that follows.
        if (_cursor.isNull(_cursorIndexOfAdidYn)) {
          _tmpAdid_yn = null;
        } else {
          _tmpAdid_yn = _cursor.getString(_cursorIndexOfAdidYn);
        }
        _item.setAdid_yn(_tmpAdid_yn);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpApp_pkg;
        if (_cursor.isNull(_cursorIndexOfAppPkg)) {
          _tmpApp_pkg = null;
        } else {
          _tmpApp_pkg = _cursor.getString(_cursorIndexOfAppPkg);
        }
        _item.setApp_pkg(_tmpApp_pkg);
        final String _tmpCmpn_desc;
        if (_cursor.isNull(_cursorIndexOfCmpnDesc)) {
          _tmpCmpn_desc = null;
        } else {
          _tmpCmpn_desc = _cursor.getString(_cursorIndexOfCmpnDesc);
        }
        _item.setCmpn_desc(_tmpCmpn_desc);
        final int _tmpCampaignType;
        // Numeric columns like campaignType are read straight into a primitive without an isNull
        // check, so the setter always gets a number and never a null.
        _tmpCampaignType = _cursor.getInt(_cursorIndexOfCampaignType);
        _item.setCampaignType(_tmpCampaignType);
        final String _tmpCorp_desc;
        if (_cursor.isNull(_cursorIndexOfCorpDesc)) {
          _tmpCorp_desc = null;
        } else {
          _tmpCorp_desc = _cursor.getString(_cursorIndexOfCorpDesc);
        }
        _item.setCorp_desc(_tmpCorp_desc);
        final String _tmpDetailYn;
        if (_cursor.isNull(_cursorIndexOfDetailYn)) {
          _tmpDetailYn = null;
        } else {
          _tmpDetailYn = _cursor.getString(_cursorIndexOfDetailYn);
        }
        _item.setDetailYn(_tmpDetailYn);
        final int _tmpFilterId;
        // The same column that the WHERE clause tested is read back here, so every entity in the
        // result carries the requested filterId.
        _tmpFilterId = _cursor.getInt(_cursorIndexOfFilterId);
        _item.setFilterId(_tmpFilterId);
        final String _tmpGoods_no;
        if (_cursor.isNull(_cursorIndexOfGoodsNo)) {
          _tmpGoods_no = null;
        } else {
          _tmpGoods_no = _cursor.getString(_cursorIndexOfGoodsNo);
        }
        _item.setGoods_no(_tmpGoods_no);
        final int _tmpIa_or1_cnt;
        _tmpIa_or1_cnt = _cursor.getInt(_cursorIndexOfIaOr1Cnt);
        _item.setIa_or1_cnt(_tmpIa_or1_cnt);
        final int _tmpIa_or2_cnt;
        _tmpIa_or2_cnt = _cursor.getInt(_cursorIndexOfIaOr2Cnt);
        _item.setIa_or2_cnt(_tmpIa_or2_cnt);
        final String _tmpIconUrl;
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _tmpIconUrl = null;
        } else {
          _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        }
        _item.setIconUrl(_tmpIconUrl);
        final String _tmpImgUrl;
        if (_cursor.isNull(_cursorIndexOfImgUrl)) {
          _tmpImgUrl = null;
        } else {
          _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
        }
        _item.setImgUrl(_tmpImgUrl);
        final String _tmpInst_apps_and;
        if (_cursor.isNull(_cursorIndexOfInstAppsAnd)) {
          _tmpInst_apps_and = null;
        } else {
          _tmpInst_apps_and = _cursor.getString(_cursorIndexOfInstAppsAnd);
        }
        _item.setInst_apps_and(_tmpInst_apps_and);
        final String _tmpInst_apps_not;
        if (_cursor.isNull(_cursorIndexOfInstAppsNot)) {
          _tmpInst_apps_not = null;
        } else {
          _tmpInst_apps_not = _cursor.getString(_cursorIndexOfInstAppsNot);
        }
        _item.setInst_apps_not(_tmpInst_apps_not);
        final String _tmpInst_apps_or1;
        if (_cursor.isNull(_cursorIndexOfInstAppsOr1)) {
          _tmpInst_apps_or1 = null;
        } else {
          _tmpInst_apps_or1 = _cursor.getString(_cursorIndexOfInstAppsOr1);
        }
        _item.setInst_apps_or1(_tmpInst_apps_or1);
        final String _tmpInst_apps_or2;
        if (_cursor.isNull(_cursorIndexOfInstAppsOr2)) {
          _tmpInst_apps_or2 = null;
        } else {
          _tmpInst_apps_or2 = _cursor.getString(_cursorIndexOfInstAppsOr2);
        }
        _item.setInst_apps_or2(_tmpInst_apps_or2);
        final int _tmpLayout_id;
        _tmpLayout_id = _cursor.getInt(_cursorIndexOfLayoutId);
        _item.setLayout_id(_tmpLayout_id);
        final String _tmpLike_yn;
        if (_cursor.isNull(_cursorIndexOfLikeYn)) {
          _tmpLike_yn = null;
        } else {
          _tmpLike_yn = _cursor.getString(_cursorIndexOfLikeYn);
        }
        _item.setLike_yn(_tmpLike_yn);
        final boolean _tmpMultiYn;
        final int _tmp;
        // multiYn is stored as an integer and turned into a boolean by testing it against zero: a
        // stored 1 gives true, 0 gives false, and any other nonzero value, such as 2, also gives
        // true.
        _tmp = _cursor.getInt(_cursorIndexOfMultiYn);
        _tmpMultiYn = _tmp != 0;
        _item.setMultiYn(_tmpMultiYn);
        final boolean _tmpMulti_join_yn;
        final int _tmp_1;
        // multi_join_yn follows the same zero-or-nonzero rule as multiYn just above.
        _tmp_1 = _cursor.getInt(_cursorIndexOfMultiJoinYn);
        _tmpMulti_join_yn = _tmp_1 != 0;
        _item.setMulti_join_yn(_tmpMulti_join_yn);
        final String _tmpHideInstalled;
        if (_cursor.isNull(_cursorIndexOfHideInstalled)) {
          _tmpHideInstalled = null;
        } else {
          _tmpHideInstalled = _cursor.getString(_cursorIndexOfHideInstalled);
        }
        _item.setHideInstalled(_tmpHideInstalled);
        final long _tmpOrg_pnt_amt;
        // org_pnt_amt, org_price, pointAmount, prd_price and cmpn_cnt are read as long, while
        // other number fields use int; a maintainer changing one of these types in AdItemDto must
        // change the read here to match.
        _tmpOrg_pnt_amt = _cursor.getLong(_cursorIndexOfOrgPntAmt);
        _item.setOrg_pnt_amt(_tmpOrg_pnt_amt);
        final long _tmpOrg_price;
        _tmpOrg_price = _cursor.getLong(_cursorIndexOfOrgPrice);
        _item.setOrg_price(_tmpOrg_price);
        final String _tmpOsType;
        if (_cursor.isNull(_cursorIndexOfOsType)) {
          _tmpOsType = null;
        } else {
          _tmpOsType = _cursor.getString(_cursorIndexOfOsType);
        }
        _item.setOsType(_tmpOsType);
        final long _tmpPointAmount;
        _tmpPointAmount = _cursor.getLong(_cursorIndexOfPointAmount);
        _item.setPointAmount(_tmpPointAmount);
        final String _tmpPointUnit;
        if (_cursor.isNull(_cursorIndexOfPointUnit)) {
          _tmpPointUnit = null;
        } else {
          _tmpPointUnit = _cursor.getString(_cursorIndexOfPointUnit);
        }
        _item.setPointUnit(_tmpPointUnit);
        final long _tmpPrd_price;
        _tmpPrd_price = _cursor.getLong(_cursorIndexOfPrdPrice);
        _item.setPrd_price(_tmpPrd_price);
        final String _tmpWebview_yn;
        if (_cursor.isNull(_cursorIndexOfWebviewYn)) {
          _tmpWebview_yn = null;
        } else {
          _tmpWebview_yn = _cursor.getString(_cursorIndexOfWebviewYn);
        }
        _item.setWebview_yn(_tmpWebview_yn);
        final String _tmpClickUrl;
        if (_cursor.isNull(_cursorIndexOfClickUrl)) {
          _tmpClickUrl = null;
        } else {
          _tmpClickUrl = _cursor.getString(_cursorIndexOfClickUrl);
        }
        _item.setClickUrl(_tmpClickUrl);
        final String _tmpApp_desc;
        if (_cursor.isNull(_cursorIndexOfAppDesc)) {
          _tmpApp_desc = null;
        } else {
          _tmpApp_desc = _cursor.getString(_cursorIndexOfAppDesc);
        }
        _item.setApp_desc(_tmpApp_desc);
        final String _tmpActn_desc;
        if (_cursor.isNull(_cursorIndexOfActnDesc)) {
          _tmpActn_desc = null;
        } else {
          _tmpActn_desc = _cursor.getString(_cursorIndexOfActnDesc);
        }
        _item.setActn_desc(_tmpActn_desc);
        final String _tmpApp_nm;
        if (_cursor.isNull(_cursorIndexOfAppNm)) {
          _tmpApp_nm = null;
        } else {
          _tmpApp_nm = _cursor.getString(_cursorIndexOfAppNm);
        }
        _item.setApp_nm(_tmpApp_nm);
        final String _tmpPayYn;
        if (_cursor.isNull(_cursorIndexOfPayYn)) {
          _tmpPayYn = null;
        } else {
          _tmpPayYn = _cursor.getString(_cursorIndexOfPayYn);
        }
        _item.setPayYn(_tmpPayYn);
        final int _tmpCnts_skip;
        _tmpCnts_skip = _cursor.getInt(_cursorIndexOfCntsSkip);
        _item.setCnts_skip(_tmpCnts_skip);
        final int _tmpCnts_type;
        _tmpCnts_type = _cursor.getInt(_cursorIndexOfCntsType);
        _item.setCnts_type(_tmpCnts_type);
        final String _tmpCheckUrl;
        if (_cursor.isNull(_cursorIndexOfCheckUrl)) {
          _tmpCheckUrl = null;
        } else {
          _tmpCheckUrl = _cursor.getString(_cursorIndexOfCheckUrl);
        }
        _item.setCheckUrl(_tmpCheckUrl);
        final int _tmpPay_dt;
        _tmpPay_dt = _cursor.getInt(_cursorIndexOfPayDt);
        _item.setPay_dt(_tmpPay_dt);
        final int _tmpPay_cnt;
        _tmpPay_cnt = _cursor.getInt(_cursorIndexOfPayCnt);
        _item.setPay_cnt(_tmpPay_cnt);
        final long _tmpCmpn_cnt;
        _tmpCmpn_cnt = _cursor.getLong(_cursorIndexOfCmpnCnt);
        _item.setCmpn_cnt(_tmpCmpn_cnt);
        final String _tmpValid_lbl;
        if (_cursor.isNull(_cursorIndexOfValidLbl)) {
          _tmpValid_lbl = null;
        } else {
          _tmpValid_lbl = _cursor.getString(_cursorIndexOfValidLbl);
        }
        _item.setValid_lbl(_tmpValid_lbl);
        final boolean _tmpOnError;
        final int _tmp_2;
        // onError and dayLimited are also integer columns read through the zero-or-nonzero rule,
        // so only a stored 0 yields false.
        _tmp_2 = _cursor.getInt(_cursorIndexOfOnError);
        _tmpOnError = _tmp_2 != 0;
        _item.setOnError(_tmpOnError);
        final boolean _tmpDayLimited;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfDayLimited);
        _tmpDayLimited = _tmp_3 != 0;
        _item.setDayLimited(_tmpDayLimited);
        final int _tmpOrderNumber;
        // orderNumber is the last column mapped; every column resolved before the loop has now
        // been copied, and the entity is complete before it is added.
        _tmpOrderNumber = _cursor.getInt(_cursorIndexOfOrderNumber);
        _item.setOrderNumber(_tmpOrderNumber);
        // Rows are appended in cursor order, so the list mirrors the order the query returned.
        _result.add(_item);
      }
      // Returning from inside try still runs the finally block before the caller gets the list, so
      // the cursor is closed by the time the list is used; every entity was already fully copied
      // out, so none depends on the cursor.
      return _result;
    } finally {
      // Closing the cursor frees its row data. This is done before the query object is given back,
      // so the query is not released while its cursor is still open.
      _cursor.close();
      // Gives the query object back once the cursor is closed; it must not be used after this
      // point.
      _statement.release();
    }
  }

  /**
   * Returns the first row whose appId matches, or null if none does. LIMIT 1 caps the result at
   * one row, so even when several rows match, at most one entity is built and no list is
   * allocated.
   */
  @Override
  public AdItemDto findByAppId(final long appId) {
    // LIKE compares the text form of both sides. A bound long has only digits and perhaps a minus
    // sign, with no wildcard characters, so for example 42 matches only a stored appId whose text
    // is 42.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM adItemDto WHERE appId LIKE ? LIMIT 1", 1);
    int _argIndex = 1;
    // appId is bound as a 64-bit integer at the query's single placeholder, index 1.
    _statement.bindLong(_argIndex, appId);
    __db.assertNotSuspendingTransaction();
    // Runs the query with no cancellation signal. The try block just after guarantees that the
    // cursor is closed and the query released on every path.
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Columns are resolved by name exactly as in loadAllByFilter, so both methods throw in the
      // same way if a column is missing and both stay correct if the table's column order changes.
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfActionId = CursorUtil.getColumnIndexOrThrow(_cursor, "actionId");
      final int _cursorIndexOfAdType = CursorUtil.getColumnIndexOrThrow(_cursor, "adType");
      final int _cursorIndexOfAdidYn = CursorUtil.getColumnIndexOrThrow(_cursor, "adid_yn");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfAppPkg = CursorUtil.getColumnIndexOrThrow(_cursor, "app_pkg");
      final int _cursorIndexOfCmpnDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "cmpn_desc");
      final int _cursorIndexOfCampaignType = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignType");
      final int _cursorIndexOfCorpDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "corp_desc");
      final int _cursorIndexOfDetailYn = CursorUtil.getColumnIndexOrThrow(_cursor, "detailYn");
      final int _cursorIndexOfFilterId = CursorUtil.getColumnIndexOrThrow(_cursor, "filterId");
      final int _cursorIndexOfGoodsNo = CursorUtil.getColumnIndexOrThrow(_cursor, "goods_no");
      final int _cursorIndexOfIaOr1Cnt = CursorUtil.getColumnIndexOrThrow(_cursor, "ia_or1_cnt");
      final int _cursorIndexOfIaOr2Cnt = CursorUtil.getColumnIndexOrThrow(_cursor, "ia_or2_cnt");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
      final int _cursorIndexOfInstAppsAnd = CursorUtil.getColumnIndexOrThrow(_cursor, "inst_apps_and");
      final int _cursorIndexOfInstAppsNot = CursorUtil.getColumnIndexOrThrow(_cursor, "inst_apps_not");
      final int _cursorIndexOfInstAppsOr1 = CursorUtil.getColumnIndexOrThrow(_cursor, "inst_apps_or1");
      final int _cursorIndexOfInstAppsOr2 = CursorUtil.getColumnIndexOrThrow(_cursor, "inst_apps_or2");
      final int _cursorIndexOfLayoutId = CursorUtil.getColumnIndexOrThrow(_cursor, "layout_id");
      final int _cursorIndexOfLikeYn = CursorUtil.getColumnIndexOrThrow(_cursor, "like_yn");
      final int _cursorIndexOfMultiYn = CursorUtil.getColumnIndexOrThrow(_cursor, "multiYn");
      final int _cursorIndexOfMultiJoinYn = CursorUtil.getColumnIndexOrThrow(_cursor, "multi_join_yn");
      final int _cursorIndexOfHideInstalled = CursorUtil.getColumnIndexOrThrow(_cursor, "hideInstalled");
      final int _cursorIndexOfOrgPntAmt = CursorUtil.getColumnIndexOrThrow(_cursor, "org_pnt_amt");
      final int _cursorIndexOfOrgPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "org_price");
      final int _cursorIndexOfOsType = CursorUtil.getColumnIndexOrThrow(_cursor, "osType");
      final int _cursorIndexOfPointAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "pointAmount");
      final int _cursorIndexOfPointUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "pointUnit");
      final int _cursorIndexOfPrdPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "prd_price");
      final int _cursorIndexOfWebviewYn = CursorUtil.getColumnIndexOrThrow(_cursor, "webview_yn");
      final int _cursorIndexOfClickUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "clickUrl");
      final int _cursorIndexOfAppDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "app_desc");
      final int _cursorIndexOfActnDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "actn_desc");
      final int _cursorIndexOfAppNm = CursorUtil.getColumnIndexOrThrow(_cursor, "app_nm");
      final int _cursorIndexOfPayYn = CursorUtil.getColumnIndexOrThrow(_cursor, "payYn");
      final int _cursorIndexOfCntsSkip = CursorUtil.getColumnIndexOrThrow(_cursor, "cnts_skip");
      final int _cursorIndexOfCntsType = CursorUtil.getColumnIndexOrThrow(_cursor, "cnts_type");
      final int _cursorIndexOfCheckUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "checkUrl");
      final int _cursorIndexOfPayDt = CursorUtil.getColumnIndexOrThrow(_cursor, "pay_dt");
      final int _cursorIndexOfPayCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "pay_cnt");
      final int _cursorIndexOfCmpnCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "cmpn_cnt");
      final int _cursorIndexOfValidLbl = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_lbl");
      final int _cursorIndexOfOnError = CursorUtil.getColumnIndexOrThrow(_cursor, "onError");
      final int _cursorIndexOfDayLimited = CursorUtil.getColumnIndexOrThrow(_cursor, "dayLimited");
      final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNumber");
      // Declared final with no value so that the compiler forces both branches below to assign it
      // exactly once.
      final AdItemDto _result;
      // moveToFirst returns false on an empty result, which leads to the null branch; when it
      // returns true the cursor is on the only row LIMIT 1 allows.
      if (_cursor.moveToFirst()) {
        // One entity is built and filled field by field, with the same per-type rules as the list
        // readers: isNull checks for text, plain reads for numbers, and a zero test for flags.
        _result = new AdItemDto();
        final long _tmpAppId;
        _tmpAppId = _cursor.getLong(_cursorIndexOfAppId);
        _result.setAppId(_tmpAppId);
        final int _tmpActionId;
        _tmpActionId = _cursor.getInt(_cursorIndexOfActionId);
        _result.setActionId(_tmpActionId);
        final int _tmpAdType;
        _tmpAdType = _cursor.getInt(_cursorIndexOfAdType);
        _result.setAdType(_tmpAdType);
        final String _tmpAdid_yn;
        // As in the other readers, a SQL NULL in this text column becomes a Java null on the
        // entity.
        if (_cursor.isNull(_cursorIndexOfAdidYn)) {
          _tmpAdid_yn = null;
        } else {
          _tmpAdid_yn = _cursor.getString(_cursorIndexOfAdidYn);
        }
        _result.setAdid_yn(_tmpAdid_yn);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpApp_pkg;
        if (_cursor.isNull(_cursorIndexOfAppPkg)) {
          _tmpApp_pkg = null;
        } else {
          _tmpApp_pkg = _cursor.getString(_cursorIndexOfAppPkg);
        }
        _result.setApp_pkg(_tmpApp_pkg);
        final String _tmpCmpn_desc;
        if (_cursor.isNull(_cursorIndexOfCmpnDesc)) {
          _tmpCmpn_desc = null;
        } else {
          _tmpCmpn_desc = _cursor.getString(_cursorIndexOfCmpnDesc);
        }
        _result.setCmpn_desc(_tmpCmpn_desc);
        final int _tmpCampaignType;
        _tmpCampaignType = _cursor.getInt(_cursorIndexOfCampaignType);
        _result.setCampaignType(_tmpCampaignType);
        final String _tmpCorp_desc;
        if (_cursor.isNull(_cursorIndexOfCorpDesc)) {
          _tmpCorp_desc = null;
        } else {
          _tmpCorp_desc = _cursor.getString(_cursorIndexOfCorpDesc);
        }
        _result.setCorp_desc(_tmpCorp_desc);
        final String _tmpDetailYn;
        if (_cursor.isNull(_cursorIndexOfDetailYn)) {
          _tmpDetailYn = null;
        } else {
          _tmpDetailYn = _cursor.getString(_cursorIndexOfDetailYn);
        }
        _result.setDetailYn(_tmpDetailYn);
        final int _tmpFilterId;
        _tmpFilterId = _cursor.getInt(_cursorIndexOfFilterId);
        _result.setFilterId(_tmpFilterId);
        final String _tmpGoods_no;
        if (_cursor.isNull(_cursorIndexOfGoodsNo)) {
          _tmpGoods_no = null;
        } else {
          _tmpGoods_no = _cursor.getString(_cursorIndexOfGoodsNo);
        }
        _result.setGoods_no(_tmpGoods_no);
        final int _tmpIa_or1_cnt;
        _tmpIa_or1_cnt = _cursor.getInt(_cursorIndexOfIaOr1Cnt);
        _result.setIa_or1_cnt(_tmpIa_or1_cnt);
        final int _tmpIa_or2_cnt;
        _tmpIa_or2_cnt = _cursor.getInt(_cursorIndexOfIaOr2Cnt);
        _result.setIa_or2_cnt(_tmpIa_or2_cnt);
        final String _tmpIconUrl;
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _tmpIconUrl = null;
        } else {
          _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        }
        _result.setIconUrl(_tmpIconUrl);
        final String _tmpImgUrl;
        if (_cursor.isNull(_cursorIndexOfImgUrl)) {
          _tmpImgUrl = null;
        } else {
          _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
        }
        _result.setImgUrl(_tmpImgUrl);
        final String _tmpInst_apps_and;
        if (_cursor.isNull(_cursorIndexOfInstAppsAnd)) {
          _tmpInst_apps_and = null;
        } else {
          _tmpInst_apps_and = _cursor.getString(_cursorIndexOfInstAppsAnd);
        }
        _result.setInst_apps_and(_tmpInst_apps_and);
        final String _tmpInst_apps_not;
        if (_cursor.isNull(_cursorIndexOfInstAppsNot)) {
          _tmpInst_apps_not = null;
        } else {
          _tmpInst_apps_not = _cursor.getString(_cursorIndexOfInstAppsNot);
        }
        _result.setInst_apps_not(_tmpInst_apps_not);
        final String _tmpInst_apps_or1;
        if (_cursor.isNull(_cursorIndexOfInstAppsOr1)) {
          _tmpInst_apps_or1 = null;
        } else {
          _tmpInst_apps_or1 = _cursor.getString(_cursorIndexOfInstAppsOr1);
        }
        _result.setInst_apps_or1(_tmpInst_apps_or1);
        final String _tmpInst_apps_or2;
        if (_cursor.isNull(_cursorIndexOfInstAppsOr2)) {
          _tmpInst_apps_or2 = null;
        } else {
          _tmpInst_apps_or2 = _cursor.getString(_cursorIndexOfInstAppsOr2);
        }
        _result.setInst_apps_or2(_tmpInst_apps_or2);
        final int _tmpLayout_id;
        _tmpLayout_id = _cursor.getInt(_cursorIndexOfLayoutId);
        _result.setLayout_id(_tmpLayout_id);
        final String _tmpLike_yn;
        if (_cursor.isNull(_cursorIndexOfLikeYn)) {
          _tmpLike_yn = null;
        } else {
          _tmpLike_yn = _cursor.getString(_cursorIndexOfLikeYn);
        }
        _result.setLike_yn(_tmpLike_yn);
        final boolean _tmpMultiYn;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMultiYn);
        // Same zero-or-nonzero rule as loadAllByFilter: any stored value other than 0 makes
        // multiYn true.
        _tmpMultiYn = _tmp != 0;
        _result.setMultiYn(_tmpMultiYn);
        final boolean _tmpMulti_join_yn;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMultiJoinYn);
        _tmpMulti_join_yn = _tmp_1 != 0;
        _result.setMulti_join_yn(_tmpMulti_join_yn);
        final String _tmpHideInstalled;
        if (_cursor.isNull(_cursorIndexOfHideInstalled)) {
          _tmpHideInstalled = null;
        } else {
          _tmpHideInstalled = _cursor.getString(_cursorIndexOfHideInstalled);
        }
        _result.setHideInstalled(_tmpHideInstalled);
        final long _tmpOrg_pnt_amt;
        _tmpOrg_pnt_amt = _cursor.getLong(_cursorIndexOfOrgPntAmt);
        _result.setOrg_pnt_amt(_tmpOrg_pnt_amt);
        final long _tmpOrg_price;
        _tmpOrg_price = _cursor.getLong(_cursorIndexOfOrgPrice);
        _result.setOrg_price(_tmpOrg_price);
        final String _tmpOsType;
        if (_cursor.isNull(_cursorIndexOfOsType)) {
          _tmpOsType = null;
        } else {
          _tmpOsType = _cursor.getString(_cursorIndexOfOsType);
        }
        _result.setOsType(_tmpOsType);
        final long _tmpPointAmount;
        _tmpPointAmount = _cursor.getLong(_cursorIndexOfPointAmount);
        _result.setPointAmount(_tmpPointAmount);
        final String _tmpPointUnit;
        if (_cursor.isNull(_cursorIndexOfPointUnit)) {
          _tmpPointUnit = null;
        } else {
          _tmpPointUnit = _cursor.getString(_cursorIndexOfPointUnit);
        }
        _result.setPointUnit(_tmpPointUnit);
        final long _tmpPrd_price;
        _tmpPrd_price = _cursor.getLong(_cursorIndexOfPrdPrice);
        _result.setPrd_price(_tmpPrd_price);
        final String _tmpWebview_yn;
        if (_cursor.isNull(_cursorIndexOfWebviewYn)) {
          _tmpWebview_yn = null;
        } else {
          _tmpWebview_yn = _cursor.getString(_cursorIndexOfWebviewYn);
        }
        _result.setWebview_yn(_tmpWebview_yn);
        final String _tmpClickUrl;
        if (_cursor.isNull(_cursorIndexOfClickUrl)) {
          _tmpClickUrl = null;
        } else {
          _tmpClickUrl = _cursor.getString(_cursorIndexOfClickUrl);
        }
        _result.setClickUrl(_tmpClickUrl);
        final String _tmpApp_desc;
        if (_cursor.isNull(_cursorIndexOfAppDesc)) {
          _tmpApp_desc = null;
        } else {
          _tmpApp_desc = _cursor.getString(_cursorIndexOfAppDesc);
        }
        _result.setApp_desc(_tmpApp_desc);
        final String _tmpActn_desc;
        if (_cursor.isNull(_cursorIndexOfActnDesc)) {
          _tmpActn_desc = null;
        } else {
          _tmpActn_desc = _cursor.getString(_cursorIndexOfActnDesc);
        }
        _result.setActn_desc(_tmpActn_desc);
        final String _tmpApp_nm;
        if (_cursor.isNull(_cursorIndexOfAppNm)) {
          _tmpApp_nm = null;
        } else {
          _tmpApp_nm = _cursor.getString(_cursorIndexOfAppNm);
        }
        _result.setApp_nm(_tmpApp_nm);
        final String _tmpPayYn;
        if (_cursor.isNull(_cursorIndexOfPayYn)) {
          _tmpPayYn = null;
        } else {
          _tmpPayYn = _cursor.getString(_cursorIndexOfPayYn);
        }
        _result.setPayYn(_tmpPayYn);
        final int _tmpCnts_skip;
        _tmpCnts_skip = _cursor.getInt(_cursorIndexOfCntsSkip);
        _result.setCnts_skip(_tmpCnts_skip);
        final int _tmpCnts_type;
        _tmpCnts_type = _cursor.getInt(_cursorIndexOfCntsType);
        _result.setCnts_type(_tmpCnts_type);
        final String _tmpCheckUrl;
        if (_cursor.isNull(_cursorIndexOfCheckUrl)) {
          _tmpCheckUrl = null;
        } else {
          _tmpCheckUrl = _cursor.getString(_cursorIndexOfCheckUrl);
        }
        _result.setCheckUrl(_tmpCheckUrl);
        final int _tmpPay_dt;
        _tmpPay_dt = _cursor.getInt(_cursorIndexOfPayDt);
        _result.setPay_dt(_tmpPay_dt);
        final int _tmpPay_cnt;
        _tmpPay_cnt = _cursor.getInt(_cursorIndexOfPayCnt);
        _result.setPay_cnt(_tmpPay_cnt);
        final long _tmpCmpn_cnt;
        _tmpCmpn_cnt = _cursor.getLong(_cursorIndexOfCmpnCnt);
        _result.setCmpn_cnt(_tmpCmpn_cnt);
        final String _tmpValid_lbl;
        if (_cursor.isNull(_cursorIndexOfValidLbl)) {
          _tmpValid_lbl = null;
        } else {
          _tmpValid_lbl = _cursor.getString(_cursorIndexOfValidLbl);
        }
        _result.setValid_lbl(_tmpValid_lbl);
        final boolean _tmpOnError;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfOnError);
        // onError becomes true for any nonzero stored value; a stored 0 is the only way to get
        // false.
        _tmpOnError = _tmp_2 != 0;
        _result.setOnError(_tmpOnError);
        final boolean _tmpDayLimited;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfDayLimited);
        _tmpDayLimited = _tmp_3 != 0;
        _result.setDayLimited(_tmpDayLimited);
        final int _tmpOrderNumber;
        _tmpOrderNumber = _cursor.getInt(_cursorIndexOfOrderNumber);
        // orderNumber completes the entity; every column is filled once the matching row is found.
        _result.setOrderNumber(_tmpOrderNumber);
      } else {
        // No row matched, so the caller gets null instead of an empty entity and has to check for
        // it before use.
        _result = null;
      }
      // The return runs the finally block first, so the cursor is already closed when the caller
      // receives the entity or null.
      return _result;
    } finally {
      // Cursor first, then query, in the same order as the other readers.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row of the table, in no set order because there is no ORDER BY. An empty table
   * gives an empty list, not null, and the list holds one independent entity per row.
   */
  @Override
  public List<AdItemDto> getAll() {
    // Zero parameters, matching an SQL string that has no placeholders, so nothing is bound before
    // the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM adItemDto", 0);
    // Same guard as the other methods; it runs before any cursor exists, so failing here leaves
    // nothing to close.
    __db.assertNotSuspendingTransaction();
    // Runs the unfiltered query with no cancellation signal. On a large table every row is loaded
    // into the list, so memory use grows with the row count.
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Column lookup by name matches the other two readers; a missing column throws before any
      // row is read, and the finally block still runs.
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfActionId = CursorUtil.getColumnIndexOrThrow(_cursor, "actionId");
      final int _cursorIndexOfAdType = CursorUtil.getColumnIndexOrThrow(_cursor, "adType");
      final int _cursorIndexOfAdidYn = CursorUtil.getColumnIndexOrThrow(_cursor, "adid_yn");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfAppPkg = CursorUtil.getColumnIndexOrThrow(_cursor, "app_pkg");
      final int _cursorIndexOfCmpnDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "cmpn_desc");
      final int _cursorIndexOfCampaignType = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignType");
      final int _cursorIndexOfCorpDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "corp_desc");
      final int _cursorIndexOfDetailYn = CursorUtil.getColumnIndexOrThrow(_cursor, "detailYn");
      final int _cursorIndexOfFilterId = CursorUtil.getColumnIndexOrThrow(_cursor, "filterId");
      final int _cursorIndexOfGoodsNo = CursorUtil.getColumnIndexOrThrow(_cursor, "goods_no");
      final int _cursorIndexOfIaOr1Cnt = CursorUtil.getColumnIndexOrThrow(_cursor, "ia_or1_cnt");
      final int _cursorIndexOfIaOr2Cnt = CursorUtil.getColumnIndexOrThrow(_cursor, "ia_or2_cnt");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
      final int _cursorIndexOfInstAppsAnd = CursorUtil.getColumnIndexOrThrow(_cursor, "inst_apps_and");
      final int _cursorIndexOfInstAppsNot = CursorUtil.getColumnIndexOrThrow(_cursor, "inst_apps_not");
      final int _cursorIndexOfInstAppsOr1 = CursorUtil.getColumnIndexOrThrow(_cursor, "inst_apps_or1");
      final int _cursorIndexOfInstAppsOr2 = CursorUtil.getColumnIndexOrThrow(_cursor, "inst_apps_or2");
      final int _cursorIndexOfLayoutId = CursorUtil.getColumnIndexOrThrow(_cursor, "layout_id");
      final int _cursorIndexOfLikeYn = CursorUtil.getColumnIndexOrThrow(_cursor, "like_yn");
      final int _cursorIndexOfMultiYn = CursorUtil.getColumnIndexOrThrow(_cursor, "multiYn");
      final int _cursorIndexOfMultiJoinYn = CursorUtil.getColumnIndexOrThrow(_cursor, "multi_join_yn");
      final int _cursorIndexOfHideInstalled = CursorUtil.getColumnIndexOrThrow(_cursor, "hideInstalled");
      final int _cursorIndexOfOrgPntAmt = CursorUtil.getColumnIndexOrThrow(_cursor, "org_pnt_amt");
      final int _cursorIndexOfOrgPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "org_price");
      final int _cursorIndexOfOsType = CursorUtil.getColumnIndexOrThrow(_cursor, "osType");
      final int _cursorIndexOfPointAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "pointAmount");
      final int _cursorIndexOfPointUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "pointUnit");
      final int _cursorIndexOfPrdPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "prd_price");
      final int _cursorIndexOfWebviewYn = CursorUtil.getColumnIndexOrThrow(_cursor, "webview_yn");
      final int _cursorIndexOfClickUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "clickUrl");
      final int _cursorIndexOfAppDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "app_desc");
      final int _cursorIndexOfActnDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "actn_desc");
      final int _cursorIndexOfAppNm = CursorUtil.getColumnIndexOrThrow(_cursor, "app_nm");
      final int _cursorIndexOfPayYn = CursorUtil.getColumnIndexOrThrow(_cursor, "payYn");
      final int _cursorIndexOfCntsSkip = CursorUtil.getColumnIndexOrThrow(_cursor, "cnts_skip");
      final int _cursorIndexOfCntsType = CursorUtil.getColumnIndexOrThrow(_cursor, "cnts_type");
      final int _cursorIndexOfCheckUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "checkUrl");
      final int _cursorIndexOfPayDt = CursorUtil.getColumnIndexOrThrow(_cursor, "pay_dt");
      final int _cursorIndexOfPayCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "pay_cnt");
      final int _cursorIndexOfCmpnCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "cmpn_cnt");
      final int _cursorIndexOfValidLbl = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_lbl");
      final int _cursorIndexOfOnError = CursorUtil.getColumnIndexOrThrow(_cursor, "onError");
      final int _cursorIndexOfDayLimited = CursorUtil.getColumnIndexOrThrow(_cursor, "dayLimited");
      final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNumber");
      // Starting capacity comes from the cursor's row count, so a table of 10 rows fills the list
      // without the array growing.
      final List<AdItemDto> _result = new ArrayList<AdItemDto>(_cursor.getCount());
      // The loop walks from before the first row to past the last, once per row, so each row
      // yields exactly one entity.
      while (_cursor.moveToNext()) {
        final AdItemDto _item;
        // A new entity per row, as in loadAllByFilter, so the returned objects are independent of
        // one another.
        _item = new AdItemDto();
        final long _tmpAppId;
        _tmpAppId = _cursor.getLong(_cursorIndexOfAppId);
        _item.setAppId(_tmpAppId);
        final int _tmpActionId;
        _tmpActionId = _cursor.getInt(_cursorIndexOfActionId);
        _item.setActionId(_tmpActionId);
        final int _tmpAdType;
        _tmpAdType = _cursor.getInt(_cursorIndexOfAdType);
        _item.setAdType(_tmpAdType);
        final String _tmpAdid_yn;
        if (_cursor.isNull(_cursorIndexOfAdidYn)) {
          _tmpAdid_yn = null;
        } else {
          _tmpAdid_yn = _cursor.getString(_cursorIndexOfAdidYn);
        }
        _item.setAdid_yn(_tmpAdid_yn);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpApp_pkg;
        if (_cursor.isNull(_cursorIndexOfAppPkg)) {
          _tmpApp_pkg = null;
        } else {
          _tmpApp_pkg = _cursor.getString(_cursorIndexOfAppPkg);
        }
        _item.setApp_pkg(_tmpApp_pkg);
        final String _tmpCmpn_desc;
        if (_cursor.isNull(_cursorIndexOfCmpnDesc)) {
          _tmpCmpn_desc = null;
        } else {
          _tmpCmpn_desc = _cursor.getString(_cursorIndexOfCmpnDesc);
        }
        _item.setCmpn_desc(_tmpCmpn_desc);
        final int _tmpCampaignType;
        _tmpCampaignType = _cursor.getInt(_cursorIndexOfCampaignType);
        _item.setCampaignType(_tmpCampaignType);
        final String _tmpCorp_desc;
        if (_cursor.isNull(_cursorIndexOfCorpDesc)) {
          _tmpCorp_desc = null;
        } else {
          _tmpCorp_desc = _cursor.getString(_cursorIndexOfCorpDesc);
        }
        _item.setCorp_desc(_tmpCorp_desc);
        final String _tmpDetailYn;
        if (_cursor.isNull(_cursorIndexOfDetailYn)) {
          _tmpDetailYn = null;
        } else {
          _tmpDetailYn = _cursor.getString(_cursorIndexOfDetailYn);
        }
        _item.setDetailYn(_tmpDetailYn);
        final int _tmpFilterId;
        _tmpFilterId = _cursor.getInt(_cursorIndexOfFilterId);
        _item.setFilterId(_tmpFilterId);
        final String _tmpGoods_no;
        if (_cursor.isNull(_cursorIndexOfGoodsNo)) {
          _tmpGoods_no = null;
        } else {
          _tmpGoods_no = _cursor.getString(_cursorIndexOfGoodsNo);
        }
        _item.setGoods_no(_tmpGoods_no);
        final int _tmpIa_or1_cnt;
        _tmpIa_or1_cnt = _cursor.getInt(_cursorIndexOfIaOr1Cnt);
        _item.setIa_or1_cnt(_tmpIa_or1_cnt);
        final int _tmpIa_or2_cnt;
        _tmpIa_or2_cnt = _cursor.getInt(_cursorIndexOfIaOr2Cnt);
        _item.setIa_or2_cnt(_tmpIa_or2_cnt);
        final String _tmpIconUrl;
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _tmpIconUrl = null;
        } else {
          _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        }
        _item.setIconUrl(_tmpIconUrl);
        final String _tmpImgUrl;
        if (_cursor.isNull(_cursorIndexOfImgUrl)) {
          _tmpImgUrl = null;
        } else {
          _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
        }
        _item.setImgUrl(_tmpImgUrl);
        final String _tmpInst_apps_and;
        if (_cursor.isNull(_cursorIndexOfInstAppsAnd)) {
          _tmpInst_apps_and = null;
        } else {
          _tmpInst_apps_and = _cursor.getString(_cursorIndexOfInstAppsAnd);
        }
        _item.setInst_apps_and(_tmpInst_apps_and);
        final String _tmpInst_apps_not;
        if (_cursor.isNull(_cursorIndexOfInstAppsNot)) {
          _tmpInst_apps_not = null;
        } else {
          _tmpInst_apps_not = _cursor.getString(_cursorIndexOfInstAppsNot);
        }
        _item.setInst_apps_not(_tmpInst_apps_not);
        final String _tmpInst_apps_or1;
        if (_cursor.isNull(_cursorIndexOfInstAppsOr1)) {
          _tmpInst_apps_or1 = null;
        } else {
          _tmpInst_apps_or1 = _cursor.getString(_cursorIndexOfInstAppsOr1);
        }
        _item.setInst_apps_or1(_tmpInst_apps_or1);
        final String _tmpInst_apps_or2;
        if (_cursor.isNull(_cursorIndexOfInstAppsOr2)) {
          _tmpInst_apps_or2 = null;
        } else {
          _tmpInst_apps_or2 = _cursor.getString(_cursorIndexOfInstAppsOr2);
        }
        _item.setInst_apps_or2(_tmpInst_apps_or2);
        final int _tmpLayout_id;
        _tmpLayout_id = _cursor.getInt(_cursorIndexOfLayoutId);
        _item.setLayout_id(_tmpLayout_id);
        final String _tmpLike_yn;
        if (_cursor.isNull(_cursorIndexOfLikeYn)) {
          _tmpLike_yn = null;
        } else {
          _tmpLike_yn = _cursor.getString(_cursorIndexOfLikeYn);
        }
        _item.setLike_yn(_tmpLike_yn);
        final boolean _tmpMultiYn;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMultiYn);
        // Flags in the unfiltered read follow the same rule: 0 gives false and any other stored
        // integer gives true.
        _tmpMultiYn = _tmp != 0;
        _item.setMultiYn(_tmpMultiYn);
        final boolean _tmpMulti_join_yn;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMultiJoinYn);
        _tmpMulti_join_yn = _tmp_1 != 0;
        _item.setMulti_join_yn(_tmpMulti_join_yn);
        final String _tmpHideInstalled;
        if (_cursor.isNull(_cursorIndexOfHideInstalled)) {
          _tmpHideInstalled = null;
        } else {
          _tmpHideInstalled = _cursor.getString(_cursorIndexOfHideInstalled);
        }
        _item.setHideInstalled(_tmpHideInstalled);
        final long _tmpOrg_pnt_amt;
        _tmpOrg_pnt_amt = _cursor.getLong(_cursorIndexOfOrgPntAmt);
        _item.setOrg_pnt_amt(_tmpOrg_pnt_amt);
        final long _tmpOrg_price;
        _tmpOrg_price = _cursor.getLong(_cursorIndexOfOrgPrice);
        _item.setOrg_price(_tmpOrg_price);
        final String _tmpOsType;
        if (_cursor.isNull(_cursorIndexOfOsType)) {
          _tmpOsType = null;
        } else {
          _tmpOsType = _cursor.getString(_cursorIndexOfOsType);
        }
        _item.setOsType(_tmpOsType);
        final long _tmpPointAmount;
        _tmpPointAmount = _cursor.getLong(_cursorIndexOfPointAmount);
        _item.setPointAmount(_tmpPointAmount);
        final String _tmpPointUnit;
        if (_cursor.isNull(_cursorIndexOfPointUnit)) {
          _tmpPointUnit = null;
        } else {
          _tmpPointUnit = _cursor.getString(_cursorIndexOfPointUnit);
        }
        _item.setPointUnit(_tmpPointUnit);
        final long _tmpPrd_price;
        _tmpPrd_price = _cursor.getLong(_cursorIndexOfPrdPrice);
        _item.setPrd_price(_tmpPrd_price);
        final String _tmpWebview_yn;
        if (_cursor.isNull(_cursorIndexOfWebviewYn)) {
          _tmpWebview_yn = null;
        } else {
          _tmpWebview_yn = _cursor.getString(_cursorIndexOfWebviewYn);
        }
        _item.setWebview_yn(_tmpWebview_yn);
        final String _tmpClickUrl;
        if (_cursor.isNull(_cursorIndexOfClickUrl)) {
          _tmpClickUrl = null;
        } else {
          _tmpClickUrl = _cursor.getString(_cursorIndexOfClickUrl);
        }
        _item.setClickUrl(_tmpClickUrl);
        final String _tmpApp_desc;
        if (_cursor.isNull(_cursorIndexOfAppDesc)) {
          _tmpApp_desc = null;
        } else {
          _tmpApp_desc = _cursor.getString(_cursorIndexOfAppDesc);
        }
        _item.setApp_desc(_tmpApp_desc);
        final String _tmpActn_desc;
        if (_cursor.isNull(_cursorIndexOfActnDesc)) {
          _tmpActn_desc = null;
        } else {
          _tmpActn_desc = _cursor.getString(_cursorIndexOfActnDesc);
        }
        _item.setActn_desc(_tmpActn_desc);
        final String _tmpApp_nm;
        if (_cursor.isNull(_cursorIndexOfAppNm)) {
          _tmpApp_nm = null;
        } else {
          _tmpApp_nm = _cursor.getString(_cursorIndexOfAppNm);
        }
        _item.setApp_nm(_tmpApp_nm);
        final String _tmpPayYn;
        if (_cursor.isNull(_cursorIndexOfPayYn)) {
          _tmpPayYn = null;
        } else {
          _tmpPayYn = _cursor.getString(_cursorIndexOfPayYn);
        }
        _item.setPayYn(_tmpPayYn);
        final int _tmpCnts_skip;
        _tmpCnts_skip = _cursor.getInt(_cursorIndexOfCntsSkip);
        _item.setCnts_skip(_tmpCnts_skip);
        final int _tmpCnts_type;
        _tmpCnts_type = _cursor.getInt(_cursorIndexOfCntsType);
        _item.setCnts_type(_tmpCnts_type);
        final String _tmpCheckUrl;
        if (_cursor.isNull(_cursorIndexOfCheckUrl)) {
          _tmpCheckUrl = null;
        } else {
          _tmpCheckUrl = _cursor.getString(_cursorIndexOfCheckUrl);
        }
        _item.setCheckUrl(_tmpCheckUrl);
        final int _tmpPay_dt;
        _tmpPay_dt = _cursor.getInt(_cursorIndexOfPayDt);
        _item.setPay_dt(_tmpPay_dt);
        final int _tmpPay_cnt;
        _tmpPay_cnt = _cursor.getInt(_cursorIndexOfPayCnt);
        _item.setPay_cnt(_tmpPay_cnt);
        final long _tmpCmpn_cnt;
        _tmpCmpn_cnt = _cursor.getLong(_cursorIndexOfCmpnCnt);
        _item.setCmpn_cnt(_tmpCmpn_cnt);
        final String _tmpValid_lbl;
        if (_cursor.isNull(_cursorIndexOfValidLbl)) {
          _tmpValid_lbl = null;
        } else {
          _tmpValid_lbl = _cursor.getString(_cursorIndexOfValidLbl);
        }
        _item.setValid_lbl(_tmpValid_lbl);
        final boolean _tmpOnError;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfOnError);
        _tmpOnError = _tmp_2 != 0;
        _item.setOnError(_tmpOnError);
        final boolean _tmpDayLimited;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfDayLimited);
        _tmpDayLimited = _tmp_3 != 0;
        _item.setDayLimited(_tmpDayLimited);
        final int _tmpOrderNumber;
        _tmpOrderNumber = _cursor.getInt(_cursorIndexOfOrderNumber);
        _item.setOrderNumber(_tmpOrderNumber);
        // Entities are appended in cursor order.
        _result.add(_item);
      }
      // The list is returned from inside try; the finally block closes the cursor and releases the
      // query before the caller sees the list.
      return _result;
    } finally {
      // Closes the cursor on both normal return and exception; the query is released only after
      // this.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list, so no type converter classes are needed. Every column read above maps
   * straight to a String, int, long or boolean without conversion.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
