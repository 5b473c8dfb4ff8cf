package com.lorvinia.container;

import com.lorvinia.sql.HotelDB;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

/**
 * One tblTravelAgent row. An id of -1 means the agent is not stored yet; a reservation with
 * TravelAgentID 0 has no agent.
 */
public class TravelAgent {
    private int id;
    private String agentName;
    private String phone;
    private String email;

    public TravelAgent() {
        id = -1;
    }

    // Static method

    /**
     * Returns null when no agent has this ID (such as 0, no agent) or the query fails.
     */
    public static String getAgentNameByID(int id) {
        TravelAgent travelAgent = getTravelAgentByID(id);
        return travelAgent == null ? null : travelAgent.getAgentName();
    }

    /**
     * Returns null when no agent has this ID or the query fails.
     */
    public static TravelAgent getTravelAgentByID(int id) {
        try (PreparedStatement ps = HotelDB.getConnection().prepareStatement("SELECT ID, AgentName, Phone, Email FROM tblTravelAgent WHERE ID=?")) {
            ps.setInt(1, id);
            ResultSet rs = ps.executeQuery();
            if (rs.next()) {
                return fromResultSet(rs);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Only enabled agents are returned. On error the list holds the rows read so far.
     */
    public static ArrayList<TravelAgent> getAllTravelAgent() {
        ArrayList<TravelAgent> result = new ArrayList<>();
        try (PreparedStatement ps = HotelDB.getConnection().prepareStatement("SELECT ID, AgentName, Phone, Email FROM tblTravelAgent WHERE Enabled=1")) {
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                result.add(fromResultSet(rs));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * @return generated id from database, -1 on failure
     */
    public static int insertToSQL(TravelAgent travelAgent) {
        try (PreparedStatement ps = HotelDB.getConnection().prepareStatement("INSERT INTO tblTravelAgent (AgentName, Phone, Email) VALUES (?, ?, ?)", Statement.RETURN_GENERATED_KEYS)) {
            ps.setString(1, travelAgent.getAgentName());
            ps.setString(2, travelAgent.getPhone());
            ps.setString(3, travelAgent.getEmail());
            if (ps.executeUpdate() > 0) {
                ResultSet rs = ps.getGeneratedKeys();
                if (rs.next()) {
                    return rs.getInt(1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static boolean updateToSQL(TravelAgent travelAgent) {
        try (PreparedStatement ps = HotelDB.getConnection().prepareStatement("UPDATE tblTravelAgent SET AgentName=?, Phone=?, Email=? WHERE ID=?")) {
            ps.setString(1, travelAgent.getAgentName());
            ps.setString(2, travelAgent.getPhone());
            ps.setString(3, travelAgent.getEmail());
            ps.setInt(4, travelAgent.getId());
            ps.execute();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Soft delete: the row stays with Enabled=0, so getAllTravelAgent no longer returns it.
     */
    public static boolean deleteFromSQL(int id) {
        try (PreparedStatement ps = HotelDB.getConnection().prepareStatement("UPDATE tblTravelAgent SET Enabled=0 WHERE ID=?")) {
            ps.setInt(1, id);
            ps.execute();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private static TravelAgent fromResultSet(ResultSet rs) throws Exception {
        TravelAgent item = new TravelAgent();
        item.setId(rs.getInt("ID"));
        item.setAgentName(rs.getString("AgentName"));
        item.setPhone(rs.getString("Phone"));
        item.setEmail(rs.getString("Email"));
        return item;
    }

    // GETTER SETTER

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
