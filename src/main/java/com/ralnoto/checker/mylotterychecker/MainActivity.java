/*
 * Shows one of three tab fragments in the container and swaps it whenever the bottom navigation
 * bar changes selection, then asks JobUtil to schedule the background job. The listener must be
 * attached before the first setSelectedItemId call, since that call goes through the listener and
 * is what puts the first fragment on screen.
 */
package com.ralnoto.checker.mylotterychecker;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.ralnoto.checker.jobs.JobUtil;

/**
 * Launcher with three tabs; opens on My tickets when AddTicket starts it with the "Add" extra.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                showFragment(item.getItemId());
                return true;
            }
        });
        // Only whether the "Add" extra is present matters, not its value.
        navigation.setSelectedItemId(getIntent().hasExtra("Add") ? R.id.navigation_my_tickets : R.id.navigation_home);

        // Runs on every onCreate; the tests then find the job with id 0 in JobScheduler.
        JobUtil.scheduleJob(this);
    }

    private void showFragment(int itemId) {
        // Any id other than home or my tickets falls through to CheckerFragment. Each selection
        // builds a new instance, so a tab's fragment state is not kept across switches.
        Fragment fragment = itemId == R.id.navigation_home ? new HomeFragment()
                : itemId == R.id.navigation_my_tickets ? new MyTicketsFragment() : new CheckerFragment();
        // commit() is asynchronous, so the container changes only once the main looper runs; the
        // tests idle the looper before reading it.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
