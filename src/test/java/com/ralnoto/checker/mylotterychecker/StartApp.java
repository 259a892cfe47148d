/*
 * Runs the app's start-up inside Robolectric as a single test and dumps the first screen as
 * indented text. After MainActivity starts, the main looper is pumped for up to 30 seconds until
 * Home's list has an adapter or something has been logged under the tag "Ret". Those log messages
 * are printed as load failures, then print walks the visible view tree.
 */
package com.ralnoto.checker.mylotterychecker;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnoto.checker.MainLooper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app in its host: mvn -q test -Dtest=StartApp [-Dlottery.api.url=http://127.0.0.1:PORT/]
 * Prints what the first screen shows once Home has loaded its draws or failed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.home_list);
        // Logging under "Ret" is taken as the failure signal. The runUntil result is ignored, so
        // after a timeout whatever is on screen is still printed.
        MainLooper.runUntil(() -> list.getAdapter() != null || !ShadowLog.getLogsForTag("Ret").isEmpty(), 30);
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ret")) {
            System.out.println("Home failed to load: " + item.msg);
        }
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // A hidden view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A TextView with empty text prints nothing. An image whose drawable did not come from a
        // positive resource id prints empty brackets.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            int id = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
            System.out.println(indent + "[image " + (id > 0 ? view.getResources().getResourceEntryName(id) : "") + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children of a ListView get two more spaces, so each row's lines group under the
                // list; other groups keep their parent's indent.
                print(((ViewGroup) view).getChildAt(i), view instanceof ListView ? indent + "  " : indent);
            }
        }
    }
}
