/*
 * Holds one tblRoom row (ID, room number, room type ID) and reads rooms through static JDBC
 * lookups on HotelDB.getConnection(). The lookups are read-only. A missing row or any exception
 * gives null, while getAllRoom gives whatever rows it read. Unlike the order and reservation
 * queries, none of these queries applies an Enabled filter.
 */
package com.lorvinia.container;

import com.lorvinia.sql.HotelDB;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

public class Room {
    private int id;
    private String roomNumber;
    private int roomTypeID;

    public Room() {
        // -1 marks a room object that was not loaded from the database.
        id = -1;
    }

    public Room(int id, String roomNumber, int roomTypeID) {
        this.id = id;
        this.roomNumber = roomNumber;
        this.roomTypeID = roomTypeID;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public int getRoomTypeID() {
        return roomTypeID;
    }

    public void setRoomTypeID(int roomTypeID) {
        this.roomTypeID = roomTypeID;
    }

    // Static
    public static ArrayList<Room> getAllRoom() {
        ArrayList<Room> result = new ArrayList<>();
        // A plain Statement suffices because the SQL takes no parameters. SELECT * relies on
        // columns named ID, RoomNumber and RoomTypeID.
        try (Statement statement = HotelDB.getConnection().createStatement()) {
            String sql = "SELECT * FROM tblRoom";
            ResultSet rs = statement.executeQuery(sql);
            while (rs.next()) {
                Room item = new Room();
                item.setId(rs.getInt("ID"));
                item.setRoomNumber(rs.getString("RoomNumber"));
                item.setRoomTypeID(rs.getInt("RoomTypeID"));
                result.add(item);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Returning from finally yields the rows read so far if a later row fails, and an
            // empty list if the query itself fails.
            return result;
        }
    }

    public static Room getRoomByID(int id) {
        // The ID is matched exactly, and LIMIT 1 keeps at most one row, so only the first match is
        // mapped.
        try (PreparedStatement ps = HotelDB.getConnection().prepareStatement("SELECT ID, RoomNumber, RoomTypeID FROM tblRoom WHERE ID=? LIMIT 1")) {
            ps.setInt(1, id);
            ResultSet rs = ps.executeQuery();
            if (!rs.next())
                return null;

            Room result = new Room();
            result.setId(rs.getInt("ID"));
            result.setRoomNumber(rs.getString("RoomNumber"));
            result.setRoomTypeID(rs.getInt("RoomTypeID"));

            return result;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static String getRoomNumberByID(int roomID) {
        // Lighter than getRoomByID when only the room number is needed; null means no such room or
        // a failed query.
        try (PreparedStatement ps = HotelDB.getConnection().prepareStatement("SELECT ID, RoomNumber FROM tblRoom WHERE ID=? LIMIT 1")) {
            ps.setInt(1, roomID);
            ResultSet rs = ps.executeQuery();
            if (!rs.next())
                return null;

            return rs.getString("RoomNumber");
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
