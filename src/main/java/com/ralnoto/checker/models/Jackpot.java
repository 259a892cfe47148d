/*
 * One prize line of a lottery draw: a winning number, its prize, and the id of the draw it belongs
 * to. Gson fills each field from the JSON key named in its @SerializedName, and Room keeps rows in
 * the Jackpot table keyed by jackpotId. The caller must supply that id, since it is not generated.
 */
package com.ralnoto.checker.models;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

@Entity(tableName = "Jackpot")
public class Jackpot {

    @SerializedName("jackpotId")
    @PrimaryKey(autoGenerate = false)
    @NonNull
    private String jackpotId;

    @NonNull
    public String getJackpotId() {
        return jackpotId;
    }

    public void setJackpotId(@NonNull String jackpotId) {
        this.jackpotId = jackpotId;
    }

    @SerializedName("LotteryEventId")
    private String LotteryEventId;
    public String getLotteryEventId() {
        return LotteryEventId;
    }
    public void setLotteryEventId(String lotteryEventId) {
        LotteryEventId = lotteryEventId;
    }

    /**
     * LotteryDetailActivity files each jackpot under the table for the last character of this
     * string and calls endsWith on it, so it needs a value there.
     */
    @SerializedName("number")
    private String number;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    @SerializedName("prize")
    private String prize;

    public String getPrize() {
        return prize;
    }

    public void setPrize(String prize) {
        this.prize = prize;
    }
}
