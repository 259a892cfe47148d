/*
 * Declares the Room queries for the Jackpot table: read every row, read the rows for one event id,
 * insert or replace any number of jackpots, and empty the table.
 */
package com.ralnoto.checker.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.ralnoto.checker.models.Jackpot;

import java.util.List;

@Dao
public interface JackpotDao {
    @Query("SELECT * FROM Jackpot")
    List<Jackpot> getAll();
    @Query("SELECT * FROM Jackpot WHERE LotteryEventId= :LotteryEventId")
    List<Jackpot> getJackpot(int LotteryEventId);
    /**
     * REPLACE means a row whose jackpotId already exists is overwritten instead of making the
     * insert fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Jackpot... jackpots);
    @Query("Delete FROM Jackpot")
    void delete();
}
