/*
 * Tests the background updater job against a MockWebServer whose two status fields are set by each
 * test. setUp drops the database singleton and points lottery.api.url at the server. It then seeds
 * one draw "99" with one prize line "old", so a test can tell replaced data from data left alone.
 * runJob starts the service the way the scheduler would and pumps the main looper until the job
 * has finished or been cancelled.
 */
package com.ralnoto.checker.jobs;

import static com.ralnoto.checker.ServedResults.DRAWS;
import static com.ralnoto.checker.ServedResults.PRIZES;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobParameters;
import android.app.job.JobScheduler;

import com.ralnoto.checker.FreshDatabase;
import com.ralnoto.checker.MainLooper;
import com.ralnoto.checker.models.Jackpot;
import com.ralnoto.checker.models.LotteryEvent;
import com.ralnoto.checker.mylotterychecker.MainActivity;
import com.ralnoto.checker.reporository.JackpotRepository;
import com.ralnoto.checker.reporository.LotteryRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class UpdaterJobServiceTest {
    private final MockWebServer server = new MockWebServer();
    private int drawsStatus = 200;
    private int prizesStatus = 200;
    private LotteryRepository draws;
    private JackpotRepository prizes;

    @Before
    public void setUp() throws Exception {
        FreshDatabase.open();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only the exact draws path gets DRAWS and drawsStatus. Every other path,
                // including any per-draw prize path, gets PRIZES with prizesStatus.
                boolean isDraws = request.getPath().equals("/odata/LotteryEvents");
                return new MockResponse().setResponseCode(isDraws ? drawsStatus : prizesStatus).setBody(isDraws ? DRAWS : PRIZES);
            }
        });
        server.start();
        // The base URL ends in "/", so the app's paths such as /odata/LotteryEvents resolve onto
        // this server.
        System.setProperty("lottery.api.url", server.url("/").toString());

        draws = new LotteryRepository(RuntimeEnvironment.getApplication());
        prizes = new JackpotRepository(RuntimeEnvironment.getApplication());
        LotteryEvent oldDraw = new LotteryEvent();
        oldDraw.setLotteryEventID("99");
        draws.insertAllLotteryEvents(oldDraw);
        Jackpot oldPrize = new Jackpot();
        oldPrize.setJackpotId("old");
        oldPrize.setLotteryEventId("99");
        prizes.insertAllJackpots(oldPrize);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** Runs the job like JobScheduler does, until it finished or gave up. */
    private UpdaterJobService runJob(Class<? extends UpdaterJobService> serviceClass) throws Exception {
        UpdaterJobService service = Robolectric.buildService(serviceClass).create().get();
        // By the JobService contract, true means the work goes on after onStartJob returns and
        // ends later through jobFinished, which is why the looper has to be pumped afterwards.
        assertTrue(service.onStartJob(Shadow.newInstanceOf(JobParameters.class)));
        // The result of runUntil is not checked here, so each test asserts the outcome it expects.
        // The 10-second limit keeps a stuck job from hanging the suite.
        MainLooper.runUntil(() -> shadowOf(service).getIsJobFinished() || service.jobCancelled, 10);
        return service;
    }

    @Test
    public void theScheduledJobReplacesTheLocalDrawsAndPrizeLines() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The service class is read from the pending job with id 0 that starting MainActivity
        // scheduled, so the test runs whatever class the app actually registered.
        String scheduled = main.getSystemService(JobScheduler.class).getPendingJob(0).getService().getClassName();

        UpdaterJobService service = runJob(Class.forName(scheduled).asSubclass(UpdaterJobService.class));

        assertTrue(shadowOf(service).getIsJobFinished());
        // The seeded draw 99 is gone: only the two served draws remain, with draw 8 second. Draw 8
        // holds its three prize lines in served order, and draw 99's prize line is removed.
        assertEquals(2, draws.getLotteryEvents().size());
        assertEquals("8", draws.getLotteryEvents().get(1).getLotteryEventID());
        assertEquals(3, prizes.getJackpots(8).size());
        assertEquals("7766543", prizes.getJackpots(8).get(2).getNumber());
        assertEquals(0, prizes.getJackpots(99).size());
    }

    @Test
    public void aFailedRequestLeavesTheTablesAsTheyWere() throws Exception {
        // A 500 on the draws request makes the first run fail.
        drawsStatus = 500;
        runJob(UpdaterJobService.class);
        drawsStatus = 200;
        // The second run gets its draws but a 404 for prize lines.
        prizesStatus = 404;
        runJob(UpdaterJobService.class);
        // Three requests across both failed runs pins how far each run gets before stopping, so a
        // run that carried on after a failure would change this count.
        assertEquals(3, server.getRequestCount());
        // With the server down, the third run cannot connect at all. After all three failures the
        // tables must still hold only the seeded draw 99 and its "old" prize line.
        server.shutdown();
        runJob(UpdaterJobService.class);

        assertEquals(1, draws.getLotteryEvents().size());
        assertEquals("99", draws.getLotteryEvents().get(0).getLotteryEventID());
        assertEquals("old", prizes.getJackpots(99).get(0).getJackpotId());
    }
}
