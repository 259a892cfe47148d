package com.ralnoto.checker;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

/** Lets the main looper run, as on a phone, until a condition holds or the time is up. */
public final class MainLooper {
    public static boolean runUntil(Callable<Boolean> condition, int seconds) throws Exception {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.call() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            // Idling runs tasks posted to the main thread, such as replies. The last call below
            // lets a condition met at the deadline still count.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return condition.call();
    }
}
