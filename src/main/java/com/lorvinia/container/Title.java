/*
 * Reads every row of tblTitle as ID and title pairs, querying again on each call to getAllTitle.
 */
package com.lorvinia.container;

import com.lorvinia.sql.HotelDB;

import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

public class Title {
    /*
     * Titles are queried from the database when needed, no cache
     */

    private int id;
    private String title;

    public static ArrayList<Title> getAllTitle() {
        ArrayList<Title> result = new ArrayList<>();
        // A plain Statement is enough because the SQL takes no parameters.
        try (Statement statement = HotelDB.getConnection().createStatement()) {
            String sql = "SELECT ID, Title FROM tblTitle";
            ResultSet rs = statement.executeQuery(sql);
            while (rs.next()) {
                result.add(new Title(rs.getInt("ID"), rs.getString("Title")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Returning from finally yields an empty or partial list on failure, with the
            // exception only printed.
            return result;
        }
    }

    public Title() {
        // -1 until setId runs.
        id = -1;
    }

    public Title(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
