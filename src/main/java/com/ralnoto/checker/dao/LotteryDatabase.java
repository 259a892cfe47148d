/*
 * Declares the Room database at schema version 3, with the SavedTicket, LotteryEvent and Jackpot
 * tables, and hands out one process-wide instance through getInstance. Callers get each table's
 * DAO from the abstract accessors.
 */
package com.ralnoto.checker.dao;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import com.ralnoto.checker.models.Jackpot;
import com.ralnoto.checker.models.LotteryEvent;
import com.ralnoto.checker.models.SavedTicket;

@Database(entities = {SavedTicket.class, LotteryEvent.class, Jackpot.class}, version = 3, exportSchema = false)
public abstract class LotteryDatabase extends RoomDatabase {
    private static final String DATABASE_NAME = "LotteryDB";
    // volatile, so the double-checked lock in getInstance shows other threads a fully built
    // instance.
    private static volatile LotteryDatabase sInstance;
    private static final Object LOCK = new Object();
    public static LotteryDatabase getInstance(Context context) {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    // The application context keeps the singleton from holding an Activity. When
                    // the version changes and no migration is given, destructive fallback drops
                    // and recreates the tables, and their data is lost.
                    sInstance = Room.databaseBuilder(context.getApplicationContext(),
                            LotteryDatabase.class, LotteryDatabase.DATABASE_NAME)
                            .allowMainThreadQueries().fallbackToDestructiveMigration().build();
                }
            }
        }
        return sInstance;
    }
    public abstract SavedTicketDao savedTicketDao();
    public abstract LotteryEventDao lotteryEventDao();
    public abstract JackpotDao jackpotDao();
}
