/*
 * Declares Retrofit GET calls that fetch jackpots as a JackpotList, either for one lottery event
 * or for all.
 */
package com.ralnoto.checker.services;

import com.ralnoto.checker.models.JackpotList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface JackpotService {
    @GET("odata/LotteryEvents({id})/Jackpots")
    Call<JackpotList> getJackpotList(@Path("id") long id);

    @GET("odata/Jackpots")
    Call<JackpotList> getAllJackpotList();
}
