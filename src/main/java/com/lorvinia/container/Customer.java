/*
 * Maps tblCustomers rows to and from Customer objects with JDBC prepared statements on the HotelDB
 * connection. The readers build each object with fromResultSet, and the writers bind fields with
 * setParameters. Its positions 1 to 9 follow the column order of both the INSERT and the UPDATE.
 * Every public database method catches its own exceptions, prints the stack trace and reports
 * failure through its return value: a short list, null, -1 or false. A new customer gets its ID
 * only when the caller stores insertToSQL's result with setId.
 */
package com.lorvinia.container;

import com.lorvinia.sql.HotelDB;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

/**
 * One tblCustomers row. An id of -1 means the customer is not stored yet.
 */
public class Customer {
    /**
     * Database ID, read from the ID column; the other fields mirror the columns of the same names.
     */
    private int id;
    private String name;
    private String identityNo;
    private int titleID;
    private String address;
    private String state;
    private String country;
    private String nationality;
    private String email;
    private String telephone;

    public Customer() {
        id = -1;
    }

    // Static method

    /**
     * Only enabled customers are returned. On error the list holds the rows read so far.
     */
    public static ArrayList<Customer> getAllCustomer() {
        ArrayList<Customer> result = new ArrayList<>();
        // SELECT * is fine here because fromResultSet reads each column by name, not by position.
        try (PreparedStatement ps = HotelDB.getConnection().prepareStatement("SELECT * FROM tblCustomers WHERE Enabled=1")) {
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
     * Returns null when no customer has this ID or the query fails.
     */
    public static Customer getCustomer(int id) {
        // Unlike getAllCustomer there is no Enabled filter, so a disabled customer can still be
        // loaded by its ID.
        try (PreparedStatement ps = HotelDB.getConnection().prepareStatement("SELECT * FROM tblCustomers WHERE ID=?")) {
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
     * @return generated id from database, -1 on failure
     */
    public static int insertToSQL(Customer customer) {
        try (PreparedStatement ps = HotelDB.getConnection().prepareStatement("INSERT INTO tblCustomers (Name, IdentityNo, TitleID, Address, State, Country, Nationality, Email, Telephone) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)", Statement.RETURN_GENERATED_KEYS)) {
            setParameters(ps, customer);
            // executeUpdate returns the count of rows inserted; 0 skips the key lookup and falls
            // through to -1.
            if (ps.executeUpdate() > 0) {
                ResultSet rs = ps.getGeneratedKeys();
                if (rs.next()) {
                    // Column 1 of the generated keys is the new ID. The customer object is not
                    // changed, so its id stays -1 until the caller calls setId with this value.
                    return rs.getInt(1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static boolean updateToSQL(Customer customer) {
        try (PreparedStatement ps = HotelDB.getConnection().prepareStatement("UPDATE tblCustomers SET Name=?, IdentityNo=?, TitleID=?, Address=?, State=?, Country=?, Nationality=?, Email=?, Telephone=? WHERE ID=?")) {
            setParameters(ps, customer);
            // Positions 1 to 9 are bound by setParameters, so the WHERE ID is the tenth.
            ps.setInt(10, customer.getId());
            // Returns true whenever the statement runs without an exception, including when no row
            // has this ID.
            ps.execute();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Binds name to telephone at positions 1 to 9; both INSERT and UPDATE list their columns in
     * this order, so a new column must be added to both statements and here.
     */
    private static void setParameters(PreparedStatement ps, Customer customer) throws Exception {
        ps.setString(1, customer.getName());
        ps.setString(2, customer.getIdentityNo());
        ps.setInt(3, customer.getTitleID());
        ps.setString(4, customer.getAddress());
        ps.setString(5, customer.getState());
        ps.setString(6, customer.getCountry());
        ps.setString(7, customer.getNationality());
        ps.setString(8, customer.getEmail());
        ps.setString(9, customer.getTelephone());
    }

    private static Customer fromResultSet(ResultSet rs) throws Exception {
        Customer item = new Customer();
        item.setId(rs.getInt("ID"));
        item.setName(rs.getString("Name"));
        item.setIdentityNo(rs.getString("IdentityNo"));
        // By JDBC rules getInt gives 0 for a NULL TitleID.
        item.setTitleID(rs.getInt("TitleID"));
        item.setAddress(rs.getString("Address"));
        item.setState(rs.getString("State"));
        item.setCountry(rs.getString("Country"));
        item.setNationality(rs.getString("Nationality"));
        item.setEmail(rs.getString("Email"));
        item.setTelephone(rs.getString("Telephone"));
        return item;
    }

    // GETTER SETTER

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdentityNo() {
        return identityNo;
    }

    public void setIdentityNo(String identityNo) {
        this.identityNo = identityNo;
    }

    public int getTitleID() {
        return titleID;
    }

    public void setTitleID(int titleID) {
        this.titleID = titleID;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
