/*
 * Declares Room access to saved tickets: list them all, insert or replace one, delete one through
 * its entity, and fetch one by SavedTicketId.
 */
package com.ralnoto.checker.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.ralnoto.checker.models.SavedTicket;

import java.util.List;

@Dao
public interface SavedTicketDao {
    @Query("SELECT * FROM SavedTicket")
    List<SavedTicket> getAll();
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(SavedTicket ticket);
    @Delete
    void delete(SavedTicket ticket);
    /**
     * Returns a single ticket; Room gives null when no row has that id.
     */
    @Query("SELECT * FROM SavedTicket WHERE SavedTicketId = :SavedTicketId  ")
   public SavedTicket getSavedTicket(int SavedTicketId );
}
