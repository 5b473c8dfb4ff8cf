/*
 * Calls the static database methods of Customer, TravelAgent, RoomReservation, Order and User
 * directly, with no window involved. It checks the IDs, flags and rows they return, including the
 * null or -1 given for IDs and logins with no match.
 */
package com.lorvinia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorvinia.container.Customer;
import com.lorvinia.container.Order;
import com.lorvinia.container.RoomReservation;
import com.lorvinia.container.TravelAgent;
import com.lorvinia.container.User;

import org.junit.Test;

public class ContainerTest extends WindowTestBase {

    @Test
    public void customerInsertUpdateAndLookup() {
        Customer customer = new Customer();
        customer.setName("Round Trip");
        customer.setTitleID(2);
        customer.setCountry("Indonesia");
        customer.setTelephone("555-1");
        // The assertion treats -1 as a failed insert; any other value is the new row's ID.
        int id = Customer.insertToSQL(customer);
        assertNotEquals(-1, id);

        Customer stored = Customer.getCustomer(id);
        assertEquals("Round Trip", stored.getName());
        assertEquals(2, stored.getTitleID());
        assertEquals("Indonesia", stored.getCountry());

        // Only the telephone changes here; the name check below shows that the other stored
        // columns are kept by the update.
        stored.setTelephone("555-2");
        assertTrue(Customer.updateToSQL(stored));
        assertEquals("555-2", Customer.getCustomer(id).getTelephone());
        assertEquals("Round Trip", Customer.getCustomer(id).getName());
        assertTrue(Customer.getAllCustomer().stream().anyMatch(c -> c.getId() == id));
        // An ID with no row gives null, not an empty Customer.
        assertNull(Customer.getCustomer(-5));
    }

    @Test
    public void travelAgentInsertUpdateDelete() {
        TravelAgent agent = new TravelAgent();
        agent.setAgentName("Agent Lifecycle");
        agent.setPhone("111");
        int id = TravelAgent.insertToSQL(agent);
        assertNotEquals(-1, id);
        assertEquals("Agent Lifecycle", TravelAgent.getAgentNameByID(id));

        // setId points the update at the row that the insert created.
        agent.setId(id);
        agent.setAgentName("Agent Renamed");
        assertTrue(TravelAgent.updateToSQL(agent));
        assertEquals("Agent Renamed", TravelAgent.getAgentNameByID(id));
        assertTrue(TravelAgent.getAllTravelAgent().stream().anyMatch(a -> a.getId() == id));

        TravelAgent.deleteFromSQL(id);
        assertTrue(TravelAgent.getAllTravelAgent().stream().noneMatch(a -> a.getId() == id));
        // 0 stands for "no agent" on a reservation.
        assertNull(TravelAgent.getAgentNameByID(0));
    }

    @Test
    public void softDeletesReportWhetherTheyDisabledARow() throws Exception {
        int orderID = storeOrder("Deleted Guest", reservation(room("D1"), 1, 2, 1));
        // Here count reads the single ID value that the query returns for this order, with orderID
        // bound to the ?.
        int reservationID = count("SELECT ID FROM tblRoomReservation WHERE OrderID=?", orderID);
        // Each delete gives true when it disabled a row and false for an ID with no row, such as
        // -5. A deleted order then reads as null.
        assertTrue(RoomReservation.deleteFromSQL(reservationID));
        assertTrue(Order.deleteFromSQL(orderID));
        assertNull(Order.getFromSQL(orderID));
        assertFalse(RoomReservation.deleteFromSQL(-5));
        assertFalse(Order.deleteFromSQL(-5));
    }

    @Test
    public void userCheckAcceptsTheStartingUserAndRefusesAWrongPassword() {
        // checkLogin gives the user's ID, which is 1 for the starting admin account. It gives -1
        // for a wrong password and for an empty name and password.
        assertEquals(1, User.checkLogin("admin", "admin"));
        assertEquals(-1, User.checkLogin("admin", "wrong"));
        assertEquals(-1, User.checkLogin("", ""));
    }
}
