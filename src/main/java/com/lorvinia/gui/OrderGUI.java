/*
 * Edits one Order in a Swing window. The order's reservation list is held in memory and the table
 * is rebuilt from it after every change. Field edits reach a reservation only through
 * saveToReservation, called by Add or Update. Selecting a row copies a reservation back into the
 * fields with fillReservationFields. Typing a date refills the room combo from
 * ReservationDate.AvailableRooms, and choosing a room fills in its type's daily rate. Save writes
 * the order before its reservations because each reservation needs the order's ID; Remove and
 * Delete change the database at once.
 */
package com.lorvinia.gui;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;
import com.lorvinia.container.Customer;
import com.lorvinia.container.Order;
import com.lorvinia.container.Room;
import com.lorvinia.container.RoomReservation;
import com.lorvinia.container.RoomReservationLite;
import com.lorvinia.container.RoomType;
import com.lorvinia.container.Status;
import com.lorvinia.container.TravelAgent;
import com.lorvinia.listeners.CustomerListener;
import com.lorvinia.pdf.template.InvoiceTemplate;
import com.lorvinia.sql.ReservationDate;
import com.lorvinia.utilities.ComboBoxIDPairRenderer;
import com.lorvinia.utilities.ItemPair;
import com.lorvinia.utilities.NonEditableTableModel;
import com.lorvinia.utilities.Utilities;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Date;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Creates or edits an order with its room reservations. Reservations are added, changed and
 * removed in the window's list; Save writes the order and then each of its reservations.
 */
public class OrderGUI implements CustomerListener {
    private JPanel orderPanel;
    private JTextField customerNameText;
    private JButton findCustomerButton;
    private JButton newCustomerButton;
    private JTextField noteText;
    private JTable reservationTable;
    private JTextField checkInText;
    private JTextField checkOutText;
    /**
     * Holds ItemPair entries of room ID and room number, replaced by refreshRoomCombo whenever a
     * date changes.
     */
    private JComboBox roomCombo;
    private JTextField rateText;
    private JTextField discountText;
    private JTextField paxText;
    private JComboBox statusCombo;
    /**
     * Its first entry is ID 0 shown as "-", meaning no agent.
     */
    private JComboBox travelAgentCombo;
    private JTextField bookingIDText;
    private JButton addButton;
    private JButton updateButton;
    private JButton removeButton;
    private JButton saveButton;
    private JButton deleteButton;
    private JButton printInvoiceButton;

    // The order shown; its id is -1 until the first save. Table row i shows reservation i of it.
    private Order order;
    /**
     * Null until a customer is sent back by a finder or customer window, or loaded for a stored
     * order; Save refuses to run while it is null.
     */
    private Customer customer;

    /**
     * Starts from a new, unsaved Order, so the customer and note stay empty.
     */
    public OrderGUI() {
        this(new Order());
    }

