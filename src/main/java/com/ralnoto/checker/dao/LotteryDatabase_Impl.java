/*
 * Supplies the concrete database. It creates and checks the three tables, sets up the open helper
 * and the invalidation tracker, and creates one DAO object per table on first use. RoomOpenHelper
 * calls createAllTables on a new file, dropAllTables on destructive fallback, validateMigration
 * after a migration, and onOpen every time the file opens. Each DAO is built with `this`, so all
 * DAOs share one connection and its transaction state.
 */
package com.ralnoto.checker.dao;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public class LotteryDatabase_Impl extends LotteryDatabase {
  /**
   * Cached DAO instances. They are volatile for the double-checked creation in the accessors
   * below.
   */
  private volatile SavedTicketDao _savedTicketDao;

  private volatile LotteryEventDao _lotteryEventDao;

  private volatile JackpotDao _jackpotDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate version 3 must equal the version in the @Database annotation.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // SavedTicketId is an AUTOINCREMENT integer key. LotteryEvent and Jackpot use NOT NULL
        // TEXT keys that the caller supplies.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SavedTicket` (`SavedTicketId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `LotteryId` TEXT, `TicketNumber` TEXT, `LotteryType` TEXT, `LotteryNumber` TEXT, `LotteryDate` TEXT, `Status` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LotteryEvent` (`LotteryEventID` TEXT NOT NULL, `LotteryType` TEXT, `dateEthiopian` TEXT, `lotterySerialNumber` TEXT, PRIMARY KEY(`LotteryEventID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Jackpot` (`jackpotId` TEXT NOT NULL, `LotteryEventId` TEXT, `number` TEXT, `prize` TEXT, PRIMARY KEY(`jackpotId`))");
        // room_master_table keeps one row holding the same string that is passed to RoomOpenHelper
        // below, which reads it back on open to check that the file matches this schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"b44895050acffe1c3ec64698ef451a70\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the three entity tables are dropped; createAllTables then recreates them and
        // rewrites the room_master_table row with INSERT OR REPLACE.
        _db.execSQL("DROP TABLE IF EXISTS `SavedTicket`");
        _db.execSQL("DROP TABLE IF EXISTS `LotteryEvent`");
        _db.execSQL("DROP TABLE IF EXISTS `Jackpot`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Forwards creation to any callbacks registered on the builder, if there are any.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set first, because the invalidation tracker and the callbacks both work on
        // the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Builds the expected shape of each table and compares it with what TableInfo.read finds
        // in the file. Any difference in a column name, type, NOT NULL flag or primary-key
        // position throws, so the app stops instead of running on a mismatched schema.
        final HashMap<String, TableInfo.Column> _columnsSavedTicket = new HashMap<String, TableInfo.Column>(7);
        // The arguments are name, type, notNull and primary-key position. SavedTicketId is NOT
        // NULL and key column 1; every other column is nullable and unkeyed (0).
        _columnsSavedTicket.put("SavedTicketId", new TableInfo.Column("SavedTicketId", "INTEGER", true, 1));
        _columnsSavedTicket.put("LotteryId", new TableInfo.Column("LotteryId", "TEXT", false, 0));
        _columnsSavedTicket.put("TicketNumber", new TableInfo.Column("TicketNumber", "TEXT", false, 0));
        _columnsSavedTicket.put("LotteryType", new TableInfo.Column("LotteryType", "TEXT", false, 0));
        _columnsSavedTicket.put("LotteryNumber", new TableInfo.Column("LotteryNumber", "TEXT", false, 0));
        _columnsSavedTicket.put("LotteryDate", new TableInfo.Column("LotteryDate", "TEXT", false, 0));
        _columnsSavedTicket.put("Status", new TableInfo.Column("Status", "TEXT", false, 0));
        // No foreign keys or indices are expected, so both sets are empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysSavedTicket = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSavedTicket = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSavedTicket = new TableInfo("SavedTicket", _columnsSavedTicket, _foreignKeysSavedTicket, _indicesSavedTicket);
        final TableInfo _existingSavedTicket = TableInfo.read(_db, "SavedTicket");
        if (! _infoSavedTicket.equals(_existingSavedTicket)) {
          throw new IllegalStateException("Migration didn't properly handle SavedTicket(com.ralnoto.checker.models.SavedTicket).\n"
                  + " Expected:\n" + _infoSavedTicket + "\n"
                  + " Found:\n" + _existingSavedTicket);
        }
        // Same check for LotteryEvent: LotteryEventID is the NOT NULL key, and the other three
        // columns are nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsLotteryEvent = new HashMap<String, TableInfo.Column>(4);
        _columnsLotteryEvent.put("LotteryEventID", new TableInfo.Column("LotteryEventID", "TEXT", true, 1));
        _columnsLotteryEvent.put("LotteryType", new TableInfo.Column("LotteryType", "TEXT", false, 0));
        _columnsLotteryEvent.put("dateEthiopian", new TableInfo.Column("dateEthiopian", "TEXT", false, 0));
        _columnsLotteryEvent.put("lotterySerialNumber", new TableInfo.Column("lotterySerialNumber", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLotteryEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLotteryEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLotteryEvent = new TableInfo("LotteryEvent", _columnsLotteryEvent, _foreignKeysLotteryEvent, _indicesLotteryEvent);
        final TableInfo _existingLotteryEvent = TableInfo.read(_db, "LotteryEvent");
        if (! _infoLotteryEvent.equals(_existingLotteryEvent)) {
          throw new IllegalStateException("Migration didn't properly handle LotteryEvent(com.ralnoto.checker.models.LotteryEvent).\n"
                  + " Expected:\n" + _infoLotteryEvent + "\n"
                  + " Found:\n" + _existingLotteryEvent);
        }
        // Same check for Jackpot: jackpotId is the NOT NULL key, and LotteryEventId, number and
        // prize are nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsJackpot = new HashMap<String, TableInfo.Column>(4);
        _columnsJackpot.put("jackpotId", new TableInfo.Column("jackpotId", "TEXT", true, 1));
        _columnsJackpot.put("LotteryEventId", new TableInfo.Column("LotteryEventId", "TEXT", false, 0));
        _columnsJackpot.put("number", new TableInfo.Column("number", "TEXT", false, 0));
        _columnsJackpot.put("prize", new TableInfo.Column("prize", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJackpot = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesJackpot = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoJackpot = new TableInfo("Jackpot", _columnsJackpot, _foreignKeysJackpot, _indicesJackpot);
        final TableInfo _existingJackpot = TableInfo.read(_db, "Jackpot");
        if (! _infoJackpot.equals(_existingJackpot)) {
          throw new IllegalStateException("Migration didn't properly handle Jackpot(com.ralnoto.checker.models.Jackpot).\n"
                  + " Expected:\n" + _infoJackpot + "\n"
                  + " Found:\n" + _existingJackpot);
        }
      }
    }, "b44895050acffe1c3ec64698ef451a70", "59b625be7b1a693f6a0daab3d5055b12");
    // The helper takes the file name and factory from the builder's configuration and uses the
    // RoomOpenHelper above as its callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Writes to these three tables are reported to observers through the tracker.
    return new InvalidationTracker(this, "SavedTicket","LotteryEvent","Jackpot");
  }

  @Override
  public void clearAllTables() {
    // Goes through Room's main-thread guard before touching the file.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three DELETEs commit together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `SavedTicket`");
      _db.execSQL("DELETE FROM `LotteryEvent`");
      _db.execSQL("DELETE FROM `Jackpot`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes logged changes into the main
      // file, and VACUUM then shrinks it. VACUUM is skipped while an outer transaction is still
      // open, because SQLite cannot vacuum inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SavedTicketDao savedTicketDao() {
    // Double-checked creation: the unlocked read serves the usual case, and the recheck under the
    // lock keeps two threads from each building a SavedTicketDao_Impl.
    if (_savedTicketDao != null) {
      return _savedTicketDao;
    } else {
      synchronized(this) {
        if(_savedTicketDao == null) {
          _savedTicketDao = new SavedTicketDao_Impl(this);
        }
        return _savedTicketDao;
      }
    }
  }

  @Override
  public LotteryEventDao lotteryEventDao() {
    // Same lazy, locked creation for the LotteryEvent DAO.
    if (_lotteryEventDao != null) {
      return _lotteryEventDao;
    } else {
      synchronized(this) {
        if(_lotteryEventDao == null) {
          _lotteryEventDao = new LotteryEventDao_Impl(this);
        }
        return _lotteryEventDao;
      }
    }
  }

  @Override
  public JackpotDao jackpotDao() {
    // Same lazy, locked creation for the Jackpot DAO.
    if (_jackpotDao != null) {
      return _jackpotDao;
    } else {
      synchronized(this) {
        if(_jackpotDao == null) {
          _jackpotDao = new JackpotDao_Impl(this);
        }
        return _jackpotDao;
      }
    }
  }
}
