/*
 * Holds one tblRoomReservation row: room, stay dates, rate and discount, guest count, status,
 * booking details, and the users recorded for booking, check-in and check-out. Static helpers
 * read, insert, update and soft-delete these rows over HotelDB.getConnection(), and
 * Order.getFromSQL uses getRoomReservationByOrder to attach reservations to an order. insertToSQL
 * and updateToSQL both stamp user IDs from User.getLoggedUserID() according to StatusID, but
 * differently. Insert writes all three user columns, while update overwrites one and keeps the
 * other two through COALESCE. Failures are printed and reported as -1, false or a partial list.
 */
package com.lorvinia.container;

import com.lorvinia.sql.HotelDB;

import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Calendar;

public class RoomReservation {
    private int id;
    private int orderID;
    private int roomID;
    private Date checkIn;
    private Date checkOut;
    private float rate;
    private float discount;
    private int pax;
    /**
     * A numeric status. updateRoomStatus obtains it from a status string through
     * Status.idByStatusCached, and the insert and update helpers branch on the values 2 and 3.
     */
    private int statusID;
    private Date bookingDate;
    private int travelAgentID;
    private String bookingID;
    /**
     * These three user IDs go with the booking, check-in and check-out; insertToSQL writes 0
     * wherever its status branch assigns no user.
     */
    private int userIDBook;
    private int userIDCheckIn;
    private int userIDCheckOut;

    public RoomReservation() {
        id = -1; // assume non existence data
    }

    public RoomReservation(int id, int orderID, int roomID, Date checkIn, Date checkOut, float rate, float discount, int pax, int statusID, Date bookingDate, int travelAgentID, String bookingID, int userIDBook, int userIDCheckIn, int userIDCheckOut) {
        this.id = id;
        this.orderID = orderID;
        this.roomID = roomID;
        this.checkIn = checkIn;
        this.checkOut = checkOut;
        this.rate = rate;
        this.discount = discount;
        this.pax = pax;
        this.statusID = statusID;
        this.bookingDate = bookingDate;
        this.travelAgentID = travelAgentID;
        this.bookingID = bookingID;
        this.userIDBook = userIDBook;
        this.userIDCheckIn = userIDCheckIn;
        this.userIDCheckOut = userIDCheckOut;
    }

    // GETTER SETTER

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrderID() {
        return orderID;
    }

    public void setOrderID(int orderID) {
        this.orderID = orderID;
    }

    public int getRoomID() {
        return roomID;
    }

    public void setRoomID(int roomID) {
        this.roomID = roomID;
    }

    public Date getCheckIn() {
        return checkIn;
    }

    public void setCheckIn(Date checkIn) {
        this.checkIn = checkIn;
    }

    public Date getCheckOut() {
        return checkOut;
    }

    public void setCheckOut(Date checkOut) {
        this.checkOut = checkOut;
    }

    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public Date getBookingDate() {
        return bookingDate;
    }

    public void setBookingDate(Date bookingDate) {
        this.bookingDate = bookingDate;
    }

    public int getTravelAgentID() {
        return travelAgentID;
    }

    public void setTravelAgentID(int travelAgentID) {
        this.travelAgentID = travelAgentID;
    }

    public String getBookingID() {
        return bookingID;
    }

    public void setBookingID(String bookingID) {
        this.bookingID = bookingID;
    }

    public int getUserIDBook() {
        return userIDBook;
    }

    public void setUserIDBook(int userIDBook) {
        this.userIDBook = userIDBook;
    }

    public int getUserIDCheckIn() {
        return userIDCheckIn;
    }

    public void setUserIDCheckIn(int userIDCheckIn) {
        this.userIDCheckIn = userIDCheckIn;
    }

    public int getUserIDCheckOut() {
        return userIDCheckOut;
    }

    public void setUserIDCheckOut(int userIDCheckOut) {
        this.userIDCheckOut = userIDCheckOut;
    }

