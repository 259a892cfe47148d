/*
 * Builds one shared Retrofit instance at class load and returns implementations of annotated
 * service interfaces from it. Static fields initialize top to bottom, so the client must exist
 * before the Retrofit builder that uses it.
 */
package com.ralnoto.checker.services;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LotteryServiceGenerator {

    /**
     * The base URL comes from the lottery.api.url system property, with a built-in default when it
     * is unset.
     */
    private static final String BASE_URL = System.getProperty("lottery.api.url", "https://api.draw-service.example/");
    private static OnConnectionTimeoutListener mListener;
    /**
     * Connect and read wait up to 100 seconds; writes wait up to 30.
     */
    private static OkHttpClient.Builder httpClient =
            new OkHttpClient.Builder()
                    .connectTimeout(100, TimeUnit.SECONDS)
                    .readTimeout(100,TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS);

    private static OkHttpClient client = httpClient.build();

    private static Retrofit.Builder builder =
            new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create());


    private static Retrofit retrofit = builder.build();

    public static <S> S createService(
            Class<S> serviceClass) {
        return retrofit.create(serviceClass);
    }
}
