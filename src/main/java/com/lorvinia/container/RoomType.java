/*
 * Maps rows of tblRoomType to objects carrying a name, daily, weekly and monthly rates, a
 * price-lock flag and a description, and writes them back. insertToSQL adds a row and hands back
 * the ID the database generated, updateToSQL rewrites every column of the row matching the
 * object's ID, and getRoomTypeByID reads one row into a fresh object. Each of these three static
 * methods prints any exception and reports failure through its return value instead of throwing.
 */
package com.lorvinia.container;

import com.lorvinia.sql.HotelDB;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * Class represents tblRoomType table in database
 */
public class RoomType {
    /**
     * -1 from the no-argument constructor; updateToSQL uses it in its WHERE clause, while
     * insertToSQL ignores it.
     */
    private int id;
    private String roomTypeName;
    /**
     * Three rates stored side by side; nothing in this class chooses between them.
     */
    private float rateDaily, rateWeekly, rateMonthly;
    private boolean lockPrice;
    private String description;

    public RoomType() {
        id = -1;
    }

    public RoomType(int id, String roomTypeName, float rateDaily, float rateWeekly, float rateMonthly, boolean lockPrice,
            String description) {
        this.id = id;
        this.roomTypeName = roomTypeName;
        this.rateDaily = rateDaily;
        this.rateWeekly = rateWeekly;
        this.rateMonthly = rateMonthly;
        this.lockPrice = lockPrice;
        this.description = description;
    }

    /**
     * Convert RoomType Object and insert to SQL database.
     * @param roomType an RoomType Object
     * @return generated id from database,  -1 on failure
     */
    public static int insertToSQL(RoomType roomType) {
        // The object's own id is not sent: the row takes whatever ID the database generates, and
        // the object is not given that ID, so the caller must set it from the return value.
        try (PreparedStatement ps = HotelDB.getConnection().prepareStatement(
                    "INSERT INTO tblRoomType (TypeName, RateDaily, RateWeekly, RateMonthly, LockPrice, Description) VALUES (?, ?, ?, ?, ?, ?)",
                    Statement.RETURN_GENERATED_KEYS)) {
            ps.setString(1, roomType.getRoomTypeName());
            ps.setFloat(2, roomType.getRateDaily());
            ps.setFloat(3, roomType.getRateWeekly());
            ps.setFloat(4, roomType.getRateMonthly());
            ps.setBoolean(5, roomType.isLockPrice());
            ps.setString(6, roomType.getDescription());
            int affectedRow = ps.executeUpdate();
            // A row must be inserted and a generated key returned; if either is missing the result
            // is -1.
            if (affectedRow <= 0) {
                return -1;
            }
            ResultSet rs = ps.getGeneratedKeys();
            if (!rs.next()) {
                return -1;
            }
            // Prints the new ID to standard output before returning the same value.
            System.out.println(rs.getInt(1));
            return rs.getInt(1);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 
     * @param roomType
     * @return number of updated rows, -1 on failure
     */
    public static int updateToSQL(RoomType roomType) {
        try (PreparedStatement ps = HotelDB.getConnection().prepareStatement(
                    "UPDATE tblRoomType SET TypeName=?, RateDaily=?, RateWeekly=?, RateMonthly=?, LockPrice=?, Description=? WHERE ID=?")) {

            // Parameter positions follow the placeholder order: the six column values in SET
            // order, then the ID at position 7.
            ps.setString(1, roomType.getRoomTypeName());
            ps.setFloat(2, roomType.getRateDaily());
            ps.setFloat(3, roomType.getRateWeekly());
            ps.setFloat(4, roomType.getRateMonthly());
            ps.setBoolean(5, roomType.isLockPrice());
            ps.setString(6, roomType.getDescription());
            ps.setInt(7, roomType.getId());
            // Gives 0 when no row has this ID, for example for an object still holding id -1.
            return ps.executeUpdate();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception was caught, since the try block returns on every other
        // path.
        return -1;
    }

    /**
     * Static factory, just return an RoomType Object, no cache
     * @param id
     * @return RoomType, null if not found or on failure
     */
    public static RoomType getRoomTypeByID(int id) {
        // LIMIT 1 caps the read at a single row, so at most one object comes back.
        try (PreparedStatement ps = HotelDB.getConnection().prepareStatement(
                    "SELECT ID, TypeName, RateDaily, RateWeekly, RateMonthly, LockPrice, Description FROM tblRoomType WHERE ID=? LIMIT 1")) {
            ps.setInt(1, id);
            ResultSet rs = ps.executeQuery();
            // An unknown ID gives null, the same value returned after an exception.
            if (!rs.next()) {
                return null;
            }
            RoomType result = new RoomType();
            result.setId(rs.getInt("ID"));
            result.setRoomTypeName(rs.getString("TypeName"));
            result.setRateDaily(rs.getFloat("RateDaily"));
            result.setRateWeekly(rs.getFloat("RateWeekly"));
            result.setRateMonthly(rs.getFloat("RateMonthly"));
            result.setLockPrice(rs.getBoolean("LockPrice"));
            result.setDescription(rs.getString("Description"));
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRoomTypeName() {
        return roomTypeName;
    }

    public void setRoomTypeName(String roomTypeName) {
        this.roomTypeName = roomTypeName;
    }

    public float getRateDaily() {
        return rateDaily;
    }

    public void setRateDaily(float rateDaily) {
        this.rateDaily = rateDaily;
    }

    public float getRateWeekly() {
        return rateWeekly;
    }

    public void setRateWeekly(float rateWeekly) {
        this.rateWeekly = rateWeekly;
    }

    public float getRateMonthly() {
        return rateMonthly;
    }

    public void setRateMonthly(float rateMonthly) {
        this.rateMonthly = rateMonthly;
    }

    public boolean isLockPrice() {
        return lockPrice;
    }

    public void setLockPrice(boolean lockPrice) {
        this.lockPrice = lockPrice;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
