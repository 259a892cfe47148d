/*
 * Tests Home's draw list, the draw detail screen and their failure paths against a MockWebServer.
 * The dispatcher serves DRAWS on the draws path, PRIZES only on draw 8's prize path, and 404 on
 * every other path. The timeOut and slow flags, set before an activity starts, switch it to never
 * answering or to a 500 ms body delay. startOnHome launches MainActivity, which opens on Home, and
 * waits until both served draws are laid out as rows.
 */
package com.ralnoto.checker.mylotterychecker;

import static com.ralnoto.checker.ServedResults.DRAWS;
import static com.ralnoto.checker.ServedResults.PRIZES;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.ralnoto.checker.MainLooper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private final MockWebServer server = new MockWebServer();
    private boolean timeOut;
    private boolean slow;
    private MainActivity main;

    @Before
    public void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // NO_RESPONSE keeps the connection open without replying, so only the app's own
                // timeout can end the request; that test therefore waits up to 75 seconds.
                if (timeOut) {
                    return new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE);
                }
                String path = request.getPath();
                String body = path.equals("/odata/LotteryEvents") ? DRAWS
                        : path.equals("/odata/LotteryEvents(8)/Jackpots") ? PRIZES : null;
                return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body).setBodyDelay(slow ? 500 : 0, TimeUnit.MILLISECONDS);
            }
        });
        server.start();
        System.setProperty("lottery.api.url", server.url("/").toString());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private ListView startOnHome() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ListView list = (ListView) main.findViewById(R.id.home_list);
        // Two children matches the two draws in DRAWS. The runUntil result is asserted so that a
        // load that stalls fails here, not at a later lookup.
        assertTrue(MainLooper.runUntil(() -> list.getAdapter() != null && list.getChildCount() == 2, 10));
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void homeListsTheServedDrawsWithTheImageOfTheirType() throws Exception {
        ListView list = startOnHome();

        View first = list.getChildAt(0);
        // The first row shows the type text as its title, and the date and serial after fixed
        // prefixes.
        assertEquals("ዝሆን", text(first, R.id.title));
        assertEquals("የወጣበት ቀን : 01/04/2011", text(first, R.id.subtitle));
        assertEquals("ቁጥር : 1350", text(first, R.id.subtitle2));
        // The image is picked from the draw's type: the first served type maps to the elephant
        // drawable and the second draw's type to the special one.
        assertEquals(R.drawable.elephant, shadowOf(((ImageView) first.findViewById(R.id.image)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.special, shadowOf(((ImageView) list.getChildAt(1).findViewById(R.id.image)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tappingADrawShowsItsPrizeLinesByLastDigit() throws Exception {
        ListView list = startOnHome();

        // Position 1 is draw 8, so the detail intent must carry its LotteryEventID "8" as the "ID"
        // string extra.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(LotteryDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("8", detail.getStringExtra("ID"));

        // Robolectric only records the started intent and does not launch it, so the detail
        // activity is built from that intent by hand.
        LotteryDetailActivity activity = Robolectric.buildActivity(LotteryDetailActivity.class, detail).setup().get();
        final TableLayout table3 = (TableLayout) activity.findViewById(R.id.table3);
        // The prize numbers of draw 8 end in 3, 0 and 3, so lines are grouped by last digit: two
        // rows in table3, one in table0, and none in any other table.
        assertTrue(MainLooper.runUntil(() -> table3.getChildCount() == 2, 10));

        TableRow row = (TableRow) table3.getChildAt(0);
        // Each row holds the number in column 0 and the prize in column 1, and rows keep served
        // order, so 0452183 comes before 7766543.
        assertEquals("0452183", ((TextView) row.getChildAt(0)).getText().toString());
        assertEquals("1,000", ((TextView) row.getChildAt(1)).getText().toString());
        assertEquals("7766543", ((TextView) ((TableRow) table3.getChildAt(1)).getChildAt(0)).getText().toString());
        assertEquals(1, ((TableLayout) activity.findViewById(R.id.table0)).getChildCount());
        for (int id : new int[] {R.id.table1, R.id.table2, R.id.table4, R.id.table5, R.id.table6, R.id.table7, R.id.table8, R.id.table9}) {
            assertEquals(0, ((TableLayout) activity.findViewById(id)).getChildCount());
        }
    }

    @Test
    public void aTimeoutClosesTheDialogAndShowsTheCanNotConnectToast() throws Exception {
        timeOut = true;
        Robolectric.buildActivity(MainActivity.class).setup();

        assertTheCanNotConnectToastShowsAndTheDialogCloses(75);
    }

    @Test
    public void aServerErrorClosesTheDialogAndShowsTheToast() throws Exception {
        // Under /missing/ no request path matches the dispatcher's exact paths, so every answer is
        // a 404.
        System.setProperty("lottery.api.url", server.url("/missing/").toString());
        Robolectric.buildActivity(MainActivity.class).setup();

        assertTheCanNotConnectToastShowsAndTheDialogCloses(10);
    }

    @Test
    public void aReplyThatComesAfterLeavingHomeIsDropped() throws Exception {
        // Each body arrives 500 ms late, after the switch to Checker. The 2-second pump lets the
        // reply land, and the test passes only if nothing throws and Checker is still in the
        // container.
        slow = true;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_checker);
        MainLooper.runUntil(() -> false, 2);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CheckerFragment);
    }

    @Test
    public void aDetailOfADrawTheServerDoesNotKnowClosesItsDialogAndShowsTheToast() throws Exception {
        // The dispatcher serves no prize path for draw 5, so the detail's request gets a 404.
        Robolectric.buildActivity(LotteryDetailActivity.class, new Intent().putExtra("ID", "5")).setup();

        assertTheCanNotConnectToastShowsAndTheDialogCloses(10);
    }

    private static void assertTheCanNotConnectToastShowsAndTheDialogCloses(int seconds) throws Exception {
        // The toast must appear within the limit with this exact text, and by then the latest
        // dialog shown must no longer be showing.
        assertTrue(MainLooper.runUntil(() -> ShadowToast.getLatestToast() != null, seconds));
        assertEquals("Sorry can not connect. Please try again.", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
