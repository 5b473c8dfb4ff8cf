/*
 * Loads room reservations joined with their room, travel agent, status and order rows into flat
 * display objects, and exposes them as invoice lines. Two static loaders run the same query, one
 * filtered by reservation ID and one by order ID, and both keep only enabled rows. A third factory
 * builds the object from a RoomReservation through per-field lookups instead. The invoice methods
 * derive a night count from check-in and check-out, bill the rate per night, and name the line
 * after the room's type and number.
 */
package com.lorvinia.container;

import com.lorvinia.sql.HotelDB;

import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;

/**
 * Lightweight class to send data for display purpose
 *
 * @see RoomReservation
 */
public class RoomReservationLite implements InvoiceItem {
    /**
     * Reservation row ID; the no-argument constructor sets -1 until a loader or setter fills it.
     */
    private int id;
    private String roomNumber;
    /**
     * Room row ID, set only through setRoomID; the ten-argument constructor leaves it at 0, so
     * getItemName needs it set first.
     */
    private int roomID; 
    /**
     * SQL dates; getQuantity and getTotal need checkIn and checkOut non-null, while orderDate is
     * only handed out by getDate.
     */
    private Date orderDate, checkIn, checkOut;
    private String travelAgent;
    private String bookingID;
    private String status;
    /**
     * Price per night that getTotal multiplies by the night count; discount is stored and returned
     * but plays no part in getTotal.
     */
    private float rate;
    private float discount;

    public RoomReservationLite() {
        id = -1;
    }

    /**
     * Fills every field except roomID, which keeps its default 0.
     */
    public RoomReservationLite(int id, String roomNumber, Date orderDate, Date checkIn, Date checkOut,
            String travelAgent, String bookingID, String status, float rate, float discount) {
        this.id = id;
        this.roomNumber = roomNumber;
        this.orderDate = orderDate;
        this.checkIn = checkIn;
        this.checkOut = checkOut;
        this.travelAgent = travelAgent;
        this.bookingID = bookingID;
        this.status = status;
        this.rate = rate;
        this.discount = discount;
    }

