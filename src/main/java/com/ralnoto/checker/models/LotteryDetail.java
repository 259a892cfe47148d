/*
 * Room table LotteryDetail, keyed by an id the caller sets, holding jackpots and an event id.
 */
package com.ralnoto.checker.models;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

@Entity(tableName = "LotteryDetail")
public class LotteryDetail {

    @PrimaryKey(autoGenerate = false)
    private int LotteryDetailId;
    private Jackpot[] jackpots;
    private String LotteryEventId;

}
