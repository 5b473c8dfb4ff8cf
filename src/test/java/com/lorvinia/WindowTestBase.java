package com.lorvinia;

import com.lorvinia.container.Customer;
import com.lorvinia.container.Order;
import com.lorvinia.container.RoomReservation;
import com.lorvinia.container.Status;
import com.lorvinia.container.User;
import com.lorvinia.container.UserType;
import com.lorvinia.sql.HotelDB;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.lang.reflect.Field;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;
import javax.swing.text.JTextComponent;

import org.junit.After;

/**
 * Helpers for the tests: the real database, the windows' private fields and their modal dialogs.
 */
public abstract class WindowTestBase {

    /** What logging in fills: the logged-in user and the caches. */
    public static void loggedIn() {
        User.setLoggedUserID(User.checkLogin("admin", "admin"));
        Status.refreshStatusList();
        UserType.refreshUserTypeList();
    }

    @After
    public void closeWindows() throws Exception {
        onEdt(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }

    /** Runs the action on the Swing event thread and waits for it. */
    public static void onEdt(Runnable action) throws Exception {
        EventQueue.invokeAndWait(action);
    }

    /** Runs the action on the Swing event thread and returns what it gives. */
    public static <T> T onEdt(Callable<T> action) throws Exception {
        FutureTask<T> task = new FutureTask<>(action);
        EventQueue.invokeAndWait(task);
        return task.get();
    }

    @SuppressWarnings("unchecked")
    public static <T> T field(Object target, String name) throws Exception {
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(target);
    }

    public static Date day(int fromToday) {
        return Date.valueOf(LocalDate.now().plusDays(fromToday));
    }

    /** Types the text into the window's text field of that name, on the Swing event thread. */
    public static void type(Object window, String name, String text) throws Exception {
        JTextComponent field = field(window, name);
        onEdt(() -> field.setText(text));
    }

    /**
     * Clicks the button on the Swing event thread and returns once its handler has returned. Each
     * modal dialog the click shows is closed on that thread, inside the dialog's modal loop; returns
     * the first dialog's message, or null when none was shown.
     */
    public static String click(AbstractButton button) throws Exception {
        CountDownLatch handled = new CountDownLatch(1);
        EventQueue.invokeLater(() -> {
            try {
                button.doClick();
            } finally {
                handled.countDown();
            }
        });
        String message = null;
        while (!handled.await(50, TimeUnit.MILLISECONDS)) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    if (message == null) {
                        message = String.valueOf(find(w, JOptionPane.class).get(0).getMessage());
                    }
                    EventQueue.invokeLater(w::dispose);
                }
            }
        }
        return message;
    }

    public static <T extends Component> List<T> find(Container root, Class<T> type) {
        List<T> result = new ArrayList<>();
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                result.add(type.cast(c));
            }
            if (c instanceof Container) {
                result.addAll(find((Container) c, type));
            }
        }
        return result;
    }

    public static List<JFrame> showingFrames(String title) {
        List<JFrame> result = new ArrayList<>();
        for (Frame f : Frame.getFrames()) {
            if (f.isShowing() && f.getTitle().equals(title)) {
                result.add((JFrame) f);
            }
        }
        return result;
    }

    /** The view row of the table whose model column holds the value, -1 when none does. */
    public static int rowOf(JTable table, int modelColumn, Object value) {
        TableModel model = table.getModel();
        for (int row = 0; row < model.getRowCount(); row++) {
            if (value.equals(model.getValueAt(row, modelColumn))) {
                return table.convertRowIndexToView(row);
            }
        }
        return -1;
    }

    /** Runs the action with HotelDB's static field of that name set to the value, then puts it back. */
    public static <T> T withHotelDB(String name, Object value, Callable<T> action) throws Exception {
        Field field = HotelDB.class.getDeclaredField(name);
        field.setAccessible(true);
        Object real = field.get(null);
        field.set(null, value);
        try {
            return action.call();
        } finally {
            field.set(null, real);
        }
    }

    /** Runs the action while HotelDB points at a port where no database answers. */
    public static <T> T withDatabaseUnreachable(Callable<T> action) throws Exception {
        return withHotelDB("DB_URL", "jdbc:mysql://localhost:1/hoteldb", () -> withHotelDB("connection", null, action));
    }

    /** Runs an INSERT or UPDATE and returns the generated ID, 0 when there is none. */
    public static int insert(String sql, Object... parameters) throws Exception {
        PreparedStatement ps = HotelDB.getConnection().prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
        for (int i = 0; i < parameters.length; i++) {
            ps.setObject(i + 1, parameters[i]);
        }
        ps.executeUpdate();
        ResultSet rs = ps.getGeneratedKeys();
        return rs.next() ? rs.getInt(1) : 0;
    }

    /** The first column of the first row the query gives, null when it gives none. */
    public static Object queryValue(String sql, Object... parameters) throws Exception {
        PreparedStatement ps = HotelDB.getConnection().prepareStatement(sql);
        for (int i = 0; i < parameters.length; i++) {
            ps.setObject(i + 1, parameters[i]);
        }
        ResultSet rs = ps.executeQuery();
        return rs.next() ? rs.getObject(1) : null;
    }

    public static int count(String sql, Object... parameters) throws Exception {
        return ((Number) queryValue(sql, parameters)).intValue();
    }

    /** A room of the cheapest type, 350000 a day, for one test alone. */
    public static int room(String roomNumber) throws Exception {
        return insert("INSERT INTO tblRoom (RoomNumber, RoomTypeID) VALUES (?, 1)", roomNumber);
    }

    public static RoomReservation reservation(int roomID, int checkIn, int checkOut, int statusID) {
        return new RoomReservation(-1, 0, roomID, day(checkIn), day(checkOut), 350000, 0, 1, statusID, null, 0, null, 0, 0, 0);
    }

    /** Stores a new customer and an order of theirs with these reservations; returns the order ID. */
    public static int storeOrder(String customerName, RoomReservation... reservations) {
        Customer customer = new Customer();
        customer.setName(customerName);
        Order order = new Order();
        order.setCustomerID(Customer.insertToSQL(customer));
        int orderID = Order.insertToSQL(order);
        for (RoomReservation roomReservation : reservations) {
            roomReservation.setOrderID(orderID);
            RoomReservation.insertToSQL(roomReservation);
        }
        return orderID;
    }
}
