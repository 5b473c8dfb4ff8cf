/*
 * Holds the ID and name pairs of tblStatus in a static list loaded by refreshStatusList, and
 * answers lookups in either direction from that list without further queries. refreshStatusList
 * must run before the other static methods, because the list starts as null.
 */
package com.lorvinia.container;

import com.lorvinia.sql.HotelDB;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

public class Status {
    private int id;
    private String status;

    // Cached list of all statuses, filled by refreshStatusList
    private static ArrayList<Status> statusCacheList;

    public Status(int id, String status) {
        this.id = id;
        this.status = status;
    }

    public static void refreshStatusList() {
        // The list is replaced before the query runs, so a failed read leaves it empty or holding
        // the rows read so far, never null.
        statusCacheList = new ArrayList<Status>();
        try (PreparedStatement ps = HotelDB.getConnection().prepareStatement("SELECT ID, Status FROM tblStatus")) {
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                statusCacheList.add(new Status(rs.getInt("ID"), rs.getString("Status")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static ArrayList<Status> getAllStatus() {
        // A new list on each call; the Status objects inside it are the cached ones.
        return new ArrayList<>(statusCacheList);
    }

    public static String statusByIDCached(int id) {
        for (Status s : statusCacheList) {
            if (s.getId() == id) {
                return s.getStatus();
            }
        }
        return null;
    }

    public static int idByStatusCached(String status) {
        for (Status s : statusCacheList) {
            // Exact, case-sensitive match where the first hit wins.
            if (s.getStatus().equals(status)) {
                return s.getId();
            }
        }
        return -1;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
