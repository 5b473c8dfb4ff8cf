/*
 * Tests the travel agent form and list windows against tblTravelAgent. Saving a new form inserts
 * once and then updates the same row, and opening the form with an ID edits only that agent. The
 * list opens empty when no database answers, and removing a selected agent disables it. The save
 * dialog's message from click is how an insert is told apart from an update.
 */
package com.lorvinia;

import static org.junit.Assert.assertEquals;

import com.lorvinia.gui.TravelAgentGUI;
import com.lorvinia.gui.TravelAgentListGUI;

import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Test;

public class TravelAgentGUITest extends WindowTestBase {

    @Test
    public void anAgentAddedThroughTheFormIsStoredOnceAndThenUpdated() throws Exception {
        TravelAgentGUI form = onEdt(() -> new TravelAgentGUI());
        type(form, "agentNameText", "Form Agent");
        type(form, "phoneText", "021-1");
        assertEquals("Travel agent added", click(field(form, "saveButton")));
        // The name is used only by this test, so count reads the new row's ID.
        int id = count("SELECT ID FROM tblTravelAgent WHERE AgentName='Form Agent'");

        // A second save updates the agent just added.
        type(form, "emailText", "first@agent.test");
        // The message must report an update, and the agent count below shows that no second row
        // appeared.
        assertEquals("Travel agent updated", click(field(form, "saveButton")));
        assertEquals(1, count("SELECT COUNT(*) FROM tblTravelAgent WHERE AgentName='Form Agent'"));
        assertEquals("first@agent.test", queryValue("SELECT Email FROM tblTravelAgent WHERE ID=?", id));
    }

    @Test
    public void editingAStoredAgentChangesThatRowOnly() throws Exception {
        int id = insert("INSERT INTO tblTravelAgent (AgentName, Phone) VALUES ('Edit Agent', '1')");
        // Total taken before editing, to show afterwards that the save added no row.
        int agents = count("SELECT COUNT(*) FROM tblTravelAgent");

        TravelAgentGUI form = onEdt(() -> new TravelAgentGUI(id));
        // Opening the form with an ID is expected to fill the fields from that row.
        assertEquals("1", WindowTestBase.<JTextField>field(form, "phoneText").getText());
        type(form, "phoneText", "2");
        click(field(form, "saveButton"));

        assertEquals("2", queryValue("SELECT Phone FROM tblTravelAgent WHERE ID=?", id));
        assertEquals("Edit Agent", queryValue("SELECT AgentName FROM tblTravelAgent WHERE ID=?", id));
        assertEquals(agents, count("SELECT COUNT(*) FROM tblTravelAgent"));
    }

    @Test
    public void theListOpensEmptyWhenTheDatabaseIsUnreachable() throws Exception {
        // withDatabaseUnreachable points DB_URL at port 1 and clears the cached connection,
        // restoring both afterwards, so the list is built while no database answers.
        TravelAgentListGUI list = withDatabaseUnreachable(() -> onEdt(() -> new TravelAgentListGUI()));
        assertEquals(0, WindowTestBase.<JTable>field(list, "travelAgentTable").getRowCount());
    }

    @Test
    public void removeTakesTheSelectedAgentOffTheList() throws Exception {
        int id = insert("INSERT INTO tblTravelAgent (AgentName) VALUES ('Remove Agent')");
        TravelAgentListGUI list = onEdt(() -> new TravelAgentListGUI());
        JTable table = field(list, "travelAgentTable");
        int rows = table.getRowCount();

        // With no row selected nothing is removed.
        click(field(list, "removeTravelAgentButton"));
        // Clicking remove with no row selected must leave the row count unchanged.
        assertEquals(rows, table.getRowCount());

        // rowOf returns a view row, which is what setRowSelectionInterval expects; model column 0
        // holds the agent ID.
        onEdt(() -> table.setRowSelectionInterval(rowOf(table, 0, id), rowOf(table, 0, id)));
        click(field(list, "removeTravelAgentButton"));
        assertEquals(-1, rowOf(table, 0, id));
        assertEquals(rows - 1, table.getRowCount());
        // No enabled row with that ID remains in the table.
        assertEquals(0, count("SELECT COUNT(*) FROM tblTravelAgent WHERE ID=? AND Enabled=1", id));
    }
}
