package com.lorvinia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorvinia.container.Room;
import com.lorvinia.sql.HotelDB;

import java.util.ArrayList;

import org.junit.Test;

public class DatabaseTest {

    @Test
    public void startingRoomsAreLoaded() {
        ArrayList<String> numbers = new ArrayList<>();
        for (Room room : Room.getAllRoom()) {
            numbers.add(room.getRoomNumber());
        }
        assertTrue(numbers.toString(), numbers.containsAll(java.util.List.of("101", "102", "201", "202", "301")));
    }

    @Test
    public void manyQueriesInARowDoNotRunOutOfConnections() {
        for (int i = 0; i < 400; i++) {
            assertEquals("query " + i, "101", Room.getRoomNumberByID(1));
        }
    }

    @Test
    public void aClosedConnectionIsOpenedAgain() throws Exception {
        HotelDB.getConnection().close();
        assertEquals("101", Room.getRoomNumberByID(1));
    }
}
