/*
 * Runs the background refresh that JobUtil schedules. onStartJob moves the work onto a new thread
 * and returns true, which keeps the job open until jobFinished is called. The worker fetches
 * lottery events and then jackpots with blocking Retrofit calls. Only when both fetches succeed
 * does it delete the stored events and jackpots and insert the fresh lists. The flags below are
 * shared by the worker thread and onStopJob, and they decide which of the two calls jobFinished.
 */
package com.ralnoto.checker.jobs;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.util.Log;

import com.ralnoto.checker.models.Jackpot;
import com.ralnoto.checker.models.JackpotList;
import com.ralnoto.checker.models.LotteryEvent;
import com.ralnoto.checker.models.LotteryEventList;
import com.ralnoto.checker.reporository.JackpotRepository;
import com.ralnoto.checker.reporository.LotteryRepository;
import com.ralnoto.checker.services.JackpotService;
import com.ralnoto.checker.services.LotteryEventService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class UpdaterJobService extends JobService {
    private static final String TAG = "";
    /**
     * Set true at start and false just before the worker reports completion; onStopJob asks for a
     * reschedule while it is still true.
     */
    boolean isWorking = false;
    /**
     * Set either by onStopJob or by a failed fetch; the two cases are told apart by the failure
     * flags.
     */
    boolean jobCancelled = false;
    /**
     * LE_failed skips the jackpot fetch and all writes; JP_failed skips only the writes.
     */
    boolean LE_failed = false;
    boolean JP_failed = false;

    @Override
    public boolean onStartJob(JobParameters params) {
        Log.d(TAG, "Job started!");
        isWorking = true;
        // We need 'jobParameters' so we can call 'jobFinished'
        startWorkOnNewThread(params); // Services do NOT run on a separate thread

        // Always true here, since the work carries on off the main thread and ends with
        // jobFinished.
        return isWorking;
    }

    private void startWorkOnNewThread(final JobParameters jobParameters) {
        Log.w("Check", "Inside startWorkOnNewThread");
        new Thread(new Runnable(){
            public void run(){
                doWork(jobParameters);
            }
        }).start();
    }

    private void doWork(JobParameters jobParameters) {
        Log.w("Check", "entering worker");

        final LotteryEventList lotteryEventList = new LotteryEventList();
        final List<Jackpot> jplist = new ArrayList<>();
        final LotteryRepository lotteryRepository = new LotteryRepository(getApplicationContext());
        final JackpotRepository jackpotRepository = new JackpotRepository(getApplicationContext());


        lotteryRepository.getLotteryEvents();
        jackpotRepository.getJackpots(1);
        try {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("lottery.api.url", "https://api.lottery.example/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            LotteryEventService service = retrofit.create(LotteryEventService.class);
            Call<LotteryEventList> call = service.getLotteryEvents();
            // execute waits for the answer on this worker thread, so LE_failed is set before the
            // check below runs.
            execute(call, new Callback<LotteryEventList>() {
                @Override
                public void onResponse(Call<LotteryEventList> call, Response<LotteryEventList> response) {
                    // The body is copied into the final lotteryEventList because the anonymous
                    // callback cannot assign the outer local variable.
                    LotteryEventList values = response.body();
                    // response.body() is null on a non-2xx reply; the NullPointerException that
                    // follows reaches onFailure through execute.
                    lotteryEventList.setLotteryEvents(values.getLotteryEvents());
                    Log.d("Ret LotteryEventList", String.valueOf(values.getLotteryEvents().size()));
                }

                @Override
                public void onFailure(Call<LotteryEventList> call, Throwable t) {
                    Log.d("Ret", String.valueOf(t.getMessage()));
                    LE_failed = true;
                    jobCancelled = true;
                }
            });

            // Jackpots are fetched only after the events arrived, so the stored data is replaced
            // only when both fetches succeed.
            if (!LE_failed){
                //Jackpot fetch
                JackpotService jbService = retrofit.create(JackpotService.class);
                Call<JackpotList> jbcall = jbService.getAllJackpotList();
                execute(jbcall, new Callback<JackpotList>() {
                    @Override
                    public void onResponse(Call<JackpotList> call, Response<JackpotList> response) {
                        JackpotList values = response.body();
                        // A failure here, including a null body, goes to onFailure through execute
                        // and sets JP_failed.
                        jplist.addAll(values.getJackpots());
                        Log.d("Ret jackpotList", String.valueOf( values.getJackpots().size()));
                    }

                    @Override
                    public void onFailure(Call<JackpotList> call, Throwable t) {
                        Log.d("Ret", String.valueOf(t.getMessage()));
                        JP_failed = true;
                        jobCancelled = true;
                    }
                });
                if (!JP_failed){
                    // The old rows are cleared before the insert, so an empty fetched list leaves
                    // that table empty after the run.
                    lotteryRepository.deleteAllLotteryEvents();
                    jackpotRepository.deleteAllJackpots();

                    if(lotteryEventList != null && lotteryEventList.getLotteryEvents().size() > 0){
                        // The repository takes an array, so the list is copied into an array sized
                        // to the list.
                        LotteryEvent[] lEArray = new LotteryEvent[lotteryEventList.getLotteryEvents().size()];
                        lotteryEventList.getLotteryEvents().toArray(lEArray);
                        lotteryRepository.insertAllLotteryEvents(lEArray);
                    }

                    if(jplist != null &&  jplist .size() > 0){
                        Jackpot[] jbArray = new Jackpot[jplist.size()];
                        jplist .toArray(jbArray);
                        jackpotRepository.insertAllJackpots(jbArray);
                    }

                }
            }

        }catch (Exception ex){
            // Any other exception, such as one from building Retrofit or from a repository write,
            // is only logged, and the worker goes on to the finish check.
            Log.d("Ret", String.valueOf(ex.getMessage()));
        }
        // A run that onStopJob cancelled was finished there; a failed run is finished below.
        if (jobCancelled && !LE_failed && !JP_failed) {
            // abnormal Job
            return;
        }

        Log.d(TAG, "Job finished!");
        isWorking = false;
        boolean needsReschedule = false;
        // Passing false means the scheduler does not retry this run, even one that failed.
        jobFinished(jobParameters, needsReschedule);
    }

    /**
     * Waits for the answer on the calling thread and hands it to the callback; an error in the
     * request or in onResponse goes to onFailure.
     */
    private static <T> void execute(Call<T> call, Callback<T> callback) {
        // call.execute blocks until the reply arrives, and a Call can be executed only once.
        try {
            callback.onResponse(call, call.execute());
        } catch (Exception ex) {
            callback.onFailure(call, ex);
        }
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        Log.d(TAG, "Job cancelled before being completed.");
        jobCancelled = true;
        // A reschedule is requested only if the worker had not yet reported completion.
        boolean needsReschedule = isWorking;
        jobFinished(params, needsReschedule);
        // The same value is returned, so the scheduler is also told through the return value
        // whether to run the job again.
        return needsReschedule;
    }
}