    /**
     * Shows a stored order: its customer, note and reservations.
     */
    public OrderGUI(Order order) {
        // Creates every component used below, so it must come before the frame and the listeners.
        $$$setupUI$$$();
        // No close operation is set, so Swing's default HIDE_ON_CLOSE applies: closing the window
        // only hides it and saves nothing.
        final JFrame frame = new JFrame("Order");
        frame.setContentPane(orderPanel);
        frame.setVisible(true);

        this.order = order;
        if (order.getId() != -1) {
            // Loads the customer by the stored order's customer ID and shows the name through the
            // same method the finder uses.
            sendCustomer(Customer.getCustomer(order.getCustomerID()));
            noteText.setText(order.getNote());
        }
        // Fills the status and agent combos before any reservation is shown, so
        // fillReservationFields can find their IDs.
        setComboBoxes();
        populateTable();
        // Packed after the table and combos are filled, so the window is sized for their contents.
        frame.pack();

        findCustomerButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // This window is the finder's CustomerListener; the chosen customer comes back
                // through sendCustomer.
                new CustomerFinderGUI(OrderGUI.this);
            }
        });
        newCustomerButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Passes this window to CustomerGUI as the listener.
                new CustomerGUI(OrderGUI.this);
            }
        });

        // The rooms offered are those free for the dates typed, so they follow every change.
        DocumentListener dateListener = new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                refreshRoomCombo();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                refreshRoomCombo();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                refreshRoomCombo();
            }
        };
        // Both date fields share one listener. The setText calls in fillReservationFields fire it
        // too, so loading a reservation refreshes the rooms for its dates.
        checkInText.getDocument().addDocumentListener(dateListener);
        checkOutText.getDocument().addDocumentListener(dateListener);

        roomCombo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // A chosen room brings the daily rate of its room type.
                int roomID = Utilities.getSelectedID(roomCombo);
                // -1 when no room is chosen, as after the combo was refilled with no free rooms;
                // the rate is then left as it was.
                if (roomID != -1) {
                    RoomType roomType = RoomType.getRoomTypeByID(Room.getRoomByID(roomID).getRoomTypeID());
                    // Float.toString gives the text the rate field is parsed from later, such as
                    // "120.0" for 120.
                    rateText.setText(Float.toString(roomType.getRateDaily()));
                }
            }
        });

        reservationTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // populateTable adds rows in list order, so the selected row number is also the
                // index into the order's reservation list.
                int selectedRow = reservationTable.getSelectedRow();
                if (selectedRow != -1) {
                    fillReservationFields(order.getRoomReservationList().get(selectedRow));
                }
            }
        });

        addButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Added only to the in-memory list; it reaches the database on the next Save.
                RoomReservation roomReservation = new RoomReservation();
                // A failed check leaves the list unchanged, and a message has already been shown.
                if (saveToReservation(roomReservation)) {
                    order.getRoomReservationList().add(roomReservation);
                    populateTable();
                }
            }
        });
        updateButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                int selectedRow = reservationTable.getSelectedRow();
                // With no row selected, && skips saveToReservation, so nothing is read or shown.
                if (selectedRow != -1 && saveToReservation(order.getRoomReservationList().get(selectedRow))) {
                    populateTable();
                }
            }
        });
        removeButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                int selectedRow = reservationTable.getSelectedRow();
                if (selectedRow != -1) {
                    // Removing from the list before repopulating keeps the list and table rows
                    // aligned.
                    RoomReservation roomReservation = order.getRoomReservationList().remove(selectedRow);
                    if (roomReservation.getId() != -1) {
                        // A stored reservation is deleted from the database at once, not at Save;
                        // an unsaved one is only dropped from the list.
                        RoomReservation.deleteFromSQL(roomReservation.getId());
                    }
                    populateTable();
                }
            }
        });

        saveButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (customer == null) {
                    JOptionPane.showMessageDialog(orderPanel, "Choose a customer first");
                    return;
                }
                // Writes the chosen customer and the note into the order before it is stored.
                order.setCustomerID(customer.getId());
                order.setNote(Utilities.checkEmptyString(noteText.getText()));
                // The first Save inserts and keeps the generated ID, so every later Save of this
                // window takes the update path.
                if (order.getId() == -1) {
                    order.setId(Order.insertToSQL(order));
                } else {
                    Order.updateToSQL(order);
                }
                // Runs after the order is written because each reservation takes the order's ID.
                // For example, a reservation added and then saved twice is inserted on the first
                // press, keeps its new ID, and is updated on the second.
                for (RoomReservation roomReservation : order.getRoomReservationList()) {
                    roomReservation.setOrderID(order.getId());
                    if (roomReservation.getId() == -1) {
                        roomReservation.setId(RoomReservation.insertToSQL(roomReservation));
                        // The insert stores today as the booking date; later updates write it back.
                        roomReservation.setBookingDate(new Date(System.currentTimeMillis()));
                    } else {
                        RoomReservation.updateToSQL(roomReservation);
                    }
                }
                JOptionPane.showMessageDialog(orderPanel, "Order saved");
            }
        });
        deleteButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // An unsaved order has nothing stored, so only the window closes.
                if (order.getId() != -1) {
                    Order.deleteFromSQL(order.getId());
                    for (RoomReservation roomReservation : order.getRoomReservationList()) {
                        // Each reservation of the order is deleted by its ID after the order
                        // itself.
                        RoomReservation.deleteFromSQL(roomReservation.getId());
                    }
                }
                frame.dispose();
            }
        });
        printInvoiceButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // InvoiceTemplate is built from the order's ID, so the order must have been
                // stored.
                if (order.getId() == -1) {
                    JOptionPane.showMessageDialog(orderPanel, "Save the order first");
                    return;
                }
                String fileName = new InvoiceTemplate(order.getId()).generateTemplate();
                // A null file name from generateTemplate is reported as a failure.
                JOptionPane.showMessageDialog(orderPanel, fileName == null ? "The invoice could not be written" : "Invoice written to " + fileName);
            }
        });
    }

    /**
     * Called by the constructor and by customer windows; Save writes this customer's ID into the
     * order.
     */
    @Override
    public void sendCustomer(Customer customer) {
        this.customer = customer;
        customerNameText.setText(customer.getName());
    }

    /**
     * Fills the status and travel agent combos; travel agent 0 stands for none.
     */
    private void setComboBoxes() {
        // Status entries pair each status's ID with its text, so findIDInComboBox and
        // getSelectedID can work by ID.
        Vector<ItemPair<Integer, String>> statusModel = new Vector<>();
        for (Status s : Status.getAllStatus()) {
            statusModel.add(new ItemPair<>(s.getId(), s.getStatus()));
        }
        statusCombo.setModel(new DefaultComboBoxModel<>(statusModel));
        statusCombo.setRenderer(new ComboBoxIDPairRenderer());

        Vector<ItemPair<Integer, String>> travelAgentModel = new Vector<>();
        // Put first so a reservation stored with TravelAgentID 0 finds a matching entry when its
        // fields are filled.
        travelAgentModel.add(new ItemPair<>(0, "-"));
        for (TravelAgent t : TravelAgent.getAllTravelAgent()) {
            travelAgentModel.add(new ItemPair<>(t.getId(), t.getAgentName()));
        }
        travelAgentCombo.setModel(new DefaultComboBoxModel<>(travelAgentModel));
        travelAgentCombo.setRenderer(new ComboBoxIDPairRenderer());
        // Only the renderer is set here; the room model comes from refreshRoomCombo once dates are
        // typed.
        roomCombo.setRenderer(new ComboBoxIDPairRenderer());
    }

    /**
     * Offers the rooms free between the dates typed; the reservation selected in the table keeps
     * its own room. Dates that do not parse offer none. The room chosen stays chosen if still free.
     */
    private void refreshRoomCombo() {
        // Read before the model is replaced, because the old selection is lost with the old model.
        int roomID = Utilities.getSelectedID(roomCombo);
        Vector<ItemPair<Integer, String>> model = new Vector<>();
        try {
            Date checkIn = Date.valueOf(checkInText.getText());
            Date checkOut = Date.valueOf(checkOutText.getText());
            int selectedRow = reservationTable.getSelectedRow();
            // -1 when no row is selected or the selected reservation is not stored yet; the
            // existing Javadoc covers what a real ID does.
            int reservationID = selectedRow == -1 ? -1 : order.getRoomReservationList().get(selectedRow).getId();
            for (Room room : ReservationDate.AvailableRooms(reservationID, checkIn, checkOut)) {
                model.add(new ItemPair<>(room.getId(), room.getRoomNumber()));
            }
        } catch (IllegalArgumentException e) {
            // not a yyyy-mm-dd date (yet)
        }
        // After a parse failure the model is empty, so no room is chosen and saveToReservation
        // refuses to save.
        roomCombo.setModel(new DefaultComboBoxModel<>(model));
        roomCombo.setSelectedIndex(Utilities.findIDInComboBox(roomCombo, roomID));
    }

    private void fillReservationFields(RoomReservation roomReservation) {
        // The dates are set first: their document events refill the room combo, so the
        // reservation's own room is present when it is searched for.
        checkInText.setText(roomReservation.getCheckIn().toString());
        checkOutText.setText(roomReservation.getCheckOut().toString());
        // Looked up by room ID in the freshly refilled combo.
        roomCombo.setSelectedIndex(Utilities.findIDInComboBox(roomCombo, roomReservation.getRoomID()));
        // Set after the room, whose choice fills in the daily rate.
        rateText.setText(Float.toString(roomReservation.getRate()));
        discountText.setText(Float.toString(roomReservation.getDiscount()));
        paxText.setText(Integer.toString(roomReservation.getPax()));
        statusCombo.setSelectedIndex(Utilities.findIDInComboBox(statusCombo, roomReservation.getStatusID()));
        // ID 0 matches the "-" entry added by setComboBoxes.
        travelAgentCombo.setSelectedIndex(Utilities.findIDInComboBox(travelAgentCombo, roomReservation.getTravelAgentID()));
        bookingIDText.setText(roomReservation.getBookingID());
    }

    /**
     * Writes the fields into the reservation. Dates or numbers that do not parse, or no room
     * chosen, show a message and leave the reservation unchanged.
     */
    private boolean saveToReservation(RoomReservation roomReservation) {
        Date checkIn, checkOut;
        float rate, discount;
        int pax;
        try {
            // Every value is parsed into locals before anything is written, so a bad field leaves
            // the reservation untouched. Date.valueOf takes yyyy-[m]m-[d]d text.
            checkIn = Date.valueOf(checkInText.getText());
            checkOut = Date.valueOf(checkOutText.getText());
            rate = Float.parseFloat(rateText.getText());
            discount = Float.parseFloat(discountText.getText());
            pax = Integer.parseInt(paxText.getText());
        } catch (IllegalArgumentException e) {
            JOptionPane.showMessageDialog(orderPanel, "Dates must be yyyy-mm-dd; rate, discount and pax must be numbers");
            return false;
        }
        // Checked after parsing, so a bad number is reported before a missing room.
        if (Utilities.getSelectedID(roomCombo) == -1) {
            JOptionPane.showMessageDialog(orderPanel, "Choose a room");
            return false;
        }
        // Reached only after all checks pass, so the reservation is changed as a whole or not at
        // all.
        roomReservation.setCheckIn(checkIn);
        roomReservation.setCheckOut(checkOut);
        roomReservation.setRoomID(Utilities.getSelectedID(roomCombo));
        roomReservation.setRate(rate);
        roomReservation.setDiscount(discount);
        roomReservation.setPax(pax);
        roomReservation.setStatusID(Utilities.getSelectedID(statusCombo));
        // With no agent chosen getSelectedID gives -1, and Math.max turns it into 0, the "no
        // agent" value.
        roomReservation.setTravelAgentID(Math.max(0, Utilities.getSelectedID(travelAgentCombo)));
        roomReservation.setBookingID(Utilities.checkEmptyString(bookingIDText.getText()));
        return true;
    }

    private void populateTable() {
        // The six column names follow the order in which each row's values are added below.
        Vector<String> columnNames = new Vector<>();
        Vector<Vector<Object>> data = new Vector<>();
        columnNames.add("Room");
        columnNames.add("Check In");
        columnNames.add("Check Out");
        columnNames.add("Travel Agent");
        columnNames.add("Booking ID");
        columnNames.add("Status");
        for (RoomReservation roomReservation : order.getRoomReservationList()) {
            // The lite form supplies display text, such as the room number and the agent, for the
            // row.
            RoomReservationLite lite = RoomReservationLite.convertFromRoomReservation(roomReservation);
            Vector<Object> item = new Vector<>();
            item.add(lite.getRoomNumber());
            item.add(lite.getCheckIn());
            item.add(lite.getCheckOut());
            item.add(lite.getTravelAgent());
            item.add(lite.getBookingID());
            item.add(lite.getStatus());
            data.add(item);
        }
        // A new model is built on every call, so the table always shows the list as it now stands.
        reservationTable.setModel(new NonEditableTableModel(data, columnNames));
    }

    // builds the form layout: customer and note on top, the reservation table, the reservation
    // fields with Add, Update and Remove, then Save, Delete and Print invoice at the bottom right
    private void $$$setupUI$$$() {
        // Loaded once and reused for every label and button text below.
        ResourceBundle bundle = ResourceBundle.getBundle("com/lorvinia/resource/bundle");
        JPanel rootPanel = new JPanel();
        orderPanel = rootPanel;
        // Four stacked rows: customer and note, the reservation table, the reservation fields, and
        // the order buttons.
        rootPanel.setLayout(new GridLayoutManager(4, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));

        JPanel customerPanel = new JPanel();
        customerPanel.setLayout(new GridLayoutManager(2, 4, new Insets(0, 0, 0, 0), -1, -1, false, false));
        rootPanel.add(customerPanel, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        customerPanel.add(new JLabel(bundle.getString("customer")), new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        customerNameText = new JTextField();
        // Read-only; the name changes only through sendCustomer, so it always matches the customer
        // Save uses.
        customerNameText.setEditable(false);
        customerPanel.add(customerNameText, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
        findCustomerButton = new JButton();
        Utilities.loadButtonText(findCustomerButton, bundle.getString("find_customer"));
        customerPanel.add(findCustomerButton, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        newCustomerButton = new JButton();
        Utilities.loadButtonText(newCustomerButton, bundle.getString("new_customer"));
        customerPanel.add(newCustomerButton, new GridConstraints(0, 3, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        customerPanel.add(new JLabel(bundle.getString("note")), new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        noteText = new JTextField();
        customerPanel.add(noteText, new GridConstraints(1, 1, 1, 3, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));

        JScrollPane reservationScrollPane = new JScrollPane();
        // Only the table area wants to grow, with a preferred size of 600 by 150 pixels.
        rootPanel.add(reservationScrollPane, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, new Dimension(600, 150), null));
        reservationTable = new JTable();
        reservationScrollPane.setViewportView(reservationTable);

        // Label and field pairs in columns 0-1 and 2-3.
        JPanel reservationPanel = new JPanel();
        // Rows 0 to 4 hold the label and field pairs, and row 5 holds the Add, Update and Remove
        // buttons.
        reservationPanel.setLayout(new GridLayoutManager(6, 4, new Insets(0, 0, 0, 0), -1, -1, false, false));
        rootPanel.add(reservationPanel, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        checkInText = new JTextField();
        addField(reservationPanel, bundle.getString("check_in_date"), checkInText, 0, 0);
        checkOutText = new JTextField();
        addField(reservationPanel, bundle.getString("check_out_date"), checkOutText, 0, 2);
        roomCombo = new JComboBox();
        addField(reservationPanel, bundle.getString("room"), roomCombo, 1, 0);
        rateText = new JTextField();
        addField(reservationPanel, bundle.getString("rate"), rateText, 1, 2);
        // Defaults of "0" for the discount and "1" for pax let a reservation be added without
        // typing them.
        discountText = new JTextField("0");
        addField(reservationPanel, bundle.getString("discount"), discountText, 2, 0);
        paxText = new JTextField("1");
        addField(reservationPanel, bundle.getString("pax"), paxText, 2, 2);
        statusCombo = new JComboBox();
        addField(reservationPanel, bundle.getString("status"), statusCombo, 3, 0);
        travelAgentCombo = new JComboBox();
        addField(reservationPanel, bundle.getString("travel_agent"), travelAgentCombo, 3, 2);
        bookingIDText = new JTextField();
        addField(reservationPanel, bundle.getString("booking_id"), bookingIDText, 4, 0);
        JPanel reservationButtonPanel = new JPanel();
        reservationButtonPanel.setLayout(new GridLayoutManager(1, 4, new Insets(0, 0, 0, 0), -1, -1, false, false));
        // Spans all four columns of the reservation panel.
        reservationPanel.add(reservationButtonPanel, new GridConstraints(5, 0, 1, 4, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        // Grows to fill column 0, which pushes the three buttons to the right.
        reservationButtonPanel.add(new Spacer(), new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
        addButton = new JButton();
        Utilities.loadButtonText(addButton, bundle.getString("add"));
        reservationButtonPanel.add(addButton, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        updateButton = new JButton();
        Utilities.loadButtonText(updateButton, bundle.getString("update"));
        reservationButtonPanel.add(updateButton, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        removeButton = new JButton();
        Utilities.loadButtonText(removeButton, bundle.getString("remove"));
        reservationButtonPanel.add(removeButton, new GridConstraints(0, 3, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        JPanel orderButtonPanel = new JPanel();
        orderButtonPanel.setLayout(new GridLayoutManager(1, 4, new Insets(0, 0, 0, 0), -1, -1, false, false));
        rootPanel.add(orderButtonPanel, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        // Same spacer layout as above, keeping Save, Delete and Print invoice at the right.
        orderButtonPanel.add(new Spacer(), new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
        saveButton = new JButton();
        Utilities.loadButtonText(saveButton, bundle.getString("save"));
        orderButtonPanel.add(saveButton, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        deleteButton = new JButton();
        Utilities.loadButtonText(deleteButton, bundle.getString("delete"));
        orderButtonPanel.add(deleteButton, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        printInvoiceButton = new JButton();
        Utilities.loadButtonText(printInvoiceButton, bundle.getString("print_invoice"));
        orderButtonPanel.add(printInvoiceButton, new GridConstraints(0, 3, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    }

    // adds a label in the given column and its field in the next one
    private void addField(JPanel panel, String label, JComponent field, int row, int column) {
        panel.add(new JLabel(label), new GridConstraints(row, column, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        // The field takes the next column, with a preferred width of 120 pixels, and grows
        // horizontally.
        panel.add(field, new GridConstraints(row, column + 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(120, -1), null));
    }

    /**
     * Returns the same panel the frame uses as its content pane.
     */
    public JComponent $$$getRootComponent$$$() {
        return orderPanel;
    }
}
