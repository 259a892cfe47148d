/*
 * Wraps the JSON reply for a draw's jackpots: Gson reads the array under the "value" key into this
 * list.
 */
package com.ralnoto.checker.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class JackpotList {

    @SerializedName("value")
    private ArrayList<Jackpot> Jackpots;

    public ArrayList<Jackpot> getJackpots() {
        return Jackpots;
    }

    public void setJackpots(ArrayList<Jackpot> jackpots) {
        Jackpots = jackpots;
    }
}
