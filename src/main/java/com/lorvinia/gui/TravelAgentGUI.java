/*
 * Shows a Swing window with name, phone and email fields and Save and Cancel buttons for one
 * travel agent. The no-argument constructor builds the layout, opens the frame and wires both
 * buttons. The ID constructor runs that first, then loads a stored agent into the fields and sets
 * travelAgentID so that Save updates instead of inserting. Each Save copies the field text into a
 * fresh TravelAgent and calls insertToSQL or updateToSQL depending on travelAgentID. It keeps the
 * returned ID, so later saves update the same row.
 */
package com.lorvinia.gui;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;
import com.lorvinia.container.TravelAgent;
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
import javax.swing.JTextField;

/**
 * Form to add a travel agent or to edit a stored one.
 */
public class TravelAgentGUI {
    private JPanel travelAgentPanel;
    private JTextField agentNameText;
    private JTextField phoneText;
    private JTextField emailText;
    private JButton saveButton;
    private JButton cancelButton;
    // -1 until the first save inserts the agent; later saves update that agent.
    private int travelAgentID;

    public TravelAgentGUI() {
        // $$$setupUI$$$ must run first: it creates the panel, fields and buttons that the frame
        // and the listeners below use, and they are null until then.
        $$$setupUI$$$();
        final JFrame frame = new JFrame("Travel Agent");
        frame.setContentPane(travelAgentPanel);
        frame.setVisible(true);
        frame.pack();

        travelAgentID = -1;

        saveButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // A new TravelAgent is built from the current text on every click, so an empty
                // field is sent as an empty string and nothing read earlier from the database is
                // reused.
                TravelAgent travelAgent = new TravelAgent();
                travelAgent.setId(travelAgentID);
                travelAgent.setAgentName(agentNameText.getText());
                travelAgent.setPhone(phoneText.getText());
                travelAgent.setEmail(emailText.getText());
                // Example: a new form holds -1, so the first click inserts and keeps the returned
                // ID, say 7; the next click sees 7 and updates that row. If insertToSQL returns
                // -1, the ID stays -1 and the next click inserts again.
                if (travelAgentID == -1) {
                    travelAgentID = TravelAgent.insertToSQL(travelAgent);
                    JOptionPane.showMessageDialog(travelAgentPanel, "Travel agent added");
                } else {
                    TravelAgent.updateToSQL(travelAgent);
                    JOptionPane.showMessageDialog(travelAgentPanel, "Travel agent updated");
                }
            }
        });
        cancelButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Closes without saving.
                frame.dispose();
            }
        });
    }

    /**
     * Fills the fields from the stored agent with this ID; Save updates that agent.
     */
    public TravelAgentGUI(int id) {
        // this() builds and shows the empty form with travelAgentID set to -1; the lines below
        // then fill the already visible frame.
        this();
        TravelAgent travelAgent = TravelAgent.getTravelAgentByID(id);
        // This must come after this(), which resets the ID to -1. The listeners read the field at
        // click time, so they pick up this ID.
        travelAgentID = id;
        agentNameText.setText(travelAgent.getAgentName());
        phoneText.setText(travelAgent.getPhone());
        emailText.setText(travelAgent.getEmail());
    }

    // builds the form layout: a label and a field a row, then Save and Cancel at the bottom right
    private void $$$setupUI$$$() {
        JPanel rootPanel = new JPanel();
        travelAgentPanel = rootPanel;
        // Four rows by two columns: rows 0 to 2 each hold a label and its field, and row 3 holds
        // the button panel spanning both columns.
        rootPanel.setLayout(new GridLayoutManager(4, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
        // Label texts come from the com/lorvinia/resource/bundle resource bundle under the keys
        // agent_name, phone and email; a missing key makes getString throw
        // MissingResourceException.
        rootPanel.add(new JLabel(ResourceBundle.getBundle("com/lorvinia/resource/bundle").getString("agent_name")), new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        agentNameText = new JTextField();
        // Each field fills its cell horizontally and may grow; the Dimension sets a preferred
        // width of 150, and -1 leaves the height unset.
        rootPanel.add(agentNameText, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
        rootPanel.add(new JLabel(ResourceBundle.getBundle("com/lorvinia/resource/bundle").getString("phone")), new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        phoneText = new JTextField();
        rootPanel.add(phoneText, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
        rootPanel.add(new JLabel(ResourceBundle.getBundle("com/lorvinia/resource/bundle").getString("email")), new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        emailText = new JTextField();
        rootPanel.add(emailText, new GridConstraints(2, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new GridLayoutManager(1, 3, new Insets(0, 0, 0, 0), -1, -1, false, false));
        rootPanel.add(buttonPanel, new GridConstraints(3, 0, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        // The spacer in column 0 wants to grow, so it takes the spare width and pushes Save and
        // Cancel to the right.
        buttonPanel.add(new Spacer(), new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
        saveButton = new JButton();
        // The save and cancel bundle texts are handed to Utilities.loadButtonText instead of being
        // set with setText.
        Utilities.loadButtonText(saveButton, ResourceBundle.getBundle("com/lorvinia/resource/bundle").getString("save"));
        buttonPanel.add(saveButton, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        cancelButton = new JButton();
        Utilities.loadButtonText(cancelButton, ResourceBundle.getBundle("com/lorvinia/resource/bundle").getString("cancel"));
        buttonPanel.add(cancelButton, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    }

    /**
     * Returns the same panel that the frame uses as its content pane.
     */
    public JComponent $$$getRootComponent$$$() {
        return travelAgentPanel;
    }
}
