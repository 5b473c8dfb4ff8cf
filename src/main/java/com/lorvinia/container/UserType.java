/*
 * Caches every row of tblUserType as fifteen permission flags: add, edit and delete for
 * reservations, customers, travel agents, rooms and users. refreshUserTypeList loads the whole
 * table into a static list, and getUserTypeByID answers from that list without querying. The list
 * is null until the first refresh, so a lookup before then throws NullPointerException. Lookups
 * return the cached instances themselves, so calling a setter on one changes what later lookups
 * see.
 */
package com.lorvinia.container;

import com.lorvinia.sql.HotelDB;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

public class UserType {
    /*
    *   Permissions of a user type; all user types are cached in userTypeCacheList
    * */
    private int id;
    private String typeName;

    /**
     * Flags default to false; only refreshUserTypeList or the setters turn them on.
     */
    private boolean addReservation, editReservation, deleteReservation;
    private boolean addCustomer, editCustomer, deleteCustomer;
    private boolean addTravelAgent, editTravelAgent, deleteTravelAgent;
    private boolean addRoom, editRoom, deleteRoom;
    private boolean addUser, editUser, deleteUser;

    /**
     * Shared by all callers and replaced wholesale on each refresh.
     */
    private static ArrayList<UserType> userTypeCacheList;

    /**
     * Changes made to tblUserType become visible to lookups only after this runs again.
     */
    public static void refreshUserTypeList() {
        // Assigned before the query, so a failed read leaves an empty or partial list rather than
        // null or the previous contents.
        userTypeCacheList = new ArrayList<>();
        try (PreparedStatement ps = HotelDB.getConnection().prepareStatement(
                    "SELECT ID, TypeName, AddReservation, EditReservation, DeleteReservation, AddCustomer, EditCustomer, DeleteCustomer, AddTravelAgent, EditTravelAgent, DeleteTravelAgent, AddRoom, EditRoom, DeleteRoom, AddUser, EditUser, DeleteUser FROM tblUserType")) {
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                UserType item = new UserType();
                item.setId(rs.getInt("ID"));
                item.setTypeName(rs.getString("TypeName"));
                // Columns are read by name, so the setter order, which differs from the SELECT
                // column order, does not matter; a NULL flag column reads as false.
                item.setAddReservation(rs.getBoolean("AddReservation"));
                item.setEditReservation(rs.getBoolean("EditReservation"));
                item.setDeleteReservation(rs.getBoolean("DeleteReservation"));

                item.setAddCustomer(rs.getBoolean("AddCustomer"));
                item.setEditCustomer(rs.getBoolean("EditCustomer"));
                item.setDeleteCustomer(rs.getBoolean("DeleteCustomer"));

                item.setAddRoom(rs.getBoolean("AddRoom"));
                item.setEditRoom(rs.getBoolean("EditRoom"));
                item.setDeleteRoom(rs.getBoolean("DeleteRoom"));

                item.setAddTravelAgent(rs.getBoolean("AddTravelAgent"));
                item.setEditTravelAgent(rs.getBoolean("EditTravelAgent"));
                item.setDeleteTravelAgent(rs.getBoolean("DeleteTravelAgent"));

                item.setAddUser(rs.getBoolean("AddUser"));
                item.setEditUser(rs.getBoolean("EditUser"));
                item.setDeleteUser(rs.getBoolean("DeleteUser"));

                // Rows are appended in the order the database returns them, with no check for
                // repeated IDs.
                userTypeCacheList.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static UserType getUserTypeByID(int id) {
        // Linear scan returning the first type with a matching ID.
        for (UserType ut : userTypeCacheList) {
            if (ut.getId() == id) {
                return ut;
            }
        }
        // An unknown ID, including -1, gives null; callers must check before reading any flag.
        return null;
    }

    public UserType() {
        // -1 until setId runs; refreshUserTypeList sets it from each row.
        id = -1;
    }

    /**
     * Sets only the ID and name; all fifteen permissions stay false.
     */
    public UserType(int id, String typeName) {
        this.id = id;
        this.typeName = typeName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }


    /**
     * Getters return each flag as last loaded or set, without consulting the database.
     */
    public boolean isAddReservation() {
        return addReservation;
    }

    public void setAddReservation(boolean addReservation) {
        this.addReservation = addReservation;
    }

    public boolean isEditReservation() {
        return editReservation;
    }

    public void setEditReservation(boolean editReservation) {
        this.editReservation = editReservation;
    }

    public boolean isDeleteReservation() {
        return deleteReservation;
    }

    public void setDeleteReservation(boolean deleteReservation) {
        this.deleteReservation = deleteReservation;
    }

    public boolean isAddCustomer() {
        return addCustomer;
    }

    public void setAddCustomer(boolean addCustomer) {
        this.addCustomer = addCustomer;
    }

    public boolean isEditCustomer() {
        return editCustomer;
    }

    public void setEditCustomer(boolean editCustomer) {
        this.editCustomer = editCustomer;
    }

    public boolean isDeleteCustomer() {
        return deleteCustomer;
    }

    public void setDeleteCustomer(boolean deleteCustomer) {
        this.deleteCustomer = deleteCustomer;
    }

    public boolean isAddTravelAgent() {
        return addTravelAgent;
    }

    public void setAddTravelAgent(boolean addTravelAgent) {
        this.addTravelAgent = addTravelAgent;
    }

    public boolean isEditTravelAgent() {
        return editTravelAgent;
    }

    public void setEditTravelAgent(boolean editTravelAgent) {
        this.editTravelAgent = editTravelAgent;
    }

    public boolean isDeleteTravelAgent() {
        return deleteTravelAgent;
    }

    public void setDeleteTravelAgent(boolean deleteTravelAgent) {
        this.deleteTravelAgent = deleteTravelAgent;
    }

    public boolean isAddRoom() {
        return addRoom;
    }

    public void setAddRoom(boolean addRoom) {
        this.addRoom = addRoom;
    }

    public boolean isEditRoom() {
        return editRoom;
    }

    public void setEditRoom(boolean editRoom) {
        this.editRoom = editRoom;
    }

    public boolean isDeleteRoom() {
        return deleteRoom;
    }

    public void setDeleteRoom(boolean deleteRoom) {
        this.deleteRoom = deleteRoom;
    }

    public boolean isAddUser() {
        return addUser;
    }

    public void setAddUser(boolean addUser) {
        this.addUser = addUser;
    }

    public boolean isEditUser() {
        return editUser;
    }

    public void setEditUser(boolean editUser) {
        this.editUser = editUser;
    }

    public boolean isDeleteUser() {
        return deleteUser;
    }

    public void setDeleteUser(boolean deleteUser) {
        this.deleteUser = deleteUser;
    }
}
