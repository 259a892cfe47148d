/*
 * One lottery draw as the home list shows it: its id, type, date in the Ethiopian calendar and
 * serial number. Gson fills the id and type from the keys named in @SerializedName, and Room
 * stores rows in the LotteryEvent table keyed by that id. Implementing Serializable lets the
 * object be put into an Intent or Bundle.
 */
package com.ralnoto.checker.models;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Entity(tableName = "LotteryEvent")
public class LotteryEvent implements Serializable {

    @SerializedName("LotteryEventID")
    @PrimaryKey(autoGenerate = false)
    @NonNull
    private String LotteryEventID;

    /**
     * HomeListAdapter picks the row icon by matching this exact text.
     */
    @SerializedName("LotteryType")
    private String LotteryType;
    private String dateEthiopian;
    private String lotterySerialNumber;

    @NonNull
    public String getLotteryEventID() {
        return LotteryEventID;
    }

    public void setLotteryEventID(@NonNull String lotteryEventID) {
        LotteryEventID = lotteryEventID;
    }

    public String getLotteryType() {
        return LotteryType;
    }

    public void setLotteryType(String lotteryType) {
        LotteryType = lotteryType;
    }

    public String getDateEthiopian() {
        return dateEthiopian;
    }

    public void setDateEthiopian(String dateEthiopian) {
        this.dateEthiopian = dateEthiopian;
    }

    public String getLotterySerialNumber() {
        return lotterySerialNumber;
    }

    public void setLotterySerialNumber(String lotterySerialNumber) {
        this.lotterySerialNumber = lotterySerialNumber;
    }
}
