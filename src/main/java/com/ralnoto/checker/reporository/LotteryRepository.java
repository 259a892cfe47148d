/*
 * Passes lottery event reads, deletes and bulk inserts straight through to the lottery event DAO
 * of the LotteryDatabase instance.
 */
package com.ralnoto.checker.reporository;

import android.content.Context;

import com.ralnoto.checker.dao.LotteryDatabase;
import com.ralnoto.checker.models.LotteryEvent;

import java.util.List;

public class LotteryRepository {
    LotteryDatabase db = null;
    public LotteryRepository(Context context){
        db = LotteryDatabase.getInstance(context);
    }

    public List<LotteryEvent> getLotteryEvents(){
        return db.lotteryEventDao().getAll();
    }

    public void deleteAllLotteryEvents(){
        db.lotteryEventDao().delete();
    }

    /**
     * Varargs lets callers pass any number of events, including none, in one DAO call.
     */
    public void insertAllLotteryEvents(LotteryEvent...lotteryEvents){
        db.lotteryEventDao().insert(lotteryEvents);
    }

}
