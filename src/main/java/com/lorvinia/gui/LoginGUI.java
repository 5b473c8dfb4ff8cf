/*
 * Shows the login form and, on a matching user name and password, records the user's ID in User
 * and refreshes the Status and UserType lists. It then replaces itself with the menu window. The
 * only state it keeps is its own Swing fields, which $$$setupUI$$$ must create before the
 * constructor wires them into the frame and the button.
 */
package com.lorvinia.gui;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;
import com.lorvinia.container.Status;
import com.lorvinia.container.User;
import com.lorvinia.container.UserType;
import com.lorvinia.utilities.Utilities;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * The first window. A user name and password that match tblUser log the user in, fill the caches
 * the other windows read and open the menu; anything else shows a message and keeps the window.
 */
public class LoginGUI {
    private JPanel loginPanel;
    private JTextField userNameText;
    private JPasswordField passwordText;
    private JButton loginButton;

    public LoginGUI() {
        // Must run first: it creates loginPanel, loginButton and the text fields that the next
        // lines use.
        $$$setupUI$$$();
        final JFrame frame = new JFrame("Login");
        // Closing the login window by hand ends the program.
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setContentPane(loginPanel);
        frame.setVisible(true);
        frame.pack();

        loginButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // An empty field matches no user, so it is refused like a wrong password.
                int userID = User.checkLogin(userNameText.getText(), new String(passwordText.getPassword()));
                // checkLogin returns -1 both for a wrong name or password and for a query failure,
                // so both show the same message.
                if (userID == -1) {
                    JOptionPane.showMessageDialog(loginPanel, "Wrong user name or password");
                    return;
                }
                // Replaces the 0 "no user" value in User's static field.
                User.setLoggedUserID(userID);
                Status.refreshStatusList();
                UserType.refreshUserTypeList();
                // dispose does not run the frame's EXIT_ON_CLOSE operation, so the program keeps
                // going into the menu window.
                frame.dispose();
                new MenuGUI();
            }
        });
    }

    // builds the form layout: user name, password and the Login button at the bottom right
    private void $$$setupUI$$$() {
        JPanel rootPanel = new JPanel();
        loginPanel = rootPanel;
        // Three rows by three columns with a 10-pixel margin: the two labelled fields, then the
        // button row.
        rootPanel.setLayout(new GridLayoutManager(3, 3, new Insets(10, 10, 10, 10), -1, -1, false, false));
        // Label texts come from the com/lorvinia/resource/bundle resource bundle; a missing key
        // throws MissingResourceException while the window is being built.
        rootPanel.add(new JLabel(ResourceBundle.getBundle("com/lorvinia/resource/bundle").getString("user_name")), new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        userNameText = new JTextField();
        // Spans columns 1 and 2 with a preferred width of 150 pixels.
        rootPanel.add(userNameText, new GridConstraints(0, 1, 1, 2, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
        rootPanel.add(new JLabel(ResourceBundle.getBundle("com/lorvinia/resource/bundle").getString("password")), new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        passwordText = new JPasswordField();
        rootPanel.add(passwordText, new GridConstraints(1, 1, 1, 2, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
        // Grows to fill column 1 of the last row, which pushes the Login button into the
        // right-hand column.
        rootPanel.add(new Spacer(), new GridConstraints(2, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
        loginButton = new JButton();
        Utilities.loadButtonText(loginButton, ResourceBundle.getBundle("com/lorvinia/resource/bundle").getString("login"));
        rootPanel.add(loginButton, new GridConstraints(2, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    }

    /**
     * Returns the same panel the frame uses as its content pane.
     */
    public JComponent $$$getRootComponent$$$() {
        return loginPanel;
    }
}
