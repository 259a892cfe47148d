/*
 * Shows the prize numbers of one draw. onCreate reads the draw id from the "ID" extra, parses it
 * as an int, and fetches that draw's jackpots with Retrofit while a progress dialog shows. A reply
 * goes to populateTableView and a failure to a toast. populateTableView sorts jackpots into ten
 * tables by the last digit of each number, and addRow appends one number-and-prize row to the
 * table for that digit.
 */
package com.ralnoto.checker.mylotterychecker;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnoto.checker.models.Jackpot;
import com.ralnoto.checker.models.JackpotList;
import com.ralnoto.checker.services.JackpotService;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LotteryDetailActivity extends AppCompatActivity {

    ProgressDialog progressDoalog;

    /**
     * Index i holds the table for numbers ending in digit i, so addRow turns a digit straight into
     * a view id; the order and the length of ten must stay as they are.
     */
    private int[] tableId = {
            R.id.table0, R.id.table1, R.id.table2, R.id.table3, R.id.table4,
            R.id.table5, R.id.table6, R.id.table7, R.id.table8, R.id.table9
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lottery_detail);

        Intent intent = getIntent();
        // This is null if the extra is missing or not stored as a String, and parseInt then throws
        // NumberFormatException.
        String id = intent.getStringExtra("ID");

        progressDoalog = new ProgressDialog(this);
        progressDoalog.setMessage("Loading....");
        progressDoalog.show();

        OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.MINUTES)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();

        // Same client setup as HomeFragment: the lottery.api.url property or the example host,
        // with Gson conversion.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("lottery.api.url", "https://api.lottery-results.example/"))
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        JackpotService jackpotService = retrofit.create(JackpotService.class);

        // The id is parsed before the request exists, so non-numeric text throws here in onCreate
        // after the dialog is already showing.
        Call<JackpotList> jackpotListCall = jackpotService.getJackpotList(Integer.parseInt(id));
        jackpotListCall.enqueue(new Callback<JackpotList>() {
            @Override
            public void onResponse(Call<JackpotList> call, Response<JackpotList> response) {
                // The body is null for non-2xx responses, which count as failures.
                if (response.body() == null) {
                    // Routing through onFailure gives non-2xx replies the same dismissal and toast
                    // as network errors.
                    onFailure(call, new HttpException(response));
                    return;
                }
                progressDoalog.dismiss();
                // The callback runs on the main thread, so table updates are allowed.
                populateTableView(response.body().getJackpots());
            }

            @Override
            public void onFailure(Call<JackpotList> call, Throwable t) {
                progressDoalog.dismiss();
                Toast.makeText(LotteryDetailActivity.this, "Sorry can not connect. Please try again.", Toast.LENGTH_SHORT).show();
                Log.d("Ret", String.valueOf(  t.getMessage()));
            }
        });




        MobileAds.initialize(getBaseContext(), "ca-app-pub-0000000000000000~0000000000");
        AdView mAdView = findViewById(R.id.adViewDetail);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * For each digit 0 to 9 this scans the whole list, gathers the jackpots whose number ends with
     * that digit, and adds one row per match to that digit's table. Example: numbers "123", "40"
     * and "73" put "123" and "73" in table3, in list order, and "40" in table0. A number ending in
     * a non-digit matches no pass and is not shown.
     */
    public void populateTableView(ArrayList<Jackpot> jackpots) {

        ArrayList<Jackpot> jack = new ArrayList<Jackpot>();

        for (int i=0; i<=9; i++){
           // jack is reused across passes, so it is emptied first; otherwise matches from earlier
           // digits would be added again to later tables.
           if(!jack.isEmpty()){
               jack.clear();
           }
           for (Jackpot j: jackpots){
               if (j.getNumber().endsWith(Integer.toString(i))){
                   jack.add(j);
               }
           }
            for (Jackpot j: jack){
                addRow(i, j.getNumber(), j.getPrize());
                System.out.print("Prize : " + j.getPrize());
                Log.d("Prize", "Prize : " + j.getPrize());
            }
            Log.d("size", "size : "+ jack.size());
       }

    }

    /**
     * Builds a TableRow of two TextViews at 15 sp and appends it to tableId[i]. An i outside 0 to
     * 9 throws ArrayIndexOutOfBoundsException.
     */
    private void addRow(int i, String Col1, String Col2) {
        TableLayout tableLayout;

            tableLayout = findViewById(tableId[i]);

        TableRow row = new TableRow(this);
        TableLayout.LayoutParams LayoutParamsrow = new TableLayout.LayoutParams();
        LayoutParamsrow.width = TableRow.LayoutParams.MATCH_PARENT;
        LayoutParamsrow.height = TableRow.LayoutParams.MATCH_PARENT;
        row.setLayoutParams(LayoutParamsrow);

        TextView txtCol1 = new TextView(this);
        txtCol1.setTextSize(15);
        txtCol1.setText(Col1);
        TableRow.LayoutParams LayoutParamsText1 = new TableRow.LayoutParams();
        // Width 0 with weight 50 on both cells splits the row evenly between number and prize; the
        // 28 margins are in pixels.
        LayoutParamsText1.width = 0;
        LayoutParamsText1.weight = 50;
        LayoutParamsText1.leftMargin = 28;
        LayoutParamsText1.rightMargin = 28;
        LayoutParamsText1.height = TableRow.LayoutParams.WRAP_CONTENT;
        txtCol1.setLayoutParams(LayoutParamsText1);
        row.addView(txtCol1);

        TextView txtCol2 = new TextView(this);
        txtCol2.setTextSize(15);
        txtCol2.setText(Col2);
        TableRow.LayoutParams LayoutParamsText2 = new TableRow.LayoutParams();
        LayoutParamsText2.width = 0;
        LayoutParamsText2.weight = 50;
        LayoutParamsText2.leftMargin = 28;
        LayoutParamsText2.rightMargin = 28;
        LayoutParamsText2.height = TableRow.LayoutParams.WRAP_CONTENT;
        txtCol2.setLayoutParams(LayoutParamsText2);
        row.addView(txtCol2);

        tableLayout.addView(row);
    }
}
