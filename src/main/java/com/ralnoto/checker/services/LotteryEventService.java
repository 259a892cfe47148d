/*
 * Declares one Retrofit GET call returning all lottery events as a LotteryEventList.
 */
package com.ralnoto.checker.services;

import com.ralnoto.checker.models.LotteryEventList;

import retrofit2.Call;
import retrofit2.http.GET;

public interface LotteryEventService {
    @GET("odata/LotteryEvents")
    Call<LotteryEventList> getLotteryEvents();
}
