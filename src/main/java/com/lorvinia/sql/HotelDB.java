/*
 * Gives the application one shared JDBC connection to the hotel database and turns a table name
 * and column list into a read-only Swing table model. getConnection opens the connection lazily
 * and hands back the same one until it is closed. Each shorter createTableModel overload fills in
 * an empty SQL suffix or a zero offset and delegates to the four-argument version. That version
 * builds a SELECT, runs it on the shared connection and copies every row into vectors.
 */
package com.lorvinia.sql;

import com.lorvinia.utilities.NonEditableTableModel;

import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class HotelDB {

  private static String url = "127.0.0.1";
  // Replace with your MySQL username
  private static String username = "root";
  private static String password = "CHANGE_ME";

  private static final String DB_TABLE = "hoteldb";
  private static String JDBC_DRIVER = "org.mariadb.jdbc.Driver"; 
  private static String DB_URL = "jdbc:mysql://localhost/hoteldb";
  // One connection serves every query; it is opened again once closed.
  private static Connection connection;
  
  /**
   * Synchronized so that concurrent callers cannot both see a missing connection and each open
   * one; a closed connection is replaced on the next call.
   */
  public static synchronized Connection getConnection() throws SQLException, IOException {
    if (connection != null && !connection.isClosed()) {
      return connection;
    }
    
    try {
      // Loads the driver class so DriverManager can find it; if the class is absent, the error is
      // printed and the connection is still attempted.
      Class.forName(JDBC_DRIVER);
    } catch (ClassNotFoundException ce) {
      ce.printStackTrace();
    }
    
    connection = DriverManager.getConnection(DB_URL, username, password);
    return connection;
  }
  
  public static NonEditableTableModel createTableModel(
      String tableName, 
      String[] fields) {
    return createTableModel(tableName, fields, "", 0);
  }
  
  public static NonEditableTableModel createTableModel(
      String tableName, 
      String[] fields, 
      int offset) {
    return createTableModel(tableName, fields, "", offset);
  }
  
  /**
   * parameter is appended verbatim after the table name, for example a WHERE or ORDER BY clause.
   * offset hides that many trailing result columns: fields {ID, Name, Notes} with offset 1 give a
   * model of ID and Name only. An empty fields array runs no query and leaves columns and data
   * null.
   */
  public static NonEditableTableModel createTableModel(
      String tableName, 
      String[] fields, 
      String parameter, 
      int offset) {
    Vector<String> columnNames = null;
    Vector<Vector<Object>> data = null;
    
    String sql = "SELECT ";
    
    // Try-with-resources closes the statement, and with it its result set, but leaves the shared
    // connection open.
    try (Statement statement = HotelDB.getConnection().createStatement()) {
      
      if (fields.length > 0) {
        sql += fields[0];
        for (int i = 1; i < fields.length; i++) {
          sql += ", "+fields[i];
        } 
      } else {
        return null;
      }
      
      sql += " FROM "+tableName+" "+parameter;
      ResultSet rs = statement.executeQuery(sql);
      ResultSetMetaData rsmd = rs.getMetaData();
      int columnCount = rsmd.getColumnCount()-offset;
      
      columnNames = new Vector<String>();
      data = new Vector<>();

      // Get the column names
      for (int i = 1; i <= columnCount; i++) {
        columnNames.add(rsmd.getColumnName(i));
      }

      // Get all rows.
      while (rs.next()) {
        Vector<Object> item = new Vector<>();
        for (int i = 1; i <= columnCount; i++) {
          item.add(rs.getObject(i));
        } 
        data.add(item);
      } 
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    } finally {
      // Always hand back a model, even when nothing could be loaded
      return new NonEditableTableModel(data, columnNames);
    }
  }
  
}
