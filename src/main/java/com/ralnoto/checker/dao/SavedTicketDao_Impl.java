/*
 * Maps rows of the SavedTicket table to SavedTicket objects and back for Room. The constructor
 * builds two writers against the one RoomDatabase: an INSERT OR REPLACE that writes all seven
 * columns, and a DELETE keyed by SavedTicketId. insert and delete wrap those writers in a
 * transaction, while the two queries read through a cursor outside any transaction. Each query
 * looks up its column positions by name first, then copies every column into a new SavedTicket,
 * and releases the cursor and statement in finally.
 */
package com.ralnoto.checker.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.ralnoto.checker.models.SavedTicket;

import java.util.ArrayList;
import java.util.List;

public class SavedTicketDao_Impl implements SavedTicketDao {
  /**
   * Database shared by both adapters and both queries; it supplies the transactions and the
   * cursors.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfSavedTicket;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSavedTicket;

  public SavedTicketDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSavedTicket = new EntityInsertionAdapter<SavedTicket>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds NULL instead of an id of 0, and OR REPLACE makes a row whose key
        // already exists overwrite the stored row rather than fail.
        return "INSERT OR REPLACE INTO `SavedTicket`(`SavedTicketId`,`LotteryId`,`TicketNumber`,`LotteryType`,`LotteryNumber`,`LotteryDate`,`Status`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SavedTicket value) {
        // Positions 1 to 7 follow the column order in createQuery; the id comes from a primitive
        // getter, so it is never null.
        stmt.bindLong(1, value.getSavedTicketId());
        // Each string field goes through bindNull when it is null rather than through bindString,
        // so a null field is stored as SQL NULL.
        if (value.getLotteryId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLotteryId());
        }
        if (value.getTicketNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTicketNumber());
        }
        if (value.getLotteryType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLotteryType());
        }
        if (value.getLotteryNumber() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLotteryNumber());
        }
        if (value.getLotteryDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLotteryDate());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStatus());
        }
      }
    };
    this.__deletionAdapterOfSavedTicket = new EntityDeletionOrUpdateAdapter<SavedTicket>(__db) {
      @Override
      public String createQuery() {
        // Only the key matters for deletion; the other fields of the passed ticket are ignored.
        return "DELETE FROM `SavedTicket` WHERE `SavedTicketId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SavedTicket value) {
        stmt.bindLong(1, value.getSavedTicketId());
      }
    };
  }

  @Override
  public void insert(SavedTicket savedTicket) {
    // endTransaction in finally commits only if setTransactionSuccessful was reached, so an
    // exception thrown inside insert leaves the table unchanged.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSavedTicket.insert(savedTicket);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(SavedTicket savedTicket) {
    __db.beginTransaction();
    try {
      // handle runs the DELETE for the ticket's id; an id that matches no row deletes nothing and
      // throws nothing.
      __deletionAdapterOfSavedTicket.handle(savedTicket);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SavedTicket> getAll() {
    final String _sql = "SELECT * FROM SavedTicket";
    // The query takes 0 arguments; acquire hands out a pooled statement, which release in finally
    // gives back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Positions are looked up once before the loop; getColumnIndexOrThrow throws
      // IllegalArgumentException if the table lacks a column.
      final int _cursorIndexOfSavedTicketId = _cursor.getColumnIndexOrThrow("SavedTicketId");
      final int _cursorIndexOfLotteryId = _cursor.getColumnIndexOrThrow("LotteryId");
      final int _cursorIndexOfTicketNumber = _cursor.getColumnIndexOrThrow("TicketNumber");
      final int _cursorIndexOfLotteryType = _cursor.getColumnIndexOrThrow("LotteryType");
      final int _cursorIndexOfLotteryNumber = _cursor.getColumnIndexOrThrow("LotteryNumber");
      final int _cursorIndexOfLotteryDate = _cursor.getColumnIndexOrThrow("LotteryDate");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("Status");
      // The list is presized to the row count, so an empty table yields an empty list, not null.
      final List<SavedTicket> _result = new ArrayList<SavedTicket>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SavedTicket _item;
        _item = new SavedTicket();
        final int _tmpSavedTicketId;
        // getInt reads the key as an int to match the setter.
        _tmpSavedTicketId = _cursor.getInt(_cursorIndexOfSavedTicketId);
        _item.setSavedTicketId(_tmpSavedTicketId);
        final String _tmpLotteryId;
        // getString returns null for a NULL column, so a null field written by insert reads back
        // as null.
        _tmpLotteryId = _cursor.getString(_cursorIndexOfLotteryId);
        _item.setLotteryId(_tmpLotteryId);
        final String _tmpTicketNumber;
        _tmpTicketNumber = _cursor.getString(_cursorIndexOfTicketNumber);
        _item.setTicketNumber(_tmpTicketNumber);
        final String _tmpLotteryType;
        _tmpLotteryType = _cursor.getString(_cursorIndexOfLotteryType);
        _item.setLotteryType(_tmpLotteryType);
        final String _tmpLotteryNumber;
        _tmpLotteryNumber = _cursor.getString(_cursorIndexOfLotteryNumber);
        _item.setLotteryNumber(_tmpLotteryNumber);
        final String _tmpLotteryDate;
        _tmpLotteryDate = _cursor.getString(_cursorIndexOfLotteryDate);
        _item.setLotteryDate(_tmpLotteryDate);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, on both the return path and the
      // exception path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SavedTicket getSavedTicket(int savedTicketId) {
    final String _sql = "SELECT * FROM SavedTicket WHERE SavedTicketId = ?  ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id binds to placeholder 1; as a long, an int id such as 7 is matched against the stored
    // integer key.
    _statement.bindLong(_argIndex, savedTicketId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSavedTicketId = _cursor.getColumnIndexOrThrow("SavedTicketId");
      final int _cursorIndexOfLotteryId = _cursor.getColumnIndexOrThrow("LotteryId");
      final int _cursorIndexOfTicketNumber = _cursor.getColumnIndexOrThrow("TicketNumber");
      final int _cursorIndexOfLotteryType = _cursor.getColumnIndexOrThrow("LotteryType");
      final int _cursorIndexOfLotteryNumber = _cursor.getColumnIndexOrThrow("LotteryNumber");
      final int _cursorIndexOfLotteryDate = _cursor.getColumnIndexOrThrow("LotteryDate");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("Status");
      final SavedTicket _result;
      // Only the first matching row is read, and no row means no object is built.
      if(_cursor.moveToFirst()) {
        _result = new SavedTicket();
        final int _tmpSavedTicketId;
        _tmpSavedTicketId = _cursor.getInt(_cursorIndexOfSavedTicketId);
        _result.setSavedTicketId(_tmpSavedTicketId);
        final String _tmpLotteryId;
        _tmpLotteryId = _cursor.getString(_cursorIndexOfLotteryId);
        _result.setLotteryId(_tmpLotteryId);
        final String _tmpTicketNumber;
        _tmpTicketNumber = _cursor.getString(_cursorIndexOfTicketNumber);
        _result.setTicketNumber(_tmpTicketNumber);
        final String _tmpLotteryType;
        _tmpLotteryType = _cursor.getString(_cursorIndexOfLotteryType);
        _result.setLotteryType(_tmpLotteryType);
        final String _tmpLotteryNumber;
        _tmpLotteryNumber = _cursor.getString(_cursorIndexOfLotteryNumber);
        _result.setLotteryNumber(_tmpLotteryNumber);
        final String _tmpLotteryDate;
        _tmpLotteryDate = _cursor.getString(_cursorIndexOfLotteryDate);
        _result.setLotteryDate(_tmpLotteryDate);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
      } else {
        // A missing id yields null, so callers must check the result before using it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
