/*
 * Implements LotteryEventDao on Room's SQLite layer. The constructor prepares one insertion
 * adapter and one shared delete statement on the given database. insert and delete wrap their
 * writes in a transaction. getAll takes a pooled query, maps each cursor row to a new LotteryEvent
 * by column name, and frees the cursor and query in finally.
 */
package com.ralnoto.checker.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.ralnoto.checker.models.LotteryEvent;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class LotteryEventDao_Impl implements LotteryEventDao {
  private final RoomDatabase __db;

  /**
   * Binds each LotteryEvent's four string fields into the INSERT OR REPLACE statement, one row per
   * element.
   */
  private final EntityInsertionAdapter __insertionAdapterOfLotteryEvent;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public LotteryEventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLotteryEvent = new EntityInsertionAdapter<LotteryEvent>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `LotteryEvent`(`LotteryEventID`,`LotteryType`,`dateEthiopian`,`lotterySerialNumber`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LotteryEvent value) {
        // Null values are bound as SQL NULL; positions 1 to 4 must stay in the same order as the
        // column list in createQuery.
        if (value.getLotteryEventID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLotteryEventID());
        }
        if (value.getLotteryType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLotteryType());
        }
        if (value.getDateEthiopian() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDateEthiopian());
        }
        if (value.getLotterySerialNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLotterySerialNumber());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete FROM LotteryEvent";
        return _query;
      }
    };
  }

  @Override
  public void insert(LotteryEvent... lotteryEvents) {
    // One transaction covers all the events passed in. If one insert throws, the missing
    // setTransactionSuccessful makes endTransaction roll back the whole batch.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLotteryEvent.insert(lotteryEvents);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    // Acquired before the transaction and released in finally, so the shared statement is returned
    // even if executeUpdateDelete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      // Deletes every LotteryEvent row; there is no filter.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<LotteryEvent> getAll() {
    final String _sql = "SELECT * FROM LotteryEvent";
    // No placeholders, so zero bind arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indexes are found by name once; a renamed or missing column throws here, before any row is
      // read.
      final int _cursorIndexOfLotteryEventID = _cursor.getColumnIndexOrThrow("LotteryEventID");
      final int _cursorIndexOfLotteryType = _cursor.getColumnIndexOrThrow("LotteryType");
      final int _cursorIndexOfDateEthiopian = _cursor.getColumnIndexOrThrow("dateEthiopian");
      final int _cursorIndexOfLotterySerialNumber = _cursor.getColumnIndexOrThrow("lotterySerialNumber");
      // Sized to the row count; an empty table gives an empty list.
      final List<LotteryEvent> _result = new ArrayList<LotteryEvent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LotteryEvent _item;
        _item = new LotteryEvent();
        final String _tmpLotteryEventID;
        // A NULL cell becomes a null field on the LotteryEvent.
        _tmpLotteryEventID = _cursor.getString(_cursorIndexOfLotteryEventID);
        _item.setLotteryEventID(_tmpLotteryEventID);
        final String _tmpLotteryType;
        _tmpLotteryType = _cursor.getString(_cursorIndexOfLotteryType);
        _item.setLotteryType(_tmpLotteryType);
        final String _tmpDateEthiopian;
        _tmpDateEthiopian = _cursor.getString(_cursorIndexOfDateEthiopian);
        _item.setDateEthiopian(_tmpDateEthiopian);
        final String _tmpLotterySerialNumber;
        _tmpLotterySerialNumber = _cursor.getString(_cursorIndexOfLotterySerialNumber);
        _item.setLotterySerialNumber(_tmpLotterySerialNumber);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the query to Room's pool, even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
