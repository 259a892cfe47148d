/*
 * Checks MainActivity's tabs, its start tab and its job scheduling. Before each test
 * lottery.api.url points at port 9 on localhost, which nothing in these tests serves, so Home's
 * requests never reach a results server.
 */
package com.ralnoto.checker.mylotterychecker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnoto.checker.jobs.UpdaterJobService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void noResultsServer() {
        System.setProperty("lottery.api.url", "http://127.0.0.1:9/");
    }

    @Test
    public void startOpensOnHomeWithThreeTabsAndSchedulesTheUpdater() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        Menu menu = ((BottomNavigationView) activity.findViewById(R.id.navigation)).getMenu();
        assertEquals(3, menu.size());
        assertEquals("Home", menu.getItem(0).getTitle().toString());
        assertEquals("My tickets", menu.getItem(1).getTitle().toString());
        assertEquals("Checker", menu.getItem(2).getTitle().toString());
        // Home is shown because onCreate selects the home item when no "Add" extra is given.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);

        // Id 0 is where the job scheduled by onCreate is expected to be found.
        JobInfo job = activity.getSystemService(JobScheduler.class).getPendingJob(0);
        assertEquals(UpdaterJobService.class.getName(), job.getService().getClassName());
    }

    @Test
    public void startedWithAddOpensOnMyTickets() {
        // Only the presence of the extra counts; the value "Add" is arbitrary.
        Intent intent = new Intent().putExtra("Add", "Add");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MyTicketsFragment);
        // The bar's selection must agree with the fragment shown.
        assertEquals(R.id.navigation_my_tickets, ((BottomNavigationView) activity.findViewById(R.id.navigation)).getSelectedItemId());
    }

    @Test
    public void checkerTabShowsItsLayout() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_checker);
        // The fragment transaction commits asynchronously, so until the looper runs the container
        // still holds HomeFragment.
        shadowOf(activity.getMainLooper()).idle();

        CheckerFragment checker = (CheckerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // The first child of Checker's root view carries the "Checker" heading.
        assertEquals("Checker", ((TextView) ((ViewGroup) checker.getView()).getChildAt(0)).getText().toString());
    }
}
