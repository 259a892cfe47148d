/*
 * Tests the My tickets tab end to end: adding a ticket through the AddTicket form, and deleting
 * one from the list. Each test gets a fresh database, and the API points at a local port nothing
 * serves. ticketList idles the main looper before returning, so pending fragment commits and list
 * updates have reached the ListView.
 */
package com.ralnoto.checker.mylotterychecker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ralnoto.checker.FreshDatabase;
import com.ralnoto.checker.models.SavedTicket;
import com.ralnoto.checker.reporository.SavedTicketRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyTicketsTest {

    @Before
    public void setUp() throws Exception {
        FreshDatabase.open();
        System.setProperty("lottery.api.url", "http://127.0.0.1:9/");
    }

    private static ListView ticketList(MainActivity activity) {
        ListView list = (ListView) activity.findViewById(R.id.my_tickets_list);
        shadowOf(activity.getMainLooper()).idle();
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aTicketAddedThroughTheFormShowsOnMyTickets() {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = first.get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_my_tickets);
        shadowOf(main.getMainLooper()).idle();
        // The fab starts AddTicket, but Robolectric only records the intent, so the first activity
        // is paused and stopped by hand as if the user had left it.
        main.findViewById(R.id.fab).performClick();
        first.pause().stop();

        // Spinner index 1 picks the second type; its text is what the saved row must show as the
        // type.
        AddTicket form = Robolectric.buildActivity(AddTicket.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((Spinner) form.findViewById(R.id.spLotteryType)).setSelection(1);
        ((EditText) form.findViewById(R.id.edtiTxtSerialNumber)).setText("1351");
        ((EditText) form.findViewById(R.id.editTxtTicketNumber)).setText("0452180");
        form.findViewById(R.id.btnSave).performClick();

        // Saving must start MainActivity again. The new instance has to open on My tickets,
        // because my_tickets_list exists only while MyTicketsFragment is shown.
        Intent back = shadowOf(form).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        ListView list = ticketList(Robolectric.buildActivity(MainActivity.class, back).setup().get());
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("0452180", text(row, R.id.SavedTicketNumber));
        assertEquals("ቶምቦላ", text(row, R.id.SavedTicketLotteryType));
        assertEquals("1351", text(row, R.id.SavedTicketLotteryNumber));

        // The first MainActivity, whose list was built before the save, must also show the new
        // ticket once it returns to the foreground.
        first.restart().start().resume();
        assertEquals(1, ticketList(main).getChildCount());
    }

    @Test
    public void deletingATicketRemovesItFromTheDatabaseAndTheList() {
        SavedTicketRepository tickets = new SavedTicketRepository(RuntimeEnvironment.getApplication());
        // A null id lets the database assign one. The list shows tickets in insertion order, so
        // "111" is row 0.
        tickets.insertSavedTicket(new SavedTicket(null, "111", "ዝሆን", "1350", null, null));
        tickets.insertSavedTicket(new SavedTicket(null, "222", "ዝሆን", "1350", null, null));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("Add", "Add")).setup().get();
        ListView list = ticketList(main);
        assertEquals(2, list.getChildCount());

        // Deleting row 0 removes "111". Idling lets the deletion and the list refresh finish
        // before checking.
        list.getChildAt(0).findViewById(R.id.SavedTicketDeleteButton).performClick();
        shadowOf(main.getMainLooper()).idle();

        // The removal is checked both in the database and in the visible list.
        List<SavedTicket> left = tickets.getSavedTickets();
        assertEquals(1, left.size());
        assertEquals("222", left.get(0).getTicketNumber());
        assertEquals(1, list.getChildCount());
        assertEquals("222", text(list.getChildAt(0), R.id.SavedTicketNumber));
        // After deleting, the latest toast must have this exact text.
        assertEquals("\u12a0\u1295\u12f5 \u1275\u12ac\u1275 \u1241\u1325\u122d \u12a0\u1325\u134d\u1270\u1203\u120d", ShadowToast.getTextOfLatestToast());
    }
}