    public float getDiscount() {
        return discount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public int getStatusID() {
        return statusID;
    }

    public void setStatusID(int statusID) {
        this.statusID = statusID;
    }

    public int getPax() {
        return pax;
    }

    public void setPax(int pax) {
        this.pax = pax;
    }

    // Static method

    public static ArrayList<RoomReservation> getRoomReservationByOrder(int orderID) {
        ArrayList<RoomReservation> result = new ArrayList<>();

        // Enabled=1 hides soft-deleted reservations. An orderID with no rows gives an empty list,
        // never null.
        try (PreparedStatement ps = HotelDB.getConnection().prepareStatement("SELECT * FROM tblRoomReservation WHERE OrderID=? AND Enabled=1")) {
            ps.setInt(1, orderID);
            ResultSet rs = ps.executeQuery();

            while (rs.next()) {
                // Each row is mapped by column name, so column order in SELECT * does not matter.
                // A SQL NULL in an integer column such as TravelAgentID reads as 0, and a null
                // date stays null.
                RoomReservation item = new RoomReservation();
                item.setId(rs.getInt("ID"));
                item.setOrderID(rs.getInt("OrderID"));
                item.setRoomID(rs.getInt("RoomID"));
                item.setCheckIn(rs.getDate("CheckIn"));
                item.setCheckOut(rs.getDate("CheckOut"));
                item.setRate(rs.getFloat("Rate"));
                item.setDiscount(rs.getFloat("Discount"));
                item.setPax(rs.getInt("Pax"));
                item.setStatusID(rs.getInt("StatusID"));
                item.setBookingDate(rs.getDate("BookingDate"));
                item.setTravelAgentID(rs.getInt("TravelAgentID"));
                item.setBookingID(rs.getString("BookingID"));
                item.setUserIDBook(rs.getInt("UserIDBook"));
                item.setUserIDCheckIn(rs.getInt("UserIDCheckIn"));
                item.setUserIDCheckOut(rs.getInt("UserIDCheckOut"));

                result.add(item);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Returning in finally keeps the rows mapped before an exception, so a failure
            // mid-loop gives a shorter list rather than an error.
            return result;
        }
    }

    public static int insertToSQL(RoomReservation roomReservation) {
        // The fourteen placeholders do not follow the field order: Pax comes before Rate and
        // Discount, and the setters below follow the placeholders index by index.
        try (PreparedStatement ps = HotelDB.getConnection().prepareStatement("INSERT INTO tblRoomReservation (OrderID, RoomID, CheckIn, CheckOut, Pax, Rate, Discount, StatusID, BookingDate, TravelAgentID, BookingID, UserIDBook, UserIDCheckIn, UserIDCheckOut) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", Statement.RETURN_GENERATED_KEYS)) {
            ps.setInt(1, roomReservation.getOrderID());
            ps.setInt(2, roomReservation.getRoomID());
            ps.setDate(3, roomReservation.getCheckIn());
            ps.setDate(4, roomReservation.getCheckOut());
            ps.setInt(5, roomReservation.getPax());
            ps.setFloat(6, roomReservation.getRate());
            ps.setFloat(7, roomReservation.getDiscount());
            ps.setInt(8, roomReservation.getStatusID());
            // BookingDate is always the current date at insert time and the object's bookingDate
            // is ignored, whereas updateToSQL writes bookingDate as given.
            ps.setDate(9, new Date(Calendar.getInstance().getTime().getTime()));
            ps.setInt(10, roomReservation.getTravelAgentID());
            ps.setString(11, roomReservation.getBookingID());
            // The booking user is always the logged user, whatever userIDBook holds.
            ps.setInt(12, User.getLoggedUserID());

            // Use logged in user to save on check in/check out data if updated
            switch (roomReservation.getStatusID()) {
                // Status 2 records the logged user for check-in only. Status 3 records the same
                // user for both check-in and check-out, e.g. user 5 inserting a status-3
                // reservation writes 5, 5, 5 into the three user columns.
                case 2:
                    ps.setInt(13, User.getLoggedUserID());
                    ps.setInt(14, 0);
                    break;
                case 3:
                    ps.setInt(13, User.getLoggedUserID());
                    ps.setInt(14, User.getLoggedUserID());
                    break;
                // Any other status stores 0 for both, ignoring the userIDCheckIn and
                // userIDCheckOut on the object.
                default:
                    ps.setInt(13, 0);
                    ps.setInt(14, 0);
                    break;
            }

            int affectedRows = ps.executeUpdate();
            if (affectedRows > 0) { // returned inserted ID
                ResultSet generatedKeys = ps.getGeneratedKeys();
                if (generatedKeys.next()) {
                    // The new ID is returned but not set on roomReservation. The -1 below covers
                    // zero rows, no generated key, or an exception.
                    return generatedKeys.getInt(1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static boolean updateToSQL(RoomReservation roomReservation) {
        // COALESCE(?, column) keeps the stored value when its parameter is SQL NULL, so each
        // status branch below overwrites exactly one of the three user columns.
        try (PreparedStatement ps = HotelDB.getConnection().prepareStatement("UPDATE tblRoomReservation SET OrderID=?, RoomID=?, CheckIn=?, CheckOut=?, Pax=?, Rate=?, Discount=?, StatusID=?, BookingDate=?, TravelAgentID=?, BookingID=?, UserIDBook=COALESCE(?, UserIDBook), UserIDCheckIn=COALESCE(?,UserIDCheckIn), UserIDCheckOut=COALESCE(?, UserIDCheckOut) WHERE ID=?")) {
            ps.setInt(1, roomReservation.getOrderID());
            ps.setInt(2, roomReservation.getRoomID());
            ps.setDate(3, roomReservation.getCheckIn());
            ps.setDate(4, roomReservation.getCheckOut());
            ps.setInt(5, roomReservation.getPax());
            ps.setFloat(6, roomReservation.getRate());
            ps.setFloat(7, roomReservation.getDiscount());
            ps.setInt(8, roomReservation.getStatusID());
            // Unlike insertToSQL, this writes the object's bookingDate back, so the object must
            // carry the loaded date or the stored one is replaced.
            ps.setDate(9, roomReservation.getBookingDate());
            ps.setInt(10, roomReservation.getTravelAgentID());
            ps.setString(11, roomReservation.getBookingID());

            // Use logged in user to save on check in/check out data if updated
            switch (roomReservation.getStatusID()) {
                // Example: user 7 saves a status-2 reservation; UserIDCheckIn becomes 7, while
                // UserIDBook and UserIDCheckOut keep their stored values.
                case 2:
                    ps.setNull(12, Types.INTEGER);
                    ps.setInt(13, User.getLoggedUserID());
                    ps.setNull(14, Types.INTEGER);
                    break;
                // Status 3 overwrites only UserIDCheckOut and leaves the check-in user recorded
                // earlier untouched.
                case 3:
                    ps.setNull(12, Types.INTEGER);
                    ps.setNull(13, Types.INTEGER);
                    ps.setInt(14, User.getLoggedUserID());
                    break;
                // Every other status overwrites UserIDBook with the logged user.
                default:
                    ps.setInt(12, User.getLoggedUserID());
                    ps.setNull(13, Types.INTEGER);
                    ps.setNull(14, Types.INTEGER);
                    break;
            }

            ps.setInt(15, roomReservation.getId());
            ps.execute();

            // Returns true once the statement runs without exception, even when no row has this
            // ID. The WHERE clause has no Enabled filter, so disabled rows can be updated.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void updateRoomStatus(int id, String status) {
        // Translates the status string first. A negative ID skips the update silently, so the
        // caller gets no signal for an unknown string.
        int statusID = Status.idByStatusCached(status);
        if (statusID >= 0) {
            // Only the StatusID of the reservation with this ID changes; no user columns are
            // stamped, unlike in updateToSQL.
            try (PreparedStatement ps = HotelDB.getConnection().prepareStatement("UPDATE tblRoomReservation SET StatusID=? WHERE ID=?")) {
                ps.setInt(1, statusID);
                ps.setInt(2, id);
                ps.executeUpdate(); // Ignore return status
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean deleteFromSQL(int id) {
        try (PreparedStatement ps = HotelDB.getConnection().prepareStatement("UPDATE tblRoomReservation SET Enabled=0 WHERE ID=?")) {
            // Soft delete: the row stays with Enabled=0, so getRoomReservationByOrder no longer
            // returns it. True when a row has this ID.
            ps.setInt(1, id);
            return ps.executeUpdate() > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
