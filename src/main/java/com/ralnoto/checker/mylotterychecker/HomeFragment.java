/*
 * Home screen listing lottery draws. onCreateView shows a progress dialog, builds a Retrofit
 * client, and fetches the draw list asynchronously. A reply fills lv through HomeListAdapter,
 * while a failure dismisses the dialog and shows a toast. Tapping a row reads that row's EventId
 * text and opens LotteryDetailActivity with it as the "ID" extra.
 */
package com.ralnoto.checker.mylotterychecker;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnoto.checker.models.LotteryEventList;
import com.ralnoto.checker.services.LotteryEventService;
import com.ralnoto.checker.services.LotteryServiceGenerator;
import com.ralnoto.checker.viewmodels.LotteryEventViewModel;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * A simple {@link Fragment} subclass.
 */
public class HomeFragment extends Fragment {

    private LotteryEventViewModel mViewModel;

    /**
     * lv and adapter are fields because the asynchronous callback sets the adapter after
     * onCreateView has already returned.
     */
    ListView lv;
    HomeListAdapter adapter;
    ProgressDialog progressDoalog;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.home_fragment, container, false);
        lv = v.findViewById(R.id.home_list);

        // The dialog is dismissed when the reply or the failure arrives.
        progressDoalog = new ProgressDialog(getContext());
        progressDoalog.setMessage("Loading....");
        progressDoalog.show();

        // One minute to connect, 60 seconds per read and 15 seconds per write; exceeding any of
        // these ends in onFailure.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.MINUTES)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();

        // The base URL is the example host unless the lottery.api.url system property is set.
        // Retrofit rejects a base URL that does not end in a slash.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("lottery.api.url", "https://api.lottery-results.example/"))
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        LotteryEventService lotteryEventService = retrofit.create(LotteryEventService.class);

        Call<LotteryEventList> lotteryEventListCall = lotteryEventService.getLotteryEvents();
        // enqueue runs the request on a background thread and delivers the callbacks on Android's
        // main thread, which is why onResponse may touch lv directly.
        lotteryEventListCall.enqueue(new Callback<LotteryEventList>() {
            @Override
            public void onResponse(Call<LotteryEventList> call, Response<LotteryEventList> response) {
                // getActivity() is null if the fragment was detached before the reply.
                if (getActivity() == null) return;
                // The body is null for non-2xx responses, which count as failures.
                if (response.body() == null) {
                    // Calling onFailure reuses its dismissal and toast, so while the fragment is
                    // attached the dialog is closed on both paths.
                    onFailure(call, new HttpException(response));
                    return;
                }
                progressDoalog.dismiss();
                // The adapter gets the reply's list as it is, so rows appear in the order the
                // server sent them.
                adapter = new HomeListAdapter(getActivity(), response.body().getLotteryEvents());
                lv.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<LotteryEventList> call, Throwable t) {
                if (getActivity() == null) return;
                progressDoalog.dismiss();
                // Every failure tells the user, not timeouts alone.
                Toast.makeText(getContext(), "Sorry can not connect. Please try again.", Toast.LENGTH_SHORT).show();
                Log.d("Ret", String.valueOf(  t.getMessage()));
            }
        });

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view,
                                    int position, long id) {
                // The id is read from the row's hidden EventId TextView, which HomeListAdapter
                // fills with the draw's LotteryEventID, not looked up from the adapter by
                // position.
                TextView EventId = view.findViewById(R.id.EventId);
                Intent detail = new Intent(getActivity(),LotteryDetailActivity.class);
                // LotteryDetailActivity reads this "ID" extra and parses it as an int, so the id
                // text must be a whole number.
                detail.putExtra("ID",EventId.getText());
                startActivity(detail);
            }
        });

        // The SDK is initialised with the app id, and then the adView banner is loaded with a
        // default request.
        MobileAds.initialize(getContext(), "ca-app-pub-0000000000000000~0000000000");
        AdView mAdView = v.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Fetches the same list synchronously on the AsyncTask worker thread through
     * LotteryServiceGenerator. doInBackground returns null on any exception, and onPostExecute
     * sets a new adapter on the main thread.
     */
    private class LotteryEventServiceCaller extends AsyncTask<String, Void, LotteryEventList> {
        private LotteryEventList lotteryEventList;

        @Override
        protected LotteryEventList doInBackground(String... url) {
            try {
                Call<LotteryEventList> caller =  LotteryServiceGenerator.createService(LotteryEventService.class).getLotteryEvents();
                lotteryEventList = caller.execute().body();
            }
            catch (Exception ex){
                return null;
            }
            return lotteryEventList;
        }

        /**
         * Returns the list that doInBackground stored, or null before it has run.
         */
        public LotteryEventList getLotteryEvents(){
            return lotteryEventList;
        }

        @Override
        protected void onPostExecute(LotteryEventList result) {
            adapter = new HomeListAdapter(getActivity(), result.getLotteryEvents());
            lv.setAdapter(adapter);
        }
    }

}
