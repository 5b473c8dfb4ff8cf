/*
 * Checks the database layer itself: that the starting rooms are present, that repeated queries and
 * a closed connection still get answers, and that lookups close every statement they open. That
 * last check works through a proxy wrapped around HotelDB's shared connection.
 */
package com.lorvinia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorvinia.container.Room;
import com.lorvinia.container.RoomReservationLite;
import com.lorvinia.sql.HotelDB;
import com.lorvinia.sql.ReservationDate;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class DatabaseTest extends WindowTestBase {

    @Test
    public void startingRoomsAreLoaded() {
        ArrayList<String> numbers = new ArrayList<>();
        for (Room room : Room.getAllRoom()) {
            numbers.add(room.getRoomNumber());
        }
        // containsAll allows rows added by other tests; the list itself is the failure message.
        assertTrue(numbers.toString(), numbers.containsAll(java.util.List.of("101", "102", "201", "202", "301")));
    }

    @Test
    public void manyQueriesInARowDoNotRunOutOfConnections() {
        // Runs 400 lookups of room 1 in a row, and each message names the query that failed.
        for (int i = 0; i < 400; i++) {
            assertEquals("query " + i, "101", Room.getRoomNumberByID(1));
        }
    }

    @Test
    public void aClosedConnectionIsOpenedAgain() throws Exception {
        // Closes the shared connection directly, so the next lookup must get a working one.
        HotelDB.getConnection().close();
        assertEquals("101", Room.getRoomNumberByID(1));
    }

    @Test
    public void theLookupsCloseEveryStatementTheyOpen() throws Exception {
        int orderID = storeOrder("Closing Guest", reservation(room("C1"), 1, 2, 1));
        int reservationID = count("SELECT ID FROM tblRoomReservation WHERE OrderID=?", orderID);
        // Every statement made on the shared connection is kept, to be looked at afterwards.
        Connection real = HotelDB.getConnection();
        List<Statement> opened = new ArrayList<>();
        // The proxy forwards each call to the real connection and records any Statement it
        // returns, from either createStatement or prepareStatement. withHotelDB is given the field
        // name connection, the proxy and the block to run.
        withHotelDB("connection", Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Connection.class}, (proxy, method, args) -> {
            Object result = method.invoke(real, args);
            if (result instanceof Statement) {
                opened.add((Statement) result);
            }
            return result;
        }), () -> {
            RoomReservationLite.getRoomReservationLiteByID(reservationID);
            RoomReservationLite.getRoomReservationLiteByID(-5);
            RoomReservationLite.getRoomReservationLiteByOrder(orderID);
            HotelDB.createTableModel("tblRoom", new String[] {"RoomNumber"});
            ReservationDate.AvailableRooms(-1, day(1), day(2));
            return ReservationDate.findAnomalousReservation();
        });
        // AvailableRooms reads all rooms first.
        assertEquals(7, opened.size());
        for (Statement statement : opened) {
            // The statement's toString names the one left open when the check fails.
            assertTrue(statement.toString(), statement.isClosed());
        }
    }
}
