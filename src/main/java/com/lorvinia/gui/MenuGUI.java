/*
 * Shows a menu of four buttons, and each press opens a new window: the room monitor, the customer
 * finder, an empty customer form or the travel agent list. The menu keeps no data of its own.
 * Pressing a button twice opens two separate windows, and the customer finder only passes the
 * chosen customer's ID on to a customer form.
 */
package com.lorvinia.gui;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.lorvinia.container.Customer;
import com.lorvinia.listeners.CustomerListener;
import com.lorvinia.utilities.Utilities;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Opens the program's windows after login. Closing the menu ends the program.
 */
public class MenuGUI {
    private JPanel menuPanel;
    private JButton roomMonitorButton;
    private JButton customersButton;
    private JButton newCustomerButton;
    private JButton travelAgentsButton;

    public MenuGUI() {
        // Creates the panel and buttons that the frame and listeners below rely on.
        $$$setupUI$$$();
        JFrame frame = new JFrame("Menu");
        // EXIT_ON_CLOSE ends the whole JVM, so every window opened from the menu closes with it.
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setContentPane(menuPanel);
        frame.setVisible(true);
        frame.pack();

        roomMonitorButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // A new RoomMonitorGUI is built on each press; earlier ones stay open.
                new RoomMonitorGUI();
            }
        });
        customersButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The customer chosen in the finder opens for editing.
                new CustomerFinderGUI(new CustomerListener() {
                    @Override
                    public void sendCustomer(Customer customer) {
                        // Only the ID reaches CustomerGUI, not the Customer object the finder
                        // read.
                        new CustomerGUI(customer.getId());
                    }
                });
            }
        });
        newCustomerButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The no-argument CustomerGUI is used, with no customer or listener passed.
                new CustomerGUI();
            }
        });
        travelAgentsButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                new TravelAgentListGUI();
            }
        });
    }

    // builds the form layout: one button a row
    private void $$$setupUI$$$() {
        JPanel rootPanel = new JPanel();
        menuPanel = rootPanel;
        // Four rows and one column, one button in each row, with a 10-pixel margin.
        rootPanel.setLayout(new GridLayoutManager(4, 1, new Insets(10, 10, 10, 10), -1, -1, false, false));
        roomMonitorButton = new JButton();
        // The menu texts come from menu_bundle, not from the bundle used by the other forms.
        Utilities.loadButtonText(roomMonitorButton, ResourceBundle.getBundle("com/lorvinia/resource/menu_bundle").getString("room_monitor"));
        // Each button fills its row horizontally, so all four have the same width.
        rootPanel.add(roomMonitorButton, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        customersButton = new JButton();
        Utilities.loadButtonText(customersButton, ResourceBundle.getBundle("com/lorvinia/resource/menu_bundle").getString("customers"));
        rootPanel.add(customersButton, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        newCustomerButton = new JButton();
        Utilities.loadButtonText(newCustomerButton, ResourceBundle.getBundle("com/lorvinia/resource/menu_bundle").getString("new_customer"));
        rootPanel.add(newCustomerButton, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        travelAgentsButton = new JButton();
        Utilities.loadButtonText(travelAgentsButton, ResourceBundle.getBundle("com/lorvinia/resource/menu_bundle").getString("travel_agents"));
        rootPanel.add(travelAgentsButton, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    }

    public JComponent $$$getRootComponent$$$() {
        return menuPanel;
    }
}
