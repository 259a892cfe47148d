/*
 * Holds the lottery event list as LiveData that views observe through getLotteryEvents.
 */
package com.ralnoto.checker.viewmodels;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.ralnoto.checker.models.LotteryEvent;

import java.util.List;

public class LotteryEventViewModel extends ViewModel {
    private MutableLiveData<List<LotteryEvent>> lotteryEvents = new MutableLiveData<>();

    public MutableLiveData<List<LotteryEvent>> getLotteryEvents() {
        return lotteryEvents;
    }

    /**
     * postValue may be called from a background thread. Observers get the value on the main
     * thread, and only the latest of several quick posts.
     */
    public void setLotteryEvents(List<LotteryEvent> events) {
        this.lotteryEvents.postValue(events);
    }

}
