/*
 * Represents one tblOrder row together with its room reservations, and maps it to and from the
 * database through static JDBC helpers on HotelDB.getConnection(). getFromSQL reads one enabled
 * order, then fills its reservation list through RoomReservation.getRoomReservationByOrder.
 * getAllOrder returns orders without their reservations. Rows are never removed: deleteFromSQL
 * clears Enabled, and both readers skip disabled rows. Every helper catches its own exceptions,
 * prints the stack trace and reports failure as null, -1, false or an empty or partial list.
 */
package com.lorvinia.container;

import com.lorvinia.sql.HotelDB;

import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

public class Order {
    private int id;
    private int customerID;
    private Date orderDate;
    private String note;
    private ArrayList<RoomReservation> roomReservationList;

    public Order() {
        // -1 marks an order that is not yet stored; insertToSQL does not write the new key back
        // into this object.
        id = -1;
        roomReservationList = new ArrayList<>();
    }

    public Order(int id, int customerID, Date orderDate, String note) {
        this.id = id;
        this.customerID = customerID;
        this.orderDate = orderDate;
        this.note = note;
        roomReservationList = new ArrayList<>();
    }

    // GETTER SETTER

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCustomerID() {
        return customerID;
    }

    public void setCustomerID(int customerID) {
        this.customerID = customerID;
    }

    public Date getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(Date orderDate) {
        this.orderDate = orderDate;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public ArrayList<RoomReservation> getRoomReservationList() {
        return roomReservationList;
    }

    public void setRoomReservationList(ArrayList<RoomReservation> roomReservationList) {
        this.roomReservationList = roomReservationList;
    }

    // Static method
    public static Order getFromSQL(int id) {
        // A disabled order (Enabled=0) yields null, exactly as a missing ID does.
        try (PreparedStatement ps = HotelDB.getConnection().prepareStatement("SELECT ID, CustomerID, OrderDate, Note, Enabled FROM tblOrder WHERE ID=? AND Enabled=1")) {
            ps.setInt(1, id);

            ResultSet rs = ps.executeQuery();
            if (!rs.next())
                return null;

            Order result = new Order();
            result.setId(rs.getInt("ID"));
            result.setCustomerID(rs.getInt("CustomerID"));
            result.setOrderDate(rs.getDate("OrderDate"));
            result.setNote(rs.getString("Note"));

            // A second query per order, using the ID read back from the row, so only enabled
            // reservations of this order are attached.
            result.setRoomReservationList(RoomReservation.getRoomReservationByOrder(result.getId()));

            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static int insertToSQL(Order order) {
        // Only CustomerID and Note are sent; the object's id, orderDate and reservation list are
        // not written by this call.
        try (PreparedStatement ps = HotelDB.getConnection().prepareStatement("INSERT INTO tblOrder (CustomerID, Note) VALUES (?, ?)", Statement.RETURN_GENERATED_KEYS)) {
            ps.setInt(1, order.getCustomerID());
            ps.setString(2, order.getNote());

            int affectedRow = ps.executeUpdate();
            if (affectedRow > 0) {
                ResultSet rs = ps.getGeneratedKeys();
                if(rs.next()) {
                    System.out.println(rs.getInt(1)); // generated key
                    // Returns the new ID. The -1 below covers zero affected rows, no generated
                    // key, or an exception.
                    return rs.getInt(1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return -1;
    }

    public static boolean deleteFromSQL(int id) {
        try (PreparedStatement ps = HotelDB.getConnection().prepareStatement("UPDATE tblOrder SET Enabled=0 WHERE ID=?")) {
            // Soft delete: the row stays but with Enabled=0, which getFromSQL and getAllOrder
            // filter out. True when a row has this ID.
            ps.setInt(1, id);
            return ps.executeUpdate() > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static ArrayList<Order> getAllOrder() {
        ArrayList<Order> result = new ArrayList<>();

        // Reservation lists stay empty here; use getFromSQL to get an order with its reservations.
        try (PreparedStatement ps = HotelDB.getConnection().prepareStatement("SELECT ID, CustomerID, OrderDate, Note FROM tblOrder WHERE Enabled=1")) {
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                Order item = new Order();
                item.setId(rs.getInt("ID"));
                item.setCustomerID(rs.getInt("CustomerID"));
                item.setOrderDate(rs.getDate("OrderDate"));
                item.setNote(rs.getString("Note"));
                result.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Returning in finally also hands back the rows read before a failure, e.g. two orders
            // if reading the third row throws.
            return result;
        }
    }

    public static boolean updateToSQL(Order order) {
        // There is no Enabled filter, so a disabled order is updated too. The result is true
        // whenever execute completes, even if no row has that ID.
        try (PreparedStatement ps = HotelDB.getConnection().prepareStatement("UPDATE tblOrder SET CustomerID=?, Note=? WHERE ID=?")) {
            ps.setInt(1, order.getCustomerID());
            ps.setString(2, order.getNote());
            ps.setInt(3, order.getId());
            ps.execute();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
