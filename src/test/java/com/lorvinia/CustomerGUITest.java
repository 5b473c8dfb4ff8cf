/*
 * Drives CustomerFinderGUI and CustomerGUI as a user would: windows are built and changed inside
 * onEdt, private fields are fetched by name with field, and results are checked against
 * tblCustomers rows. The finder test covers name filtering and handing the chosen customer to a
 * callback. The form tests cover an insert on the first save, updates on later saves and on forms
 * opened for a stored ID, and how the title combo index maps to TitleID.
 */
package com.lorvinia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorvinia.container.Customer;
import com.lorvinia.gui.CustomerFinderGUI;
import com.lorvinia.gui.CustomerGUI;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Test;

public class CustomerGUITest extends WindowTestBase {

    @Test
    public void theFinderFiltersOnTheNameAndHandsTheChosenCustomerOn() throws Exception {
        int alpha = insert("INSERT INTO tblCustomers (Name) VALUES ('Finder Alpha')");
        // Beta gives the name filter a row to leave out.
        insert("INSERT INTO tblCustomers (Name) VALUES ('Finder Beta')");
        List<Customer> sent = new ArrayList<>();
        // Each customer the finder hands on is appended to sent, so its size counts the hand-offs.
        CustomerFinderGUI finder = onEdt(() -> new CustomerFinderGUI(sent::add));
        JTable table = field(finder, "customerTable");

        JTextField filter = field(finder, "customerFilterText");
        onEdt(() -> filter.setText("Alpha"));
        int shown = table.getRowCount();
        assertTrue(shown > 0);
        for (int row = 0; row < shown; row++) {
            assertTrue(String.valueOf(table.getValueAt(row, 0)).contains("Alpha"));
        }
        // An unfinished pattern keeps the filter typed before it.
        onEdt(() -> {
            // Appending through the Document fires the same change events as typing, which makes
            // the text Alpha[.
            filter.getDocument().insertString(filter.getText().length(), "[", null);
            return null;
        });
        assertEquals(shown, table.getRowCount());

        // Selects the filtered row that rowOf finds for alpha, so OK hands on that customer and
        // not simply the first row shown.
        onEdt(() -> table.setRowSelectionInterval(rowOf(table, 0, alpha), rowOf(table, 0, alpha)));
        click(field(finder, "okButton"));
        assertEquals(1, sent.size());
        assertEquals(alpha, sent.get(0).getId());
        assertEquals("Finder Alpha", sent.get(0).getName());
    }

    @Test
    public void aNewCustomerIsStoredWithTheTitleShown() throws Exception {
        CustomerGUI form = onEdt(() -> new CustomerGUI());
        type(form, "customerNameText", "Titled New");
        JComboBox<?> titles = field(form, "titleCombo");
        assertEquals(0, titles.getSelectedIndex());

        assertEquals("Customer added", click(field(form, "saveButton")));
        // Index 0 is stored as TitleID 1, and index 2 below as 3, so in these cases the stored
        // title is the shown index plus one.
        assertEquals(1, count("SELECT TitleID FROM tblCustomers WHERE Name='Titled New'"));
        // A later save updates the same customer.
        onEdt(() -> titles.setSelectedIndex(2));
        click(field(form, "saveButton"));
        assertEquals(3, count("SELECT TitleID FROM tblCustomers WHERE Name='Titled New'"));
        // A single row with this name shows that the second save updated instead of inserting.
        assertEquals(1, count("SELECT COUNT(*) FROM tblCustomers WHERE Name='Titled New'"));
    }

    @Test
    public void savingAStoredCustomerUpdatesThatRow() throws Exception {
        int id = insert("INSERT INTO tblCustomers (Name, TitleID, Country) VALUES ('Stored One', 2, 'Chile')");
        int customers = count("SELECT COUNT(*) FROM tblCustomers");

        CustomerGUI form = onEdt(() -> new CustomerGUI(id));
        // A stored TitleID of 2 shows as index 1, the same offset of one.
        assertEquals(1, WindowTestBase.<JComboBox<?>>field(form, "titleCombo").getSelectedIndex());
        type(form, "countryText", "Peru");
        assertEquals("Customer updated", click(field(form, "saveButton")));

        // An unchanged row count shows that the save updated the stored row.
        assertEquals(customers, count("SELECT COUNT(*) FROM tblCustomers"));
        Customer stored = Customer.getCustomer(id);
        assertEquals("Peru", stored.getCountry());
        // Only Country was typed, so the name and title read back as they were.
        assertEquals("Stored One", stored.getName());
        assertEquals(2, stored.getTitleID());
    }
}
