/*
 * Shows a form for creating or editing one customer and stores it through Customer.insertToSQL or
 * Customer.updateToSQL. The no-argument constructor builds the widgets, shows them in a new frame,
 * loads the titles into the combo and wires the buttons. The other two constructors call it first,
 * then either switch to edit mode with a prefilled customer or register a listener. Save snapshots
 * the form with saveToCustomer, inserts on the first save in create mode and updates after that,
 * and passes the saved customer to the listener when one is set. The createNew flag and the
 * customerID field are the state shared between the save handler and the constructors.
 */
package com.lorvinia.gui;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;
import com.lorvinia.container.Customer;
import com.lorvinia.container.Title;
import com.lorvinia.listeners.CustomerListener;
import com.lorvinia.utilities.ComboBoxIDPairRenderer;
import com.lorvinia.utilities.ItemPair;
import com.lorvinia.utilities.Utilities;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class CustomerGUI extends JFrame {

    private JTextField customerIdenNoText;
    private JTextField customerNameText;
    private JComboBox titleCombo;
    private JTextField addressText;
    private JTextField stateText;
    private JTextField countryText;
    private JTextField nationalityText;
    private JTextField emailText;
    private JTextField telephoneText;
    private JButton saveButton;
    private JButton cancelButton;
    private JPanel customerPanel;
    /**
     * True while Save should insert; the first insert sets it to false so that later saves update
     * the same record.
     */
    private boolean createNew;
    /**
     * The ID carried by each save; it is -1 until an insert returns one or the edit constructor
     * sets it.
     */
    private int customerID;
    /**
     * Set only by the listener constructor and null otherwise, in which case Save notifies no one.
     */
    private CustomerListener customerListener;

    /**
     * Starts in create mode: createNew is true and the customer ID is -1 until an insert returns
     * an ID.
     */
    public CustomerGUI() {
        final JFrame frame = new JFrame("Customer");
        // Creates customerPanel and every field before the panel becomes the content pane.
        setupUI();
        frame.setContentPane(customerPanel);
        frame.setVisible(true);
        frame.pack();

        createNew = true;
        customerID = -1;

        // Must come before fillCustomerData in the edit constructor, which searches this combo for
        // the customer's title.
        setComboBox();

        saveButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The snapshot is taken first: in create mode its ID is still -1, and that is the
                // value insertToSQL receives.
                Customer customer = saveToCustomer();
                if (createNew) {
                    // Keeping the returned ID and clearing createNew makes a second click update
                    // this customer instead of inserting another. Example: the first Save inserts
                    // and gets ID 17; the next Save snapshots ID 17 and goes to updateToSQL.
                    customerID = Customer.insertToSQL(customer);
                    createNew = false;
                    JOptionPane.showMessageDialog(customerPanel, "Customer added");
                } else {
                    Customer.updateToSQL(customer);
                    JOptionPane.showMessageDialog(customerPanel, "Customer updated");
                }
                // The snapshot was taken before the insert, so its ID is set again here to give
                // the listener the stored ID rather than -1. In update mode this leaves the ID
                // unchanged.
                if (customerListener != null) {
                    customer.setId(customerID);
                    customerListener.sendCustomer(customer);
                }
            }
        });
        cancelButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Closes the form; nothing is written unless Save was pressed before.
                frame.dispose();
            }
        });

    }

    /**
     * Prefills the fields from the stored customer with this ID; Save updates that customer.
     */
    public CustomerGUI(int id) {
        // Runs the full setup, including setComboBox, so the title combo is filled before
        // fillCustomerData searches it; the mode fields are then switched to edit.
        this();
        customerID = id;
        createNew = false;
        // Copies the stored record into the fields; a later Save writes them back under this ID
        // through updateToSQL.
        fillCustomerData(Customer.getCustomer(id));
    }

    public CustomerGUI(CustomerListener customerListener) {
        this();
        // Assigned after this() has shown the form; the save handler reads the field on every
        // click, so each click sees the listener.
        this.customerListener = customerListener;
    }

    /**
     * Copies each customer value into its text field, then selects the combo entry that
     * Utilities.findIDInComboBox finds for the customer's title ID.
     */
    private void fillCustomerData(Customer customer) {
        customerIdenNoText.setText(customer.getIdentityNo());
        customerNameText.setText(customer.getName());
        addressText.setText(customer.getAddress());
        stateText.setText(customer.getState());
        countryText.setText(customer.getCountry());
        telephoneText.setText(customer.getTelephone());
        emailText.setText(customer.getEmail());
        nationalityText.setText(customer.getNationality());
        titleCombo.setSelectedIndex(Utilities.findIDInComboBox(titleCombo, customer.getTitleID()));
    }

    /**
     * Snapshot of the form. The ID is -1 before the first insert; the title is the one the combo
     * shows, -1 when it shows none.
     */
    private Customer saveToCustomer() {
        Customer result = new Customer();
        result.setId(this.customerID);
        result.setName(customerNameText.getText());
        result.setIdentityNo(customerIdenNoText.getText());
        result.setTitleID(Utilities.getSelectedID(titleCombo));
        result.setAddress(addressText.getText());
        result.setState(stateText.getText());
        result.setCountry(countryText.getText());
        result.setNationality(nationalityText.getText());
        result.setEmail(emailText.getText());
        result.setTelephone(telephoneText.getText());
        return result;
    }

    /**
     * Each item pairs a title ID with its display text. The renderer shows the text and Save reads
     * the ID of the item shown.
     */
    private void setComboBox() {
        // Items keep the order in which Title.getAllTitle returns them.
        Vector<ItemPair<Integer, String>> model = new Vector<>();
        ArrayList<Title> titleList = Title.getAllTitle();
        for (Title t : titleList) {
            model.add(new ItemPair<>(t.getId(), t.getTitle()));
        }
        // Replaces the empty model set in setupUI. A DefaultComboBoxModel built from a non-empty
        // vector selects its first item, so a new customer starts with the first title; with no
        // titles, nothing is selected.
        titleCombo.setModel(new DefaultComboBoxModel<>(model));
        titleCombo.setRenderer(new ComboBoxIDPairRenderer());
    }

    /**
     * Grid of 10 rows by 3 columns, with labels in column 0 and fields in column 1 spanning 2
     * columns. From top to bottom the rows are name, title, identity number, address, state,
     * country, nationality, email, telephone and buttons. Each position comes from its
     * GridConstraints row and column, not from the order of the add calls. getString throws
     * MissingResourceException if a key is absent.
     */
    private void setupUI() {
        customerPanel = new JPanel();
        customerPanel.setLayout(new GridLayoutManager(10, 3, new Insets(0, 0, 0, 0), -1, -1, false, false));
        customerIdenNoText = new JTextField();
        // Preferred width 150, with -1 leaving the height to the field; every text field on the
        // form uses this same sizing.
        customerPanel.add(customerIdenNoText, new GridConstraints(2, 1, 1, 2, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
        final JLabel identityNoLabel = new JLabel();
        loadLabelText(identityNoLabel, ResourceBundle.getBundle("com/lorvinia/resource/bundle").getString("identity_no"));
        customerPanel.add(identityNoLabel, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        addressText = new JTextField();
        customerPanel.add(addressText, new GridConstraints(3, 1, 1, 2, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
        final JLabel addressLabel = new JLabel();
        loadLabelText(addressLabel, ResourceBundle.getBundle("com/lorvinia/resource/bundle").getString("address"));
        customerPanel.add(addressLabel, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        stateText = new JTextField();
        // The field starts empty; in edit mode fillCustomerData overwrites it.
        stateText.setText("");
        customerPanel.add(stateText, new GridConstraints(4, 1, 1, 2, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
        countryText = new JTextField();
        countryText.setText("");
        customerPanel.add(countryText, new GridConstraints(5, 1, 1, 2, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
        nationalityText = new JTextField();
        nationalityText.setText("");
        customerPanel.add(nationalityText, new GridConstraints(6, 1, 1, 2, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
        emailText = new JTextField();
        customerPanel.add(emailText, new GridConstraints(7, 1, 1, 2, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
        final JLabel stateLabel = new JLabel();
        loadLabelText(stateLabel, ResourceBundle.getBundle("com/lorvinia/resource/bundle").getString("state"));
        customerPanel.add(stateLabel, new GridConstraints(4, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JLabel countryLabel = new JLabel();
        loadLabelText(countryLabel, ResourceBundle.getBundle("com/lorvinia/resource/bundle").getString("country"));
        customerPanel.add(countryLabel, new GridConstraints(5, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JLabel nationalityLabel = new JLabel();
        loadLabelText(nationalityLabel, ResourceBundle.getBundle("com/lorvinia/resource/bundle").getString("nationality"));
        customerPanel.add(nationalityLabel, new GridConstraints(6, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JLabel emailLabel = new JLabel();
        loadLabelText(emailLabel, ResourceBundle.getBundle("com/lorvinia/resource/bundle").getString("email"));
        customerPanel.add(emailLabel, new GridConstraints(7, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JLabel telephoneLabel = new JLabel();
        loadLabelText(telephoneLabel, ResourceBundle.getBundle("com/lorvinia/resource/bundle").getString("telephone"));
        customerPanel.add(telephoneLabel, new GridConstraints(8, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        telephoneText = new JTextField();
        telephoneText.setText("");
        customerPanel.add(telephoneText, new GridConstraints(8, 1, 1, 2, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
        final JPanel buttonPanel = new JPanel();
        // Inner 1x3 grid: the spacer in column 0 takes the spare width and pushes Save and Cancel
        // to the right.
        buttonPanel.setLayout(new GridLayoutManager(1, 3, new Insets(0, 0, 0, 0), -1, -1, false, false));
        customerPanel.add(buttonPanel, new GridConstraints(9, 1, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        saveButton = new JButton();
        loadButtonText(saveButton, ResourceBundle.getBundle("com/lorvinia/resource/bundle").getString("save"));
        buttonPanel.add(saveButton, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        cancelButton = new JButton();
        loadButtonText(cancelButton, ResourceBundle.getBundle("com/lorvinia/resource/bundle").getString("cancel"));
        buttonPanel.add(cancelButton, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        buttonPanel.add(new Spacer(), new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
        customerNameText = new JTextField();
        customerPanel.add(customerNameText, new GridConstraints(0, 1, 1, 2, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
        final JLabel nameLabel = new JLabel();
        loadLabelText(nameLabel, ResourceBundle.getBundle("com/lorvinia/resource/bundle").getString("name"));
        customerPanel.add(nameLabel, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JLabel titleLabel = new JLabel();
        loadLabelText(titleLabel, ResourceBundle.getBundle("com/lorvinia/resource/bundle").getString("title"));
        customerPanel.add(titleLabel, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        titleCombo = new JComboBox();
        titleCombo.setModel(new DefaultComboBoxModel());
        // The combo spans only column 1 and may grow but does not ask to, while the spacer in
        // column 2 asks to grow, so spare width in that row goes to the spacer.
        customerPanel.add(titleCombo, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        customerPanel.add(new Spacer(), new GridConstraints(1, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
    }

    /**
     * Returns the same panel that the constructor sets as the frame's content pane.
     */
    public JComponent $$$getRootComponent$$$() {
        return customerPanel;
    }

    // Removes the '&' markers from the text; the first marked character becomes the mnemonic.
    private void loadLabelText(JLabel label, String text) {
        StringBuffer buffer = new StringBuffer();
        boolean ampFound = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;

        // Example: "&Telephone" becomes "Telephone" with mnemonic 'T' at index 0, and "R&&D &Name"
        // becomes "R&D Name" with 'N' at index 4.
        for (int index = 0; index < text.length(); index++) {
            if (text.charAt(index) == '&') {
                index++;
                // A lone '&' at the end is removed and sets no mnemonic.
                if (index == text.length())
                    break;
                if (!ampFound && text.charAt(index) != '&') {
                    ampFound = true;
                    mnemonic = text.charAt(index);
                    // The buffer length is the position this character will have in the output,
                    // since each skipped '&' shortens the text.
                    mnemonicIndex = buffer.length();

                }
            }
            buffer.append(text.charAt(index));
        }

        label.setText(buffer.toString());
        if (ampFound) {
            // Applied only when a single marker was found; otherwise the label keeps its defaults.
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

        // Example: "Sa&ve" gives "Save" with mnemonic 'v' at index 2.
        for (int index = 0; index < text.length(); index++) {
            if (text.charAt(index) == '&') {
                index++;
                if (index == text.length())
                    break;
                // Only the first single marker counts: "&Save &Now" becomes "Save Now" and the
                // mnemonic stays 'S'.
                if (!ampFound && text.charAt(index) != '&') {
                    ampFound = true;
                    mnemonic = text.charAt(index);
                    mnemonicIndex = buffer.length();

                }
            }
            buffer.append(text.charAt(index));
        }

        button.setText(buffer.toString());
        // With no marker, the button's mnemonic settings are left unchanged.
        if (ampFound) {
            button.setMnemonic(mnemonic);
            button.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }
}
