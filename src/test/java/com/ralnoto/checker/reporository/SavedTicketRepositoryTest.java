/*
 * Checks SavedTicketRepository's id handling on a fresh database. Tickets inserted with a null id
 * get distinct ids. Inserting with an existing id replaces that row instead of adding one. Looking
 * up an id that belongs to no ticket returns null.
 */
package com.ralnoto.checker.reporository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.ralnoto.checker.FreshDatabase;
import com.ralnoto.checker.models.SavedTicket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SavedTicketRepositoryTest {

    @Before
    public void freshDatabase() throws Exception {
        FreshDatabase.open();
    }

    @Test
    public void insertGivesNewTicketsFreshIdsReplacesByIdAndAMissingIdFindsNothing() {
        SavedTicketRepository tickets = new SavedTicketRepository(RuntimeEnvironment.getApplication());
        tickets.insertSavedTicket(new SavedTicket(null, "111", "ዝሆን", "1350", null, null));
        tickets.insertSavedTicket(new SavedTicket(null, "222", "ዝሆን", "1350", null, null));
        // Reading both ids back from the list gives the database-assigned values the later steps
        // reuse.
        int first = tickets.getSavedTickets().get(0).getSavedTicketId();
        int second = tickets.getSavedTickets().get(1).getSavedTicketId();
        assertNotEquals(first, second);

        // This constructor takes the id first. Reusing first replaces "111" with "333", so the
        // count stays 2 and the other ticket is unchanged.
        tickets.insertSavedTicket(new SavedTicket(first, null, "333", "ቶምቦላ", "1351", null, null));
        assertEquals(2, tickets.getSavedTickets().size());
        assertEquals("333", tickets.getSavedTicket(first).getTicketNumber());
        assertEquals("222", tickets.getSavedTicket(second).getTicketNumber());

        // A missing id gives null rather than an exception.
        assertNull(tickets.getSavedTicket(second + 1));
    }
}
