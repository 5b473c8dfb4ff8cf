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

/**
 * Form to create a customer or to prefill one from storage. The window shown is the local frame
 * built in the constructor, not this JFrame instance, so calls on this object do not affect the
 * visible window.
 */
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
    private boolean createNew;
    private int customerID;
    private CustomerListener customerListener;

    /**
     * Starts in create mode: createNew is true and the customer ID is -1 until an insert returns
     * an ID.
     */
    public CustomerGUI() {
        final JFrame frame = new JFrame("Customer");
        setupUI();
        frame.setContentPane(customerPanel);
        frame.setVisible(true);
        frame.pack();

        createNew = true;
        customerID = -1;

        // Must follow setupUI, which creates titleCombo.
        setComboBox();

        saveButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The first save inserts and keeps the returned ID; every later save updates the
                // record with that same ID.
                Customer customer = saveToCustomer();
                if (createNew) {
                    customerID = Customer.insertToSQL(customer);
                    createNew = false;
                    JOptionPane.showMessageDialog(customerPanel, "Customer added");
                } else {
                    Customer.updateToSQL(customer);
                    JOptionPane.showMessageDialog(customerPanel, "Customer updated");
                }
                if (customerListener != null) {
                    // The customer was built before the insert, so on the first save it still
                    // carries -1; the new ID is applied here before it is sent. Listeners are
                    // notified only when one was passed to the constructor.
                    customer.setId(customerID);
                    customerListener.sendCustomer(customer);
                }
            }
        });
        cancelButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Closes without saving or notifying the listener.
                frame.dispose();
            }
        });

    }

    /**
     * Prefills the fields from the stored customer with this ID; Save updates that customer.
     */
    public CustomerGUI(int id) {
        this();
        customerID = id;
        createNew = false;
        fillCustomerData(Customer.getCustomer(id));
    }

    public CustomerGUI(CustomerListener customerListener) {
        // Runs the full setup first. The listener stays null until this line, which does no harm
        // because it is read only when saving.
        this();
        this.customerListener = customerListener;
    }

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
        Vector<ItemPair<Integer, String>> model = new Vector<>();
        ArrayList<Title> titleList = Title.getAllTitle();
        for (Title t : titleList) {
            model.add(new ItemPair<>(t.getId(), t.getTitle()));
        }
        titleCombo.setModel(new DefaultComboBoxModel<>(model));
        titleCombo.setRenderer(new ComboBoxIDPairRenderer());
    }

    /**
     * Grid of 10 rows by 3 columns, with labels in column 0 and fields in column 1 spanning 2
     * columns. From top to bottom the rows are name, title, identity number, address, state,
     * country, nationality, email, telephone and buttons. Each position comes from its
     * GridConstraints row and column, not from the order of the add calls. Size policies combine
     * CAN_SHRINK (1), CAN_GROW (2) and WANT_GROW (4). getString throws MissingResourceException if
     * a key is absent.
     */
    private void setupUI() {
        JPanel _root_;
        _root_ = new JPanel();
        customerPanel = _root_;
        _root_.setLayout(new GridLayoutManager(10, 3, new Insets(0, 0, 0, 0), -1, -1, false, false));
        final JTextField _tmp_;
        _tmp_ = new JTextField();
        customerIdenNoText = _tmp_;
        // Preferred width is 150; -1 keeps the default height. The same applies to every field
        // below.
        _root_.add(_tmp_, new GridConstraints(2, 1, 1, 2, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, 6, 0, null, new Dimension(150, -1), null));
        final JLabel _tmp_label_;
        _tmp_label_ = new JLabel();
        loadLabelText(_tmp_label_, ResourceBundle.getBundle("com/lorvinia/resource/bundle").getString("identity_no"));
        _root_.add(_tmp_label_, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, 0, 0, null, null, null));
        final JTextField _tmp_1_;
        _tmp_1_ = new JTextField();
        addressText = _tmp_1_;
        _root_.add(_tmp_1_, new GridConstraints(3, 1, 1, 2, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, 6, 0, null, new Dimension(150, -1), null));
        final JLabel _tmp_label_2;
        _tmp_label_2 = new JLabel();
        loadLabelText(_tmp_label_2, ResourceBundle.getBundle("com/lorvinia/resource/bundle").getString("address"));
        _root_.add(_tmp_label_2, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, 0, 0, null, null, null));
        final JTextField _tmp_3_;
        _tmp_3_ = new JTextField();
        stateText = _tmp_3_;
        _tmp_3_.setText("");
        _root_.add(_tmp_3_, new GridConstraints(4, 1, 1, 2, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, 6, 0, null, new Dimension(150, -1), null));
        final JTextField _tmp_4_;
        _tmp_4_ = new JTextField();
        countryText = _tmp_4_;
        _tmp_4_.setText("");
        _root_.add(_tmp_4_, new GridConstraints(5, 1, 1, 2, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, 6, 0, null, new Dimension(150, -1), null));
        final JTextField _tmp_5_;
        _tmp_5_ = new JTextField();
        nationalityText = _tmp_5_;
        _tmp_5_.setText("");
        _root_.add(_tmp_5_, new GridConstraints(6, 1, 1, 2, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, 6, 0, null, new Dimension(150, -1), null));
        final JTextField _tmp_6_;
        _tmp_6_ = new JTextField();
        emailText = _tmp_6_;
        _root_.add(_tmp_6_, new GridConstraints(7, 1, 1, 2, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, 6, 0, null, new Dimension(150, -1), null));
        final JLabel _tmp_label_7;
        _tmp_label_7 = new JLabel();
        loadLabelText(_tmp_label_7, ResourceBundle.getBundle("com/lorvinia/resource/bundle").getString("state"));
        _root_.add(_tmp_label_7, new GridConstraints(4, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, 0, 0, null, null, null));
        final JLabel _tmp_label_8;
        _tmp_label_8 = new JLabel();
        loadLabelText(_tmp_label_8, ResourceBundle.getBundle("com/lorvinia/resource/bundle").getString("country"));
        _root_.add(_tmp_label_8, new GridConstraints(5, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, 0, 0, null, null, null));
        final JLabel _tmp_label_9;
        _tmp_label_9 = new JLabel();
        loadLabelText(_tmp_label_9, ResourceBundle.getBundle("com/lorvinia/resource/bundle").getString("nationality"));
        _root_.add(_tmp_label_9, new GridConstraints(6, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, 0, 0, null, null, null));
        final JLabel _tmp_label_10;
        _tmp_label_10 = new JLabel();
        loadLabelText(_tmp_label_10, ResourceBundle.getBundle("com/lorvinia/resource/bundle").getString("email"));
        _root_.add(_tmp_label_10, new GridConstraints(7, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, 0, 0, null, null, null));
        final JLabel _tmp_label_11;
        _tmp_label_11 = new JLabel();
        loadLabelText(_tmp_label_11, ResourceBundle.getBundle("com/lorvinia/resource/bundle").getString("telephone"));
        _root_.add(_tmp_label_11, new GridConstraints(8, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, 0, 0, null, null, null));
        final JTextField _tmp_12_;
        _tmp_12_ = new JTextField();
        telephoneText = _tmp_12_;
        _tmp_12_.setText("");
        _root_.add(_tmp_12_, new GridConstraints(8, 1, 1, 2, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, 6, 0, null, new Dimension(150, -1), null));
        final JPanel _tmp_13_;
        _tmp_13_ = new JPanel();
        _tmp_13_.setLayout(new GridLayoutManager(1, 3, new Insets(0, 0, 0, 0), -1, -1, false, false));
        // The button bar spans columns 1 and 2, and its spacer in column 0 pushes Save and Cancel
        // to the right.
        _root_.add(_tmp_13_, new GridConstraints(9, 1, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, 3, 3, null, null, null));
        final JButton _tmp_14_;
        _tmp_14_ = new JButton();
        saveButton = _tmp_14_;
        loadButtonText(_tmp_14_, ResourceBundle.getBundle("com/lorvinia/resource/bundle").getString("save"));
        _tmp_13_.add(_tmp_14_, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, 3, 0, null, null, null));
        final JButton _tmp_15_;
        _tmp_15_ = new JButton();
        cancelButton = _tmp_15_;
        loadButtonText(_tmp_15_, ResourceBundle.getBundle("com/lorvinia/resource/bundle").getString("cancel"));
        _tmp_13_.add(_tmp_15_, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, 3, 0, null, null, null));
        final Spacer _tmp_16_;
        _tmp_16_ = new Spacer();
        _tmp_13_.add(_tmp_16_, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, 6, 1, null, null, null));
        final JTextField _tmp_17_;
        _tmp_17_ = new JTextField();
        customerNameText = _tmp_17_;
        _root_.add(_tmp_17_, new GridConstraints(0, 1, 1, 2, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, 6, 0, null, new Dimension(150, -1), null));
        final JLabel _tmp_label_18;
        _tmp_label_18 = new JLabel();
        loadLabelText(_tmp_label_18, ResourceBundle.getBundle("com/lorvinia/resource/bundle").getString("name"));
        _root_.add(_tmp_label_18, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, 0, 0, null, null, null));
        final JLabel _tmp_label_19;
        _tmp_label_19 = new JLabel();
        loadLabelText(_tmp_label_19, ResourceBundle.getBundle("com/lorvinia/resource/bundle").getString("title"));
        _root_.add(_tmp_label_19, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, 0, 0, null, null, null));
        final JComboBox _tmp_20_;
        _tmp_20_ = new JComboBox();
        titleCombo = _tmp_20_;
        // Empty placeholder; setComboBox replaces it with the title list.
        _tmp_20_.setModel(new DefaultComboBoxModel());
        _root_.add(_tmp_20_, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, 2, 0, null, null, null));
        final Spacer _tmp_21_;
        _tmp_21_ = new Spacer();
        // Fills column 2 beside the combo, which spans only column 1, so the extra width goes to
        // the spacer.
        _root_.add(_tmp_21_, new GridConstraints(1, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, 6, 1, null, null, null));
    }

    public JComponent $$$getRootComponent$$$() {
        return customerPanel;
    }

    // Removes the '&' markers from the text; the first marked character becomes the mnemonic.
    private void loadLabelText(JLabel label, String text) {
        StringBuffer buffer = new StringBuffer();
        boolean ampFound = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;

        // For example, "Save &As" gives "Save As" with mnemonic 'A' at index 5. "&&" yields one
        // literal '&'. Markers after the first are stripped without changing the mnemonic.
        for (int index = 0; index < text.length(); index++) {
            if (text.charAt(index) == '&') {
                index++;
                // A lone '&' at the end is dropped.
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

        // Same parsing as loadLabelText: "Save &As" gives "Save As" with mnemonic 'A' at index 5,
        // and "&&" yields a literal '&'.
        for (int index = 0; index < text.length(); index++) {
            if (text.charAt(index) == '&') {
                index++;
                // A lone '&' at the end is dropped.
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
        if (ampFound) {
            button.setMnemonic(mnemonic);
            button.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }
}