    /**
     * 
     * @param roomReservID
     * @return RoomReservationLite, null on failure.
     */
    public static RoomReservationLite getRoomReservationLiteByID(int roomReservID) {
        // The LEFT JOINs keep a reservation whose room, agent, status or order row is missing: the
        // joined text columns then read as null and RoomID as 0, since getInt returns 0 for SQL
        // NULL. Closing the statement at the end of the try also closes its result set.
        try (PreparedStatement ps = HotelDB.getConnection().prepareStatement(
                    "SELECT tblRoomReservation.ID, tblRoom.RoomNumber, tblRoom.ID AS 'RoomID', tblRoomReservation.BookingID, tblRoomReservation.Rate, tblRoomReservation.Discount, tblOrder.OrderDate, tblRoomReservation.CheckIn, tblRoomReservation.CheckOut, \n" +
                    "tblTravelAgent.AgentName, tblStatus.Status, tblRoomReservation.Enabled, tblRoomReservation.OrderID \n" +
                    "FROM ((((tblRoomReservation \n" +
                    "LEFT JOIN tblRoom ON tblRoomReservation.RoomID=tblRoom.ID) \n" +
                    "LEFT JOIN tblTravelAgent ON tblRoomReservation.TravelAgentID=tblTravelAgent.ID) \n" +
                    "LEFT JOIN tblStatus ON tblRoomReservation.StatusID=tblStatus.ID) \n" +
                    "LEFT JOIN tblOrder ON tblRoomReservation.OrderID=tblOrder.ID) \n" +
                    "WHERE tblRoomReservation.Enabled=1 AND tblRoomReservation.ID=?")) {
            ps.setInt(1, roomReservID);
            ResultSet rs = ps.executeQuery();
            // No enabled reservation with this ID gives null, the same value as after an
            // exception, so callers cannot tell the two apart.
            if (!rs.next()) {
                return null;
            }
            RoomReservationLite result = new RoomReservationLite();
            result.setId(rs.getInt("ID"));
            result.setRoomNumber(rs.getString("RoomNumber"));
            result.setOrderDate(rs.getDate("OrderDate"));
            result.setCheckIn(rs.getDate("CheckIn"));
            result.setCheckOut(rs.getDate("CheckOut"));
            result.setTravelAgent(rs.getString("AgentName"));
            result.setBookingID(rs.getString("BookingID"));
            result.setStatus(rs.getString("Status"));
            result.setRate(rs.getFloat("Rate"));
            result.setDiscount(rs.getFloat("Discount"));
            result.setRoomID(rs.getInt("RoomID"));
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
            
    }

    /**
     * Only id, room number, check-in, check-out, agent name, booking ID and status are copied.
     * orderDate stays null, and rate, discount and roomID stay 0, so getTotal returns 0. Status
     * comes from the cache, so Status.refreshStatusList must already have run.
     */
    public static RoomReservationLite convertFromRoomReservation(RoomReservation roomReservation) {
        RoomReservationLite result = new RoomReservationLite();
        result.setId(roomReservation.getId());
        result.setRoomNumber(Room.getRoomNumberByID(roomReservation.getRoomID()));
        result.setCheckIn(roomReservation.getCheckIn());
        result.setCheckOut(roomReservation.getCheckOut());
        result.setTravelAgent(TravelAgent.getAgentNameByID(roomReservation.getTravelAgentID()));
        result.setBookingID(roomReservation.getBookingID());
        result.setStatus(Status.statusByIDCached(roomReservation.getStatusID()));
        return result;
    }

    /**
     * @param orderID
     * @return reservations of the order; on failure the rows read so far
     */
    public static ArrayList<RoomReservationLite> getRoomReservationLiteByOrder(int orderID) {
        ArrayList<RoomReservationLite> result = new ArrayList<>();
        // Same joins and Enabled=1 filter as getRoomReservationLiteByID, keyed on OrderID; with no
        // ORDER BY, rows come in whatever order the database returns, and an order with no enabled
        // reservations yields an empty list.
        try (PreparedStatement ps = HotelDB.getConnection().prepareStatement(
                    "SELECT tblRoomReservation.ID, tblRoom.RoomNumber, tblRoom.ID AS 'RoomID', tblRoomReservation.BookingID, tblRoomReservation.Rate, tblRoomReservation.Discount, tblOrder.OrderDate, tblRoomReservation.CheckIn, tblRoomReservation.CheckOut, \n" +
                    "tblTravelAgent.AgentName, tblStatus.Status, tblRoomReservation.Enabled, tblRoomReservation.OrderID \n" +
                    "FROM ((((tblRoomReservation \n" +
                    "LEFT JOIN tblRoom ON tblRoomReservation.RoomID=tblRoom.ID) \n" +
                    "LEFT JOIN tblTravelAgent ON tblRoomReservation.TravelAgentID=tblTravelAgent.ID) \n" +
                    "LEFT JOIN tblStatus ON tblRoomReservation.StatusID=tblStatus.ID) \n" +
                    "LEFT JOIN tblOrder ON tblRoomReservation.OrderID=tblOrder.ID) \n" +
                    "WHERE tblRoomReservation.Enabled=1 AND tblRoomReservation.OrderID=?")) {
            ps.setInt(1, orderID);
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                RoomReservationLite item = new RoomReservationLite();
                item.setId(rs.getInt("ID"));
                item.setRoomNumber(rs.getString("RoomNumber"));
                item.setOrderDate(rs.getDate("OrderDate"));
                item.setCheckIn(rs.getDate("CheckIn"));
                item.setCheckOut(rs.getDate("CheckOut"));
                item.setTravelAgent(rs.getString("AgentName"));
                item.setBookingID(rs.getString("BookingID"));
                item.setStatus(rs.getString("Status"));
                item.setRate(rs.getFloat("Rate"));
                item.setDiscount(rs.getFloat("Discount"));
                item.setRoomID(rs.getInt("RoomID"));
                result.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The return in finally runs on every path, so the caller always gets a list and never
            // an exception.
            return result;
        }
    }

    /**
     * Item name built from the room type and the room number
     */
    @Override
    public String getItemName() {
        // Needs roomID set to an existing room; each call queries the database for the room type,
        // and a null from either lookup throws NullPointerException here.
        RoomType roomType = RoomType.getRoomTypeByID(Room.getRoomByID(roomID).getRoomTypeID());
        String typeName = roomType.getRoomTypeName();
        // For example a type named Deluxe and room number 204 give "Deluxe Room 204".
        return typeName + " Room " + roomNumber;
    }

    @Override
    public Date getDate() {
        // Null for objects built by convertFromRoomReservation, which never sets it.
        return orderDate;
    }

    @Override
    public int getQuantity() {
        // Whole days between the two calendar dates; for example check-out three days after
        // check-in gives 3.
        long numberOfDay = ChronoUnit.DAYS.between(checkIn.toLocalDate(), checkOut.toLocalDate());
        // Same-day or reversed dates give 0 or less, which is billed as one night.
        if (numberOfDay < 1) {
            numberOfDay = 1;
        }
        return (int)numberOfDay;
    }

    @Override
    public float getTotal() {
        // Same night count and one-night floor as getQuantity, so quantity times rate equals this
        // total.
        long numberOfDay = ChronoUnit.DAYS.between(checkIn.toLocalDate(), checkOut.toLocalDate());
        if (numberOfDay < 1) {
            numberOfDay = 1;
        }
        // long times float yields float: 3 nights at rate 80.0 give 240.0, and a same-day stay at
        // that rate gives 80.0.
        return numberOfDay * getRate();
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

    public String getTravelAgent() {
        return travelAgent;
    }

    public void setTravelAgent(String travelAgent) {
        this.travelAgent = travelAgent;
    }

    public String getBookingID() {
        return bookingID;
    }

    public void setBookingID(String bookingID) {
        this.bookingID = bookingID;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public float getDiscount() {
        return discount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public Date getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(Date orderDate) {
        this.orderDate = orderDate;
    }

    public int getRoomID() {
        return roomID;
    }

    public void setRoomID(int roomID) {
        this.roomID = roomID;
    }
}
