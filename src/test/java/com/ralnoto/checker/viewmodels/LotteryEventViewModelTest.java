/*
 * Shows that setLotteryEvents posts to the main thread rather than setting the value at once: the
 * LiveData stays empty until the main looper runs.
 */
package com.ralnoto.checker.viewmodels;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ralnoto.checker.models.LotteryEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LotteryEventViewModelTest {

    @Test
    public void setLotteryEventsPostsTheListToItsLiveData() {
        LotteryEventViewModel viewModel = new LotteryEventViewModel();
        List<LotteryEvent> events = Collections.singletonList(new LotteryEvent());

        viewModel.setLotteryEvents(events);
        // Null here proves the value is only posted, not yet set.
        assertNull(viewModel.getLotteryEvents().getValue());
        shadowOf(Looper.getMainLooper()).idle();

        // After the looper runs, the very same list instance is delivered, not a copy.
        assertSame(events, viewModel.getLotteryEvents().getValue());
    }
}
