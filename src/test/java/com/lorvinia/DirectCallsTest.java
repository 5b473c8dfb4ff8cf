/*
 * Calls Settings, RoomType, HotelDB.createTableModel and RoomReservationLite straight from the
 * test. It checks the formatted text, stored values, model contents and invoice figures they
 * produce.
 */
package com.lorvinia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorvinia.container.RoomReservationLite;
import com.lorvinia.container.RoomType;
import com.lorvinia.sql.HotelDB;
import com.lorvinia.utilities.NonEditableTableModel;

import org.junit.Test;

/** The public calls that no window makes. */
public class DirectCallsTest extends WindowTestBase {

    @Test
    public void theIdrFormatUsesIndonesianSeparators() {
        // The format puts Rp before the amount, dots between thousands and a comma before two
        // decimals. The lower-case code idr gives the same format, and USD gives null.
        assertEquals("Rp1.500.000,00", Settings.getDefaultCurrencyFormat().format(1500000));
        assertEquals("Rp1.500.000,00", Settings.getCurrencyFormat("idr").format(1500000));
        assertNull(Settings.getCurrencyFormat("USD"));
    }

    @Test
    public void roomTypeInsertReadAndUpdate() {
        int id = RoomType.insertToSQL(new RoomType(-1, "Family", 600000, 3600000, 13000000, true, "Two queen beds"));
        assertNotEquals(-1, id);
        RoomType stored = RoomType.getRoomTypeByID(id);
        assertEquals("Family", stored.getRoomTypeName());
        // A delta of 0 compares the double rate exactly.
        assertEquals(600000, stored.getRateDaily(), 0);
        assertTrue(stored.isLockPrice());

        stored.setRateDaily(650000);
        // updateToSQL returns 1 here, and the description read back afterwards shows that the
        // other columns were kept.
        assertEquals(1, RoomType.updateToSQL(stored));
        RoomType updated = RoomType.getRoomTypeByID(id);
        assertEquals(650000, updated.getRateDaily(), 0);
        assertEquals("Two queen beds", updated.getDescription());
    }

    @Test
    public void aTableModelHoldsTheSelectedRowsWithoutTheOffsetColumns() {
        // Three column names with offset 1 give a two-column model holding only RoomNumber and
        // RoomTypeID. The WHERE clause selects the two type-2 rooms, 201 and 202, in room-number
        // order.
        NonEditableTableModel model = HotelDB.createTableModel("tblRoom",
                new String[] {"RoomNumber", "RoomTypeID", "ID"}, "WHERE RoomTypeID=2 ORDER BY RoomNumber", 1);
        assertEquals(2, model.getColumnCount());
        assertEquals("RoomTypeID", model.getColumnName(1));
        assertEquals(2, model.getRowCount());
        assertEquals("201", model.getValueAt(0, 0));
        assertEquals("202", model.getValueAt(1, 0));
        assertFalse(model.isCellEditable(0, 0));
    }

    @Test
    public void aStoredReservationReadsAsAnInvoiceItem() throws Exception {
        loggedIn();
        int orderID = storeOrder("Lite Guest", reservation(room("L1"), 1, 4, 1));
        RoomReservationLite item = RoomReservationLite.getRoomReservationLiteByID(
                count("SELECT ID FROM tblRoomReservation WHERE OrderID=?", orderID));
        // The name ends with the room number L1. The quantity 3 matches the span from 1 to 4
        // passed to reservation, and the total 1050000 is 3 times 350000.
        assertEquals("Standard Room L1", item.getItemName());
        assertEquals(3, item.getQuantity());
        assertEquals(1050000, item.getTotal(), 0);
    }
}
