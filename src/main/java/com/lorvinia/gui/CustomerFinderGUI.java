/*
 * Opens a window that lists every customer returned by Customer.getAllCustomer in a table, lets
 * the user narrow the rows by typing a pattern for the name, and hands the chosen customer to a
 * CustomerListener. The constructor builds the widgets with setupUI, shows the frame and loads the
 * table with populateTable, then wires the search field and buttons, so the sorter and customer
 * list exist before any handler can run. Typing replaces the row filter on the shared
 * TableRowSorter. OK maps the selected view row back to the model, reads the hidden ID and looks
 * that ID up in customerList. Cancel only disposes the frame.
 */
package com.lorvinia.gui;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;
import com.lorvinia.container.Customer;
import com.lorvinia.listeners.CustomerListener;
import com.lorvinia.utilities.NonEditableTableModel;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.regex.PatternSyntaxException;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.RowFilter;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

public class CustomerFinderGUI {
    private JTextField customerFilterText;
    private JTable customerTable;
    private JPanel customerFinderPanel;
    private JButton okButton;
    private JButton cancelButton;

    /**
     * Receives the chosen customer when OK is pressed; only the OK handler reads it, so assigning
     * it after the frame is shown is enough.
     */
    private CustomerListener customerListener;
    /**
     * Filled by populateTable in the same order as the model rows; the OK handler scans it for the
     * customer whose ID matches the selected row.
     */
    private ArrayList<Customer> customerList;
    /**
     * The sorter that populateTable installs on customerTable; applyFilter sets its row filter, so
     * it must be the same instance the table uses.
     */
    private TableRowSorter<TableModel> tableRowSorter;

    public CustomerFinderGUI(CustomerListener customerListener) {
        // Must run first: it creates customerFinderPanel and every widget the later steps
        // dereference.
        setupUI();
        final JFrame frame = new JFrame("Customer Finder");
        frame.setContentPane(customerFinderPanel);
        frame.setVisible(true);
        frame.pack();
        this.customerListener = customerListener;
        // Sets the model and tableRowSorter before the listeners below are added, so applyFilter
        // never reaches a null sorter.
        populateTable();
        customerFilterText.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                applyFilter();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                applyFilter();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                applyFilter();
            }

