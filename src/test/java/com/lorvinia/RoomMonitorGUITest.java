/*
 * Checks the room monitor's three tables and its check-in and check-out buttons against rows
 * stored directly in the database. Each test creates its own rooms and orders and opens a fresh
 * monitor on the event thread. Rows are located with rowOf by a model column value, so row order
 * and sorting do not matter.
 */
package com.lorvinia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorvinia.gui.RoomMonitorGUI;

import java.util.HashSet;
import java.util.Set;

import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

public class RoomMonitorGUITest extends WindowTestBase {

    @Before
    public void logIn() {
        loggedIn();
    }

    @Test
    public void everyRoomIsListedCheckedInOrAvailable() throws Exception {
        // Only M1 gets a reservation, from today to day 3 with status 2.
        int checkedIn = room("M1");
        room("M2");
        room("M3");
        storeOrder("Staying Guest", reservation(checkedIn, 0, 3, 2));

        JTable table = field(onEdt(() -> new RoomMonitorGUI()), "currentRoomStatusTable");
        Set<Object> listed = new HashSet<>();
        for (int row = 0; row < table.getRowCount(); row++) {
            listed.add(table.getValueAt(row, 0));
        }
        // One row for each room in tblRoom, which includes room 101, not created by this test.
        assertEquals(count("SELECT COUNT(*) FROM tblRoom"), table.getRowCount());
        assertTrue(listed.containsAll(Set.of("M1", "M2", "M3", "101")));
        assertEquals("Check In", table.getValueAt(rowOf(table, 0, "M1"), 1));
        assertEquals("Available", table.getValueAt(rowOf(table, 0, "M2"), 1));
        assertEquals("Available", table.getValueAt(rowOf(table, 0, "M3"), 1));
    }

    @Test
    public void checkInChecksInTheReservationSelectedInTheCheckInList() throws Exception {
        int orderID = storeOrder("Arriving Guest", reservation(room("M4"), 0, 2, 1));
        int reservationID = count("SELECT ID FROM tblRoomReservation WHERE OrderID=?", orderID);
        RoomMonitorGUI monitor = onEdt(() -> new RoomMonitorGUI());
        JTable checkInTable = field(monitor, "checkInTomorrowTable");
        // Model column 6 of the check-in list holds the reservation ID, compared as a boxed
        // Integer.
        int row = rowOf(checkInTable, 6, reservationID);
        onEdt(() -> checkInTable.setRowSelectionInterval(row, row));

        click(field(monitor, "checkInButton"));
        assertEquals(2, count("SELECT StatusID FROM tblRoomReservation WHERE ID=?", reservationID));
        JTable status = field(monitor, "currentRoomStatusTable");
        assertEquals("Check In", status.getValueAt(rowOf(status, 0, "M4"), 1));
        // Once checked in, the reservation leaves the check-in list.
        assertEquals(-1, rowOf(checkInTable, 6, reservationID));
    }

    @Test
    public void checkOutOpensTheOrderOfTheReservationSelectedInTheCheckOutList() throws Exception {
        int orderID = storeOrder("Departing Guest", reservation(room("M5"), 0, 0, 2));
        RoomMonitorGUI monitor = onEdt(() -> new RoomMonitorGUI());
        JTable checkOutTable = field(monitor, "checkOutTodayTable");
        // Model column 5 of the check-out list holds the order ID as a string, so the int is
        // converted before matching.
        int row = rowOf(checkOutTable, 5, String.valueOf(orderID));
        onEdt(() -> checkOutTable.setRowSelectionInterval(row, row));

        click(field(monitor, "checkOutButton"));
        JFrame order = showingFrames("Order").get(0);
        // The opened Order frame is found by its title, and one of its text fields must hold the
        // customer's name.
        assertTrue(find(order.getContentPane(), JTextField.class).stream().anyMatch(t -> t.getText().equals("Departing Guest")));
    }
}
