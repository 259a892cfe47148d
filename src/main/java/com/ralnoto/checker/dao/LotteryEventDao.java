/*
 * Declares Room access to the LotteryEvent table: read every row, insert or replace any number of
 * events, and delete all rows.
 */
package com.ralnoto.checker.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.ralnoto.checker.models.LotteryEvent;

import java.util.List;

@Dao
public interface LotteryEventDao {
    @Query("SELECT * FROM LotteryEvent")
    List<LotteryEvent> getAll();
    /**
     * Replaces any existing row that has the same LotteryEventID.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(LotteryEvent... lotteryEvents);
    @Query("Delete FROM LotteryEvent")
    void delete();
}
