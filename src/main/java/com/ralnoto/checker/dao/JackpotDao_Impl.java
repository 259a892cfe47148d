/*
 * Implements JackpotDao on Room's SQLite layer. The constructor builds one insertion adapter and
 * one shared delete statement, both tied to the same database. insert and delete each run inside a
 * transaction. The two reads take a pooled query, walk its cursor into new Jackpot objects, and
 * free the cursor and query in a finally block. Columns are read by name, so the names here must
 * match the Jackpot table's CREATE statement.
 */
package com.ralnoto.checker.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.ralnoto.checker.models.Jackpot;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class JackpotDao_Impl implements JackpotDao {
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement and binds each Jackpot's four string fields into it, one
   * row per array element.
   */
  private final EntityInsertionAdapter __insertionAdapterOfJackpot;

  /**
   * Reusable DELETE statement; every acquire must be paired with a release, as delete() does.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public JackpotDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfJackpot = new EntityInsertionAdapter<Jackpot>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Jackpot`(`jackpotId`,`LotteryEventId`,`number`,`prize`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Jackpot value) {
        // A null field is bound with bindNull so the row stores SQL NULL. Parameter positions 1 to
        // 4 follow the column list in createQuery, so the two must change together.
        if (value.getJackpotId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getJackpotId());
        }
        if (value.getLotteryEventId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLotteryEventId());
        }
        if (value.getNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNumber());
        }
        if (value.getPrize() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPrize());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete FROM Jackpot";
        return _query;
      }
    };
  }

  @Override
  public void insert(Jackpot... jackpots) {
    // One transaction covers the whole varargs array. If any row throws, endTransaction runs
    // without setTransactionSuccessful and rolls back, so no jackpot from the call is kept. An
    // empty array commits an empty transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfJackpot.insert(jackpots);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    // The shared statement is acquired before the transaction and released in finally, so it goes
    // back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      // There is no WHERE clause, so every Jackpot row is removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<Jackpot> getAll() {
    final String _sql = "SELECT * FROM Jackpot";
    // Zero bind arguments, because this SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up once, before the loop; getColumnIndexOrThrow fails at once if
      // the result lacks a column.
      final int _cursorIndexOfJackpotId = _cursor.getColumnIndexOrThrow("jackpotId");
      final int _cursorIndexOfLotteryEventId = _cursor.getColumnIndexOrThrow("LotteryEventId");
      final int _cursorIndexOfNumber = _cursor.getColumnIndexOrThrow("number");
      final int _cursorIndexOfPrize = _cursor.getColumnIndexOrThrow("prize");
      // The list is sized to the row count; an empty table gives an empty list, not null.
      final List<Jackpot> _result = new ArrayList<Jackpot>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Jackpot _item;
        _item = new Jackpot();
        final String _tmpJackpotId;
        // getString returns null for a NULL cell, so a missing value comes back as a null field on
        // the Jackpot.
        _tmpJackpotId = _cursor.getString(_cursorIndexOfJackpotId);
        _item.setJackpotId(_tmpJackpotId);
        final String _tmpLotteryEventId;
        _tmpLotteryEventId = _cursor.getString(_cursorIndexOfLotteryEventId);
        _item.setLotteryEventId(_tmpLotteryEventId);
        final String _tmpNumber;
        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        _item.setNumber(_tmpNumber);
        final String _tmpPrize;
        _tmpPrize = _cursor.getString(_cursorIndexOfPrize);
        _item.setPrize(_tmpPrize);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs whether or not mapping throws: the cursor is closed and the query is handed back to
      // Room's pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Jackpot> getJackpot(int LotteryEventId) {
    final String _sql = "SELECT * FROM Jackpot WHERE LotteryEventId= ?";
    // One bind slot, for the event id placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int is bound as an integer while the column is TEXT. A bound parameter has no affinity,
    // so SQLite applies the column's text affinity: binding 7 matches a stored '7'.
    _statement.bindLong(_argIndex, LotteryEventId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfJackpotId = _cursor.getColumnIndexOrThrow("jackpotId");
      final int _cursorIndexOfLotteryEventId = _cursor.getColumnIndexOrThrow("LotteryEventId");
      final int _cursorIndexOfNumber = _cursor.getColumnIndexOrThrow("number");
      final int _cursorIndexOfPrize = _cursor.getColumnIndexOrThrow("prize");
      final List<Jackpot> _result = new ArrayList<Jackpot>(_cursor.getCount());
      // Same row-to-Jackpot mapping as getAll; when no row has the id, the result is an empty
      // list.
      while(_cursor.moveToNext()) {
        final Jackpot _item;
        _item = new Jackpot();
        final String _tmpJackpotId;
        _tmpJackpotId = _cursor.getString(_cursorIndexOfJackpotId);
        _item.setJackpotId(_tmpJackpotId);
        final String _tmpLotteryEventId;
        _tmpLotteryEventId = _cursor.getString(_cursorIndexOfLotteryEventId);
        _item.setLotteryEventId(_tmpLotteryEventId);
        final String _tmpNumber;
        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        _item.setNumber(_tmpNumber);
        final String _tmpPrize;
        _tmpPrize = _cursor.getString(_cursorIndexOfPrize);
        _item.setPrize(_tmpPrize);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
