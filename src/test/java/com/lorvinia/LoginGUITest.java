/*
 * Drives the login and menu windows through their private fields against the real database. Each
 * test then checks which titled frames are showing and which user ID is recorded as logged in.
 */
package com.lorvinia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lorvinia.container.User;
import com.lorvinia.gui.LoginGUI;
import com.lorvinia.gui.MenuGUI;

import org.junit.Test;

public class LoginGUITest extends WindowTestBase {

    private String logIn(String userName, String password) throws Exception {
        // Resetting to 0 makes the later ID check depend on this login alone; a failed login is
        // expected to leave it at 0.
        User.setLoggedUserID(0);
        LoginGUI login = onEdt(() -> new LoginGUI());
        type(login, "userNameText", userName);
        type(login, "passwordText", password);
        // Gives the first dialog message the click showed, or null when none appeared.
        return click(field(login, "loginButton"));
    }

    @Test
    public void theStartingUserLogsInAndGetsTheMenu() throws Exception {
        logIn("admin", "admin");
        assertEquals(1, showingFrames("Menu").size());
        assertTrue(showingFrames("Login").isEmpty());
        // 1 is the ID that the admin credentials resolve to in this database.
        assertEquals(1, User.getLoggedUserID());
    }

    @Test
    public void aWrongPasswordKeepsTheLoginWindow() throws Exception {
        // A wrong password is expected to show a dialog, so the returned message is non-null.
        assertNotNull(logIn("admin", "not-the-password"));
        assertTrue(showingFrames("Menu").isEmpty());
        assertEquals(1, showingFrames("Login").size());
        assertEquals(0, User.getLoggedUserID());
    }

    @Test
    public void theMenuOpensEachWindow() throws Exception {
        loggedIn();
        MenuGUI menu = onEdt(() -> new MenuGUI());
        String[][] buttonsAndTitles = {
                {"roomMonitorButton", "Room Reservation"},
                {"customersButton", "Customer Finder"},
                {"newCustomerButton", "Customer"},
                {"travelAgentsButton", "Travel Agent List"}};
        for (String[] pair : buttonsAndTitles) {
            click(field(menu, pair[0]));
            // Each button must open exactly one showing frame of that title; the title doubles as
            // the assertion message.
            assertEquals(pair[1], 1, showingFrames(pair[1]).size());
        }
    }
}
