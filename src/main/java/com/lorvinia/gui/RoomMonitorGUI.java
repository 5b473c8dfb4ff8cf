/*
 * Shows a Swing window with three tables of hotel rooms: rooms checked in for a stay that spans
 * today, reservations whose check-in falls today or tomorrow, and checked-in stays whose check-out
 * falls today or tomorrow. The constructor builds the form, opens a frame, fills all three tables
 * through updateAllTables, wires four buttons, and then asks ReservationDate for an anomalous
 * reservation to report. Each populate method queries HotelDB, copies rows into Vectors that carry
 * hidden ID values at fixed model indexes, and installs a fresh NonEditableTableModel. The button
 * handlers read those hidden indexes from the selected row, act through OrderGUI or
 * RoomReservation, and then refresh every table.
 */
package com.lorvinia.gui;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;
import com.lorvinia.container.Order;
import com.lorvinia.container.RoomReservation;
import com.lorvinia.sql.HotelDB;
import com.lorvinia.sql.ReservationDate;
import com.lorvinia.utilities.NonEditableTableModel;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class RoomMonitorGUI {
    private JPanel currentRoomPanel;
    private JPanel checkInTomorrowPanel;
    private JPanel checkOutTodayPanel;
    private JPanel roomMonitorPanel;
    /**
     * Each table's model is replaced on every refresh, so code should not keep a reference to an
     * old model across a call to updateAllTables.
     */
    private JTable currentRoomStatusTable;
    private JTable checkInTomorrowTable;
    private JTable checkOutTodayTable;
    /**
     * Add and edit sit under the status table, check in sits under the check-in table, and check
     * out sits under the check-out table, as laid out in $$$setupUI$$$.
     */
    private JButton addButton;
    private JButton editButton;
    private JButton checkInButton;
    private JButton checkOutButton;

    public RoomMonitorGUI() {
        // $$$setupUI$$$ creates and assigns every panel, table and button field, so it must run
        // before the frame, the refresh or the listeners use any of them.
        $$$setupUI$$$();
        JFrame frame = new JFrame("Room Reservation");
        frame.setContentPane(roomMonitorPanel);
        frame.setVisible(true);
        frame.pack();

        // Within this class, only the button handlers call this again, so the rows go stale while
        // the window sits idle.
        updateAllTables(); // refresh tables

        // This opens a blank OrderGUI and does not refresh the tables, so a new reservation
        // appears only after a later refresh.
        addButton.addActionListener(new ActionListener() {
            // new reservation
            @Override
            public void actionPerformed(ActionEvent e) {
                new OrderGUI();
            }
        });

        // This opens the order behind the selected row of the status table for editing.
        editButton.addActionListener(new ActionListener() {
            // edit existing reservation
            @Override
            public void actionPerformed(ActionEvent e) {
                // The value -1 means there is nothing to open, and it stays set when the lookup
                // throws either caught exception. With no selection, getSelectedRow returns -1,
                // and the ArrayIndexOutOfBoundsException catch covers a lookup at that row.
                int selectedID = -1;
                try {
                    TableModel model = currentRoomStatusTable.getModel();
                    // Model index 7 holds the order ID as an Integer in checked-in rows but the
                    // string "-" in Available rows. For example, selecting an Available room makes
                    // the cast throw ClassCastException, so nothing opens.
                    selectedID = (int) model.getValueAt(currentRoomStatusTable.getSelectedRow(), 7);
                } catch (ArrayIndexOutOfBoundsException aie) {
                    // nothing to do
                } catch (ClassCastException cce) {
                    // nothing to do
                } finally {
                    // The open and the refresh sit in finally so they run whether or not the
                    // lookup threw, and only a real ID opens an order.
                    if (selectedID != -1) {
                        new OrderGUI(Order.getFromSQL(selectedID));
                    }
                    updateAllTables();
                }
            }
        });

        // The check-in query lists only rows with status 'Reservation', and the status query lists
        // only 'Check In' rows. So the refresh after the update is what moves a row between tables
        // once its status changes.
        checkInButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                int selectedID = -1;
                try {
                    TableModel model = checkInTomorrowTable.getModel();
                    // Model index 6 of the check-in list holds the reservation ID as an Integer.
                    selectedID = (int) model.getValueAt(checkInTomorrowTable.getSelectedRow(), 6);
                } catch (ArrayIndexOutOfBoundsException aie) {
                    //nothing to do
                } catch (ClassCastException cce) {
                    // nothing to do
                } finally {
                    if (selectedID != -1) {
                        // This passes the reservation ID, unlike the edit and check-out handlers,
                        // which pass an order ID.
                        RoomReservation.updateRoomStatus(selectedID, "Check In");
                    }
                    updateAllTables();
                }
            }
        });

        // This handler changes no status here. It opens the order of the selected check-out row in
        // OrderGUI, the same action as edit.
        checkOutButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                int selectedID = -1;
                try {
                    TableModel model = checkOutTodayTable.getModel();
                    // Model index 5 of the check-out list holds the order ID as text; that order
                    // opens.
                    String raw = (String) model.getValueAt(checkOutTodayTable.getSelectedRow(), 5);
                    // Index 5 is the text copy of the order ID, so it is parsed rather than cast;
                    // index 7 holds the same value as an Integer.
                    selectedID = Integer.parseInt(raw);
                } catch (ArrayIndexOutOfBoundsException aie) {
                    //nothing to do
                } catch (ClassCastException cce) {
                    // nothing to do
                } finally {
                    if (selectedID != -1) {
                        new OrderGUI(Order.getFromSQL(selectedID));
                    }
                    updateAllTables();
                }
            }
        });

        // This runs after the frame is shown and filled. Because showMessageDialog is modal, the
        // constructor returns only after any warning is dismissed.
        checkAnomalousReservation();
    }

    /**
     * The three loads run in this order. Each catches and prints its own exceptions, so a failing
     * query still lets the next table load.
     */
    public void updateAllTables() {
        populateTableStatus();
        populateTableCheckIn();
        populateTableCheckOut();
    }

    // populates the current Room Status table
    private void populateTableStatus() {
        Vector<String> columnNames = new Vector<>();
        Vector<Vector<Object>> data = new Vector<>();

        try {
            // The LEFT JOINs start from every room, but the WHERE conditions on tblRoomReservation
            // and tblStatus discard rooms with no matching reservation. GROUP BY keeps one row per
            // room number. Example: an enabled 'Check In' stay from yesterday to tomorrow matches,
            // while one that ended yesterday does not.
            final String query = "SELECT tblRoom.RoomNumber AS 'Room Number', tblStatus.Status, tblCustomers.Name, tblRoomReservation.CheckIn AS 'Check In', tblRoomReservation.CheckOut AS 'Check Out', tblRoomReservation.ID, tblRoomReservation.OrderID, tblRoom.ID AS 'RoomID', tblRoomReservation.Enabled\n" +
                    "FROM ((((tblRoom\n" +
                    "LEFT JOIN tblRoomReservation ON tblRoom.ID=tblRoomReservation.RoomID)\n" +
                    "LEFT JOIN tblStatus ON tblRoomReservation.StatusID=tblStatus.ID)\n" +
                    "LEFT JOIN tblOrder ON tblOrder.ID=tblRoomReservation.OrderID)\n" +
                    "LEFT JOIN tblCustomers ON tblOrder.CustomerID=tblCustomers.ID)\n" +
                    "WHERE (tblRoomReservation.CheckIn<=CURDATE() AND tblRoomReservation.CheckOut>=CURDATE()) AND tblRoomReservation.Enabled=1 AND tblStatus.Status='Check In'\n" +
                    "GROUP BY tblRoom.RoomNumber";


            PreparedStatement ps = HotelDB.getConnection().prepareStatement(query);
            ResultSet rs = ps.executeQuery();
            ResultSetMetaData rsmd = rs.getMetaData();

            // The last selected column, Enabled, is left out of the headers: nine selected columns
            // give eight headers. The row values are still read by name below.
            int columnNumber = rsmd.getColumnCount() - 1;

            for (int i = 1; i <= columnNumber; i++) {
                columnNames.add(rsmd.getColumnName(i));
            }

            while (rs.next()) {
                // Row layout by index: 0 room number, 1 status, 2 name, 3 check-in, 4 check-out, 5
                // order ID as a String, 6 reservation ID, 7 order ID as an Integer, 8 room ID.
                // Index 8 lies past the last header and is never shown, but the availability loop
                // below reads it. The edit button depends on index 7.
                Vector<Object> item = new Vector<>();

                item.add(rs.getString("Room Number"));
                item.add(rs.getString("Status"));
                item.add(rs.getString("Name"));
                item.add(rs.getDate("Check In"));
                item.add(rs.getDate("Check Out"));
                item.add(rs.getString("OrderID"));
                item.add(rs.getInt("ID"));
                item.add(rs.getInt("OrderID"));
                item.add(rs.getInt("RoomID"));
                data.add(item);
            }
            // Under JDBC, closing the statement also closes its ResultSet, so every row is copied
            // into data first.
            ps.close();

            // adding rooms that are not currently checked in
            PreparedStatement nullRoomStatement = HotelDB.getConnection().prepareStatement("SELECT tblRoom.RoomNumber AS 'Room Number', tblRoom.ID AS 'RoomID' FROM tblRoom");
            ResultSet nullRoomResults = nullRoomStatement.executeQuery();
            // For each room in tblRoom, the inner loop scans the collected rows for a matching
            // room ID, and any room not found is appended as Available. Occupied rows therefore
            // come first, then free rooms in the order tblRoom returns them; the scan costs rooms
            // times occupied rows.
            while (nullRoomResults.next()) {
                boolean breaker = false;
                for (Vector obj : data) {
                    // Matches on the room ID that every row carries at index 8.
                    if ((int) obj.get(8)==nullRoomResults.getInt("RoomID")) {
                        breaker = true;
                        break;
                    }
                }
                if (!breaker) {
                    // Example: a room with ID 4 and no checked-in stay gets its number,
                    // "Available", six "-" placeholders and 4. That is the same nine-slot layout
                    // as occupied rows, so index 8 lines up for the match above, and index 7 is a
                    // String that makes the edit cast fail.
                    Vector<Object> nullItem = new Vector<>();

                    nullItem.add(nullRoomResults.getString("Room Number"));
                    nullItem.add("Available");
                    nullItem.add("-");
                    nullItem.add("-");
                    nullItem.add("-");
                    nullItem.add("-");
                    nullItem.add("-");
                    nullItem.add("-");
                    nullItem.add(nullRoomResults.getInt("RoomID"));
                    data.add(nullItem);
                }
            }
            nullRoomStatement.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // A new model is built on every call, so the table's columns are created again from
            // columnNames and must be hidden again below.
            currentRoomStatusTable.setModel(new NonEditableTableModel(data, columnNames));

            // hide internal IDs
            TableColumnModel columnModel = currentRoomStatusTable.getColumnModel();
            // Columns are removed from the highest index down so each getColumn index still points
            // at its original column. removeColumn hides a column from the view only, so the model
            // keeps the IDs that the button handlers read. A query that failed before the headers
            // were read leaves no column to hide.
            if (!columnNames.isEmpty()) {
                currentRoomStatusTable.removeColumn(columnModel.getColumn(7));
                currentRoomStatusTable.removeColumn(columnModel.getColumn(6));
                currentRoomStatusTable.removeColumn(columnModel.getColumn(5));
            }
        }
    }

    // populate the list of reservations that will check in today or tomorrow
    private void populateTableCheckIn() {
        Vector<String> columnNames = new Vector<>();
        Vector<Vector<Object>> data = new Vector<>();
        try {
            // DATEDIFF(CheckIn, CURDATE()) must be 0 or 1. For example, a check-in tomorrow gives
            // 1 and is kept, while one yesterday gives -1 and is dropped. Only enabled rows with
            // status 'Reservation' qualify, one row per room number.
            final String query = "SELECT tblRoom.RoomNumber AS 'Room Number', tblStatus.Status, tblCustomers.Name, tblRoomReservation.CheckIn AS 'Check In', tblRoomReservation.CheckOut AS 'Check Out', tblRoomReservation.ID, tblRoomReservation.OrderID, tblRoomReservation.Enabled\n" +
                    "FROM ((((tblRoom\n" +
                    "LEFT JOIN tblRoomReservation ON tblRoom.ID=tblRoomReservation.RoomID)\n" +
                    "LEFT JOIN tblStatus ON tblRoomReservation.StatusID=tblStatus.ID)\n" +
                    "LEFT JOIN tblOrder ON tblOrder.ID=tblRoomReservation.OrderID)\n" +
                    "LEFT JOIN tblCustomers ON tblOrder.CustomerID=tblCustomers.ID)\n" +
                    "WHERE DATEDIFF(tblRoomReservation.CheckIn, CURDATE())<=1 AND DATEDIFF(tblRoomReservation.CheckIn, CURDATE())>=0 AND tblRoomReservation.Enabled=1 AND tblStatus.Status='Reservation'\n" +
                    "GROUP BY tblRoom.RoomNumber";

            PreparedStatement ps = HotelDB.getConnection().prepareStatement(query);
            ResultSet rs = ps.executeQuery();
            ResultSetMetaData rsmd = rs.getMetaData();

            // Eight selected columns give seven headers, with Enabled excluded. Each row carries
            // eight values, so row index 7, the Integer order ID, has no header.
            int columnNumber = rsmd.getColumnCount() - 1;

            for (int i = 1; i <= columnNumber; i++) {
                columnNames.add(rsmd.getColumnName(i));
            }

            while (rs.next()) {
                Vector<Object> item = new Vector<>();

                item.add(rs.getString("Room Number"));
                item.add(rs.getString("Status"));
                item.add(rs.getString("Name"));
                item.add(rs.getDate("Check In"));
                item.add(rs.getDate("Check Out"));
                // Index 5 is the order ID as text, and index 6 is the reservation ID that the
                // check-in handler casts to int.
                item.add(rs.getString("OrderID"));
                item.add(rs.getInt("ID"));
                item.add(rs.getInt("OrderID"));
                data.add(item);
            }
            ps.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Hiding view columns 6 then 5 leaves five visible columns, while the model keeps the
            // reservation ID at 6 for the check-in handler.
            checkInTomorrowTable.setModel(new NonEditableTableModel(data, columnNames));
            TableColumnModel columnModel = checkInTomorrowTable.getColumnModel();
            if (!columnNames.isEmpty()) {
                checkInTomorrowTable.removeColumn(columnModel.getColumn(6));
                checkInTomorrowTable.removeColumn(columnModel.getColumn(5));
            }
        }
    }

    // populate the list of reservations that will check out today or tomorrow
    private void populateTableCheckOut() {
        Vector<String> columnNames = new Vector<>();
        Vector<Vector<Object>> data = new Vector<>();
        try {
            // This has the same shape as the check-in query, but DATEDIFF runs on CheckOut and the
            // status must be 'Check In'. For example, a stay ending today gives 0 and is listed,
            // while one ending in two days gives 2 and is not.
            final String query = "SELECT tblRoom.RoomNumber AS 'Room Number', tblStatus.Status, tblCustomers.Name, tblRoomReservation.CheckIn AS 'Check In', tblRoomReservation.CheckOut AS 'Check Out', tblRoomReservation.ID, tblRoomReservation.OrderID, tblRoomReservation.Enabled\n" +
                    "FROM ((((tblRoom\n" +
                    "LEFT JOIN tblRoomReservation ON tblRoom.ID=tblRoomReservation.RoomID)\n" +
                    "LEFT JOIN tblStatus ON tblRoomReservation.StatusID=tblStatus.ID)\n" +
                    "LEFT JOIN tblOrder ON tblOrder.ID=tblRoomReservation.OrderID)\n" +
                    "LEFT JOIN tblCustomers ON tblOrder.CustomerID=tblCustomers.ID)\n" +
                    "WHERE DATEDIFF(tblRoomReservation.CheckOut, CURDATE())<=1 AND DATEDIFF(tblRoomReservation.CheckOut, CURDATE())>=0 AND tblRoomReservation.Enabled=1 AND tblStatus.Status='Check In'\n" +
                    "GROUP BY tblRoom.RoomNumber";

            PreparedStatement ps = HotelDB.getConnection().prepareStatement(query);
            ResultSet rs = ps.executeQuery();
            ResultSetMetaData rsmd = rs.getMetaData();

            int columnNumber = rsmd.getColumnCount() - 1;

            for (int i = 1; i <= columnNumber; i++) {
                columnNames.add(rsmd.getColumnName(i));
            }

            while (rs.next()) {
                Vector<Object> item = new Vector<>();

                item.add(rs.getString("Room Number"));
                item.add(rs.getString("Status"));
                item.add(rs.getString("Name"));
                item.add(rs.getDate("Check In"));
                item.add(rs.getDate("Check Out"));
                // The check-out handler parses this text copy of the order ID at model index 5.
                item.add(rs.getString("OrderID"));
                item.add(rs.getInt("ID"));
                item.add(rs.getInt("OrderID"));
                data.add(item);
            }
            ps.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // As in the check-in table, hiding view columns 6 and 5 keeps both values in the
            // model, and here the handler reads index 5.
            checkOutTodayTable.setModel(new NonEditableTableModel(data, columnNames));
            TableColumnModel columnModel = checkOutTodayTable.getColumnModel();
            if (!columnNames.isEmpty()) {
                checkOutTodayTable.removeColumn(columnModel.getColumn(6));
                checkOutTodayTable.removeColumn(columnModel.getColumn(5));
            }
        }
    }

    private void checkAnomalousReservation() {
        // Any value above zero is put into the message as returned. Zero or a negative value means
        // nothing is reported.
        int anomaly = ReservationDate.findAnomalousReservation();
        if (anomaly>0) {
            JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), "Invalid reservation detected: "+anomaly+"\nPlease contact administrator");
        }
    }

    // builds the form layout
    private void $$$setupUI$$$() {
        // This builds three sections on a three-row grid. They are created in the order check-out,
        // status, check-in, but each GridConstraints row places them top to bottom as status (row
        // 0), check-in (row 1), check-out (row 2).
        JPanel rootPanel = new JPanel();
        roomMonitorPanel = rootPanel;
        rootPanel.setLayout(new GridLayoutManager(3, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
        // This caps the root height at 600 pixels and leaves the width unbounded; the sections
        // below are capped at 300, 100 and 100.
        rootPanel.setMaximumSize(new Dimension(Integer.MAX_VALUE, 600));

        JPanel checkOutPanel = new JPanel();
        checkOutTodayPanel = checkOutPanel;
        checkOutPanel.setLayout(new GridLayoutManager(3, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
        checkOutPanel.setVisible(true);
        // The last Dimension is the maximum size: -1 leaves the width free and 100 caps this
        // section's height.
        rootPanel.add(checkOutPanel, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, new Dimension(-1, 100)));
        JScrollPane checkOutScrollPane = new JScrollPane();
        // Each section uses the same grid: a label in row 0, the table's scroll pane across row 1,
        // and in row 2 a growing Spacer on the left that pushes the buttons to the right.
        checkOutPanel.add(checkOutScrollPane, new GridConstraints(1, 0, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
        JTable checkOutTable = new JTable();
        checkOutTodayTable = checkOutTable;
        checkOutScrollPane.setViewportView(checkOutTable);
        JButton checkOutBtn = new JButton();
        checkOutButton = checkOutBtn;
        // Captions come from the bundle com/lorvinia/resource/bundle. getBundle or getString
        // throws MissingResourceException if the bundle or a key is missing, which aborts
        // construction.
        $$$loadButtonText$$$(checkOutBtn, ResourceBundle.getBundle("com/lorvinia/resource/bundle").getString("check_out"));
        checkOutPanel.add(checkOutBtn, new GridConstraints(2, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        checkOutPanel.add(new Spacer(), new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
        JLabel checkOutLabel = new JLabel();
        $$$loadLabelText$$$(checkOutLabel, ResourceBundle.getBundle("com/lorvinia/resource/bundle").getString("check_out_tomorrow"));
        checkOutPanel.add(checkOutLabel, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        JPanel statusPanel = new JPanel();
        currentRoomPanel = statusPanel;
        // The status section has three columns so that Add (column 1) and Edit (column 2) sit side
        // by side to the right of the spacer.
        statusPanel.setLayout(new GridLayoutManager(3, 3, new Insets(0, 0, 0, 0), -1, -1, false, false));
        // This section may grow to 300 pixels high, three times the cap of each of the other two
        // sections.
        rootPanel.add(statusPanel, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, new Dimension(-1, 300)));
        JScrollPane statusScrollPane = new JScrollPane();
        statusPanel.add(statusScrollPane, new GridConstraints(1, 0, 1, 3, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
        JTable statusTable = new JTable();
        currentRoomStatusTable = statusTable;
        statusScrollPane.setViewportView(statusTable);
        JLabel statusLabel = new JLabel();
        $$$loadLabelText$$$(statusLabel, ResourceBundle.getBundle("com/lorvinia/resource/bundle").getString("current_status"));
        statusPanel.add(statusLabel, new GridConstraints(0, 0, 1, 2, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        statusPanel.add(new Spacer(), new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
        JButton editBtn = new JButton();
        editButton = editBtn;
        $$$loadButtonText$$$(editBtn, ResourceBundle.getBundle("com/lorvinia/resource/bundle").getString("edit"));
        statusPanel.add(editBtn, new GridConstraints(2, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        JButton addBtn = new JButton();
        addButton = addBtn;
        $$$loadButtonText$$$(addBtn, ResourceBundle.getBundle("com/lorvinia/resource/bundle").getString("add"));
        statusPanel.add(addBtn, new GridConstraints(2, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        JPanel checkInPanel = new JPanel();
        checkInTomorrowPanel = checkInPanel;
        checkInPanel.setLayout(new GridLayoutManager(3, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
        checkInPanel.setVisible(true);
        rootPanel.add(checkInPanel, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, new Dimension(-1, 100)));
        JScrollPane checkInScrollPane = new JScrollPane();
        checkInPanel.add(checkInScrollPane, new GridConstraints(1, 0, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
        JTable checkInTable = new JTable();
        checkInTomorrowTable = checkInTable;
        checkInScrollPane.setViewportView(checkInTable);
        JLabel checkInLabel = new JLabel();
        $$$loadLabelText$$$(checkInLabel, ResourceBundle.getBundle("com/lorvinia/resource/bundle").getString("check_in_tomorrow"));
        checkInPanel.add(checkInLabel, new GridConstraints(0, 0, 1, 2, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        JButton checkInBtn = new JButton();
        checkInButton = checkInBtn;
        $$$loadButtonText$$$(checkInBtn, ResourceBundle.getBundle("com/lorvinia/resource/bundle").getString("check_in"));
        checkInPanel.add(checkInBtn, new GridConstraints(2, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        checkInPanel.add(new Spacer(), new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
    }

    /**
     * Returns the root panel built by $$$setupUI$$$, the same panel the constructor sets as the
     * frame's content.
     */
    public JComponent $$$getRootComponent$$$() {
        return roomMonitorPanel;
    }

    // sets the label text, using the first single '&' to mark the mnemonic
    private void $$$loadLabelText$$$(JLabel label, String text) {
        // The text is copied one character at a time with the '&' markers dropped. Example: "Check
        // &Out" yields the text "Check Out" and mnemonic 'O' at index 6, because six characters
        // were copied before it.
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '&') {
                // This skips past the '&'. A lone '&' at the very end is dropped and ends the
                // loop, so "Save&" becomes "Save".
                i++;
                if (i == text.length()) {
                    break;
                }
                // A second '&' right after the first, as in "A&&B", is kept as a literal '&'
                // giving "A&B" and sets no mnemonic. Once a mnemonic is set, later markers are
                // stripped but ignored.
                if (!haveMnemonic && text.charAt(i) != '&') {
                    haveMnemonic = true;
                    mnemonic = text.charAt(i);
                    // The index is taken before the character is appended, so it points at the
                    // marked character in the cleaned text.
                    mnemonicIndex = result.length();
                }
            }
            result.append(text.charAt(i));
        }
        label.setText(result.toString());
        if (haveMnemonic) {
            label.setDisplayedMnemonic(mnemonic);
            label.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }

    // sets the button text, using the first single '&' to mark the mnemonic
    private void $$$loadButtonText$$$(AbstractButton button, String text) {
        // This parses the text the same way as $$$loadLabelText$$$, but the result goes to an
        // AbstractButton through setMnemonic and setDisplayedMnemonicIndex.
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '&') {
                i++;
                if (i == text.length()) {
                    break;
                }
                if (!haveMnemonic && text.charAt(i) != '&') {
                    haveMnemonic = true;
                    mnemonic = text.charAt(i);
                    mnemonicIndex = result.length();
                }
            }
            result.append(text.charAt(i));
        }
        button.setText(result.toString());
        // With no valid marker, only the text is set and the button's mnemonic is left untouched.
        if (haveMnemonic) {
            button.setMnemonic(mnemonic);
            button.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }

}
