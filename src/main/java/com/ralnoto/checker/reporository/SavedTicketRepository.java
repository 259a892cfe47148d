/*
 * Forwards saved ticket queries, single inserts and deletes to the saved ticket DAO.
 * SavedTicketListAdapter uses getSavedTicket and deleteSavedTickets to remove a ticket by id.
 */
package com.ralnoto.checker.reporository;

import android.content.Context;

import com.ralnoto.checker.dao.LotteryDatabase;
import com.ralnoto.checker.models.SavedTicket;

import java.util.List;

public class SavedTicketRepository {
    LotteryDatabase db = null;
    public SavedTicketRepository(Context context){
        db = LotteryDatabase.getInstance(context);
    }

    public List<SavedTicket> getSavedTickets(){
        return db.savedTicketDao().getAll();
    }

    public SavedTicket getSavedTicket(int id){
        return db.savedTicketDao().getSavedTicket(id);
    }

    public void insertSavedTicket(SavedTicket savedTicket){
        db.savedTicketDao().insert(savedTicket);
    }

    /**
     * Removes only the given ticket; the DAO receives that single entity.
     */
    public void deleteSavedTickets(SavedTicket savedTicket){
        db.savedTicketDao().delete(savedTicket);
    }

}
