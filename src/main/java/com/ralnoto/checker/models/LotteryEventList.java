/*
 * Wraps the JSON reply listing draws: Gson reads the array under "value" into the list that
 * HomeFragment hands to HomeListAdapter.
 */
package com.ralnoto.checker.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LotteryEventList {

    @SerializedName("value")
    private List<LotteryEvent> lotteryEvents;

    public List<LotteryEvent> getLotteryEvents() {
        return lotteryEvents;
    }

    public void setLotteryEvents(List<LotteryEvent> lotteryEvents) {
        this.lotteryEvents = lotteryEvents;
    }
}
