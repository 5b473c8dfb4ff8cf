package com.lorvinia.container;

import com.lorvinia.sql.HotelDB;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * The user logged in to this program. 0 stands for "no user", as in the reservation's user
 * columns.
 */
public class User {
    private static int loggedUserID = 0;

    /**
     * Checks a user name and password against the enabled users of tblUser, where the password is
     * kept as its SHA-256 hash.
     *
     * @return the user's ID, -1 when they do not match or on failure
     */
    public static int checkLogin(String userName, String password) {
        try (PreparedStatement ps = HotelDB.getConnection().prepareStatement("SELECT ID FROM tblUser WHERE UserName=? AND Password=SHA2(?, 256) AND Enabled=1")) {
            ps.setString(1, userName);
            ps.setString(2, password);
            ResultSet rs = ps.executeQuery();
            if (rs.next()) {
                return rs.getInt("ID");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static int getLoggedUserID() {
        return loggedUserID;
    }

    public static void setLoggedUserID(int loggedUserID) {
        User.loggedUserID = loggedUserID;
    }
}
