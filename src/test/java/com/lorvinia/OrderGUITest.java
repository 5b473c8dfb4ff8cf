/*
 * Exercises the order window end to end against the real database. Reservations are entered
 * through its date fields and its room and status combos, the order is saved, and the stored rows
 * of tblOrder and tblRoomReservation are counted to check what was written. The room monitor is
 * opened afterwards to see where the saved reservations appear. Every test logs in first, and each
 * creates its own rooms with distinct numbers so that counts by room or order are not disturbed by
 * other tests.
 */
package com.lorvinia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorvinia.container.Customer;
import com.lorvinia.container.Order;
import com.lorvinia.gui.OrderGUI;
import com.lorvinia.gui.RoomMonitorGUI;
import com.lorvinia.utilities.Utilities;

import java.sql.Date;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

public class OrderGUITest extends WindowTestBase {

    /**
     * Runs before each test, setting logged user 1 and refreshing the status and user-type lists.
     */
    @Before
    public void logIn() {
        loggedIn();
    }

    /**
     * Dates go in as yyyy-mm-dd text from java.sql.Date.toString; the tests expect the room combo
     * to follow the typed range.
     */
    private static void typeDates(OrderGUI gui, Date checkIn, Date checkOut) throws Exception {
        type(gui, "checkInText", checkIn.toString());
        type(gui, "checkOutText", checkOut.toString());
    }

    /**
     * Dates are typed first so the room combo offers rooms for that range before a room is picked
     * by its number; returns Add's first dialog message, or null when Add shows none.
     */
    private static String addReservation(OrderGUI gui, Date checkIn, Date checkOut, String roomNumber, String status) throws Exception {
        typeDates(gui, checkIn, checkOut);
        JComboBox<?> rooms = field(gui, "roomCombo");
        // findStringInComboBox gives the index of the item with that text, and the selection is
        // set on the event thread like every other Swing access here.
        onEdt(() -> rooms.setSelectedIndex(Utilities.findStringInComboBox(rooms, roomNumber)));
        JComboBox<?> statuses = field(gui, "statusCombo");
        onEdt(() -> statuses.setSelectedIndex(Utilities.findStringInComboBox(statuses, status)));
        return click(field(gui, "addButton"));
    }

    /**
     * Column 0 of each monitor table's model is taken to hold the room number.
     */
    private static boolean monitorLists(JTable table, String roomNumber) {
        return rowOf(table, 0, roomNumber) != -1;
    }

    @Test
    public void aNewOrderIsStoredWithItsReservationsAndShownOnTheMonitor() throws Exception {
        room("O1");
        room("O2");
        // insert returns the generated customer ID, which getCustomer loads back as a Customer.
        Customer customer = Customer.getCustomer(insert("INSERT INTO tblCustomers (Name) VALUES ('Order Guest')"));
        OrderGUI gui = onEdt(() -> new OrderGUI());
        onEdt(() -> gui.sendCustomer(customer));
        type(gui, "noteText", "late arrival");
        // A null message means Add showed no dialog, so the reservation was accepted.
        assertNull(addReservation(gui, day(0), day(2), "O1", "Reservation"));
        // Choosing the room brought its type's daily rate.
        assertEquals("350000.0", WindowTestBase.<JTextField>field(gui, "rateText").getText());
        addReservation(gui, day(0), day(1), "O2", "Check In");
        assertEquals(2, WindowTestBase.<JTable>field(gui, "reservationTable").getRowCount());

        assertEquals("Order saved", click(field(gui, "saveButton")));
        // count returns the first column as an int, so here it reads the order's ID; the customer
        // was just created and has only this order.
        int orderID = count("SELECT ID FROM tblOrder WHERE CustomerID=?", customer.getId());
        assertEquals("late arrival", Order.getFromSQL(orderID).getNote());
        // Both reservations must be enabled, carry the room type's rate, be booked by user 1 and
        // be dated today.
        String reservations = "SELECT COUNT(*) FROM tblRoomReservation WHERE OrderID=? AND Enabled=1 AND Rate=350000 AND UserIDBook=1 AND BookingDate=CURDATE()";
        assertEquals(2, count(reservations, orderID));

        // Saving again neither duplicates rows nor blanks the booking date.
        click(field(gui, "saveButton"));
        assertEquals(1, count("SELECT COUNT(*) FROM tblOrder WHERE CustomerID=?", customer.getId()));
        assertEquals(2, count(reservations, orderID));

        RoomMonitorGUI monitor = onEdt(() -> new RoomMonitorGUI());
        // O1 is reserved from today and O2 checked in for one night; each monitor table is
        // expected to list them as asserted.
        assertTrue(monitorLists(field(monitor, "checkInTomorrowTable"), "O1"));
        assertTrue(monitorLists(field(monitor, "currentRoomStatusTable"), "O2"));
        assertTrue(monitorLists(field(monitor, "checkOutTodayTable"), "O2"));
    }