            // Runs on every edit of the search field. The text is a regular expression matched
            // with find semantics against model column 1, the name, so empty text shows every row.
            private void applyFilter() {
                RowFilter<TableModel, Object> rowFilter = null;
                // A half-typed pattern such as "(ab" fails to compile; returning then leaves the
                // previous filter in force instead of clearing or emptying the table.
                try {
                    rowFilter = RowFilter.regexFilter(customerFilterText.getText(), 1);
                } catch (PatternSyntaxException pse) {
                    return;
                }
                tableRowSorter.setRowFilter(rowFilter);
            }
        });
        okButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Stays -1 whenever the lookup fails, and that is what stops the finally block
                // from acting.
                int selectedID = -1;
                try {
                    TableModel model = customerTable.getModel();
                    // With nothing selected, getSelectedRow is -1 and the conversion throws.
                    // Otherwise the sorted or filtered view row is mapped to its model row, and
                    // model column 0 still holds the ID even though the view hides it. Example:
                    // filtering shows model row 4 as view row 0, so selecting that row reads the
                    // ID from model row 4.
                    selectedID = (int) model.getValueAt(customerTable.convertRowIndexToModel(customerTable.getSelectedRow()), 0);
                } catch (IndexOutOfBoundsException ex) {
                    return;
                } finally {
                    if (selectedID != -1) {
                        // The ID from the table is matched against customerList, which came from
                        // the same query as the rows, and the match goes to the listener before
                        // the window closes.
                        for (Customer c : customerList) {
                            if (c.getId() == selectedID) {
                                customerListener.sendCustomer(c);
                                frame.dispose();
                            }
                        }
                    }
                }
            }
        });
        cancelButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                frame.dispose();
            }
        });
    }

    /**
     * Loads all customers once and builds a five-column model in which model row i is customerList
     * element i. Only the constructor calls it, so the table is not refreshed while the window is
     * open.
     */
    private void populateTable() {
        customerList = Customer.getAllCustomer();
        Vector<String> columnNames = new Vector<>();
        Vector<Vector<Object>> data = new Vector<>();
        columnNames.add("ID");
        columnNames.add("Name");
        columnNames.add("Phone");
        columnNames.add("Email");
        columnNames.add("Country");
        // The value order in each row must match columnNames: the filter relies on the name at
        // index 1 and the OK handler on the ID at index 0.
        for (Customer c : customerList) {
            Vector<Object> item = new Vector<>();
            item.add(c.getId());
            item.add(c.getName());
            item.add(c.getTelephone());
            item.add(c.getEmail());
            item.add(c.getCountry());
            data.add(item);
        }
        customerTable.setModel(new NonEditableTableModel(data, columnNames));
        // Hides ID from the view only; the model keeps it at index 0 for lookup.
        customerTable.removeColumn(customerTable.getColumnModel().getColumn(0));
        customerTable.getTableHeader().setReorderingAllowed(false);
        // Because setupUI turned on setAutoCreateRowSorter, setModel already gave the table a
        // fresh sorter. This replaces it with one kept in a field so that applyFilter can reach
        // it.
        tableRowSorter = new TableRowSorter<>(customerTable.getModel());
        customerTable.setRowSorter(tableRowSorter);
    }

    /**
     * Search row on top, the table filling the middle, and the buttons at bottom right, with a
     * spacer in column 0 taking the extra width. getString throws MissingResourceException if a
     * key is absent.
     */
    private void setupUI() {
        customerFinderPanel = new JPanel();
        customerFinderPanel.setLayout(new GridLayoutManager(3, 3, new Insets(0, 0, 0, 0), -1, -1, false, false));
        final JPanel searchPanel = new JPanel();
        searchPanel.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
        customerFinderPanel.add(searchPanel, new GridConstraints(0, 0, 1, 3, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        final JLabel searchLabel = new JLabel();
        loadLabelText(searchLabel, ResourceBundle.getBundle("com/lorvinia/resource/bundle").getString("search_by_name"));
        searchPanel.add(searchLabel, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        customerFilterText = new JTextField();
        // Preferred width 150; -1 leaves the height to the field, which grows to fill the row.
        searchPanel.add(customerFilterText, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
        final JScrollPane customerScrollPane = new JScrollPane();
        customerFinderPanel.add(customerScrollPane, new GridConstraints(1, 0, 1, 3, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
        customerTable = new JTable();
        // The sorter created here is replaced once populateTable installs its own model and
        // sorter.
        customerTable.setAutoCreateRowSorter(true);
        customerTable.setSurrendersFocusOnKeystroke(false);
        customerScrollPane.setViewportView(customerTable);
        okButton = new JButton();
        loadButtonText(okButton, ResourceBundle.getBundle("com/lorvinia/resource/bundle").getString("ok"));
        customerFinderPanel.add(okButton, new GridConstraints(2, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        cancelButton = new JButton();
        loadButtonText(cancelButton, ResourceBundle.getBundle("com/lorvinia/resource/bundle").getString("cancel"));
        customerFinderPanel.add(cancelButton, new GridConstraints(2, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        customerFinderPanel.add(new Spacer(), new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
    }

    /**
     * Returns the same panel that the constructor sets as the frame's content pane.
     */
    public JComponent $$$getRootComponent$$$() {
        return customerFinderPanel;
    }

    // Removes the '&' markers from the text; the first marked character becomes the mnemonic.
    private void loadLabelText(JLabel label, String text) {
        StringBuffer buffer = new StringBuffer();
        boolean ampFound = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;

        // Example: "Search by &Name" yields the text "Search by Name" with mnemonic 'N' at index
        // 10, which is the buffer length when the marked character is reached.
        for (int index = 0; index < text.length(); index++) {
            if (text.charAt(index) == '&') {
                // Skips the marker itself; a marker at the very end is dropped by the break below.
                index++;
                if (index == text.length())
                    break;
                // A doubled "&&" fails this test and appends one literal '&'. A later single
                // marker after the first one is removed but does not change the mnemonic.
                if (!ampFound && text.charAt(index) != '&') {
                    ampFound = true;
                    mnemonic = text.charAt(index);
                    mnemonicIndex = buffer.length();

                }
            }
            buffer.append(text.charAt(index));
        }

        label.setText(buffer.toString());
        if (ampFound) {
            label.setDisplayedMnemonic(mnemonic);
            label.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }

    // Removes the '&' markers from the text; the first marked character becomes the mnemonic.
    private void loadButtonText(AbstractButton button, String text) {
        StringBuffer buffer = new StringBuffer();
        boolean ampFound = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;

        // Example: "&OK" gives the text "OK" with mnemonic 'O' at index 0, while "A&&B" gives
        // "A&B" with no mnemonic.
        for (int index = 0; index < text.length(); index++) {
            if (text.charAt(index) == '&') {
                index++;
                if (index == text.length())
                    break;
                if (!ampFound && text.charAt(index) != '&') {
                    ampFound = true;
                    mnemonic = text.charAt(index);
                    mnemonicIndex = buffer.length();

                }
            }
            buffer.append(text.charAt(index));
        }

        button.setText(buffer.toString());
        // Without a marker, the button's mnemonic settings are left unchanged.
        if (ampFound) {
            button.setMnemonic(mnemonic);
            button.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }
}
