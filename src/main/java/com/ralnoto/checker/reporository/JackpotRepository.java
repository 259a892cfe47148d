/*
 * Wraps the jackpot DAO of the LotteryDatabase obtained from getInstance. It offers reads by
 * lottery event id, delete-all and bulk insert.
 */
package com.ralnoto.checker.reporository;

import android.content.Context;

import com.ralnoto.checker.dao.LotteryDatabase;
import com.ralnoto.checker.models.Jackpot;

import java.util.ArrayList;

public class JackpotRepository {
    LotteryDatabase db = null;
    public JackpotRepository(Context context){
        db = LotteryDatabase.getInstance(context);
    }

    /**
     * The cast requires the DAO to return an ArrayList; any other List type throws
     * ClassCastException.
     */
    public ArrayList<Jackpot> getJackpots(int lotteryEventId){
        return (ArrayList<Jackpot>) db.jackpotDao().getJackpot(lotteryEventId);
    }

    public void deleteAllJackpots(){
        db.jackpotDao().delete();
    }

    public void insertAllJackpots(Jackpot... jackpots){
        db.jackpotDao().insert(jackpots);
    }

}