    @Test
    public void changingAStoredReservationToCheckOutUpdatesIt() throws Exception {
        int roomID = room("O3");
        // One reservation from today to tomorrow with status ID 2, which these tests treat as
        // checked in.
        int orderID = storeOrder("Leaving Guest", reservation(roomID, 0, 1, 2));
        // The order has exactly one reservation, so this reads its ID.
        int reservationID = count("SELECT ID FROM tblRoomReservation WHERE OrderID=?", orderID);
        // Kept so the booking date can be compared after saving, which must leave it unchanged.
        Object bookingDate = queryValue("SELECT BookingDate FROM tblRoomReservation WHERE ID=?", reservationID);

        OrderGUI gui = onEdt(() -> new OrderGUI(Order.getFromSQL(orderID)));
        assertEquals("Leaving Guest", WindowTestBase.<JTextField>field(gui, "customerNameText").getText());
        JTable table = field(gui, "reservationTable");
        // Selecting the row is expected to load it into the editing fields.
        onEdt(() -> table.setRowSelectionInterval(0, 0));
        // The reservation being edited keeps its own room among those offered.
        JComboBox<?> rooms = field(gui, "roomCombo");
        // Both checks are needed: if the room were missing, findIDInComboBox would give -1 and
        // match an empty selection's -1.
        assertEquals(rooms.getSelectedIndex(), Utilities.findIDInComboBox(rooms, roomID));
        assertTrue(rooms.getSelectedIndex() >= 0);
        JComboBox<?> statuses = field(gui, "statusCombo");
        onEdt(() -> statuses.setSelectedIndex(Utilities.findStringInComboBox(statuses, "Check Out")));
        click(field(gui, "updateButton"));
        // Model column 5 of the reservation table shows the status text.
        assertEquals("Check Out", table.getValueAt(0, 5));
        click(field(gui, "saveButton"));

        assertEquals(1, count("SELECT COUNT(*) FROM tblRoomReservation WHERE OrderID=?", orderID));
        // StatusID 3 is how Check Out is stored, and UserIDCheckOut records the logged user, 1.
        assertEquals(3, count("SELECT StatusID FROM tblRoomReservation WHERE ID=?", reservationID));
        assertEquals(1, count("SELECT UserIDCheckOut FROM tblRoomReservation WHERE ID=?", reservationID));
        assertEquals(bookingDate, queryValue("SELECT BookingDate FROM tblRoomReservation WHERE ID=?", reservationID));
    }

    @Test
    public void savingWithoutACustomerStoresNothing() throws Exception {
        room("O4");
        // Whole-table counts taken before and after show that no row was inserted anywhere.
        int orders = count("SELECT COUNT(*) FROM tblOrder");
        int reservations = count("SELECT COUNT(*) FROM tblRoomReservation");
        OrderGUI gui = onEdt(() -> new OrderGUI());
        addReservation(gui, day(3), day(4), "O4", "Reservation");

        // Save must refuse with a dialog when no customer is set.
        assertNotNull(click(field(gui, "saveButton")));
        assertEquals(orders, count("SELECT COUNT(*) FROM tblOrder"));
        assertEquals(reservations, count("SELECT COUNT(*) FROM tblRoomReservation"));
    }

    @Test
    public void aBookedRoomIsNotOfferedForOverlappingDates() throws Exception {
        int roomID = room("O5");
        // Room O5 is booked from day 5 to day 7 with status 1.
        storeOrder("Booked Guest", reservation(roomID, 5, 7, 1));
        OrderGUI gui = onEdt(() -> new OrderGUI());
        JComboBox<?> rooms = field(gui, "roomCombo");

        // Each pair is check-in and check-out offsets from today. {4,5} ends on the booked
        // check-in day and {7,9} starts on the booked check-out day, yet both count as
        // overlapping; only {8,9} leaves the room free.
        int[][] overlapping = {{6, 8}, {4, 5}, {7, 9}, {4, 9}};
        for (int[] dates : overlapping) {
            typeDates(gui, day(dates[0]), day(dates[1]));
            // -1 means the room is not among the offered items.
            assertEquals(-1, Utilities.findIDInComboBox(rooms, roomID));
        }
        typeDates(gui, day(8), day(9));
        assertTrue(Utilities.findIDInComboBox(rooms, roomID) >= 0);

        // Dates that do not parse offer no room, and Add says so and adds nothing.
        type(gui, "checkInText", "tomorrow");
        // The combo is emptied outright, not merely stripped of the booked room.
        assertEquals(0, rooms.getItemCount());
        assertNotNull(click(field(gui, "addButton")));
        assertEquals(0, WindowTestBase.<JTable>field(gui, "reservationTable").getRowCount());
    }

    @Test
    public void removeAndDeleteDisableTheStoredRows() throws Exception {
        // Two reservations for days 10 to 11, each on its own room.
        int orderID = storeOrder("Cancelled Guest", reservation(room("O6"), 10, 11, 1), reservation(room("O7"), 10, 11, 1));
        OrderGUI gui = onEdt(() -> new OrderGUI(Order.getFromSQL(orderID)));
        JTable table = field(gui, "reservationTable");
        onEdt(() -> table.setRowSelectionInterval(0, 0));
        // Removing the selected row takes it off the table and disables its stored row at once,
        // leaving one enabled row.
        click(field(gui, "removeButton"));
        assertEquals(1, table.getRowCount());
        assertEquals(1, count("SELECT COUNT(*) FROM tblRoomReservation WHERE OrderID=? AND Enabled=1", orderID));

        // Delete disables every remaining reservation, makes getFromSQL return null for the order,
        // and closes the window.
        click(field(gui, "deleteButton"));
        assertEquals(0, count("SELECT COUNT(*) FROM tblRoomReservation WHERE OrderID=? AND Enabled=1", orderID));
        assertNull(Order.getFromSQL(orderID));
        assertFalse(WindowTestBase.<JTable>field(gui, "reservationTable").isShowing());
    }
}
