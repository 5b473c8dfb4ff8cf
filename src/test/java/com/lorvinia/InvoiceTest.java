/*
 * Checks that the order window's print-invoice button writes a PDF named after the order into the
 * working directory, and that the PDF text holds the customer's details, both rooms and the order
 * total. The order is stored directly through the base helpers. The PDF is then read back with
 * PDFBox.
 */
package com.lorvinia;

import static org.junit.Assert.assertTrue;

import com.lorvinia.container.Order;
import com.lorvinia.gui.OrderGUI;

import java.io.File;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Test;

public class InvoiceTest extends WindowTestBase {

    @Test
    public void printInvoiceWritesTheOrdersPdf() throws Exception {
        loggedIn();
        // 2 nights and 3 nights at 350000: 1750000 in all.
        int orderID = storeOrder("Invoice Guest", reservation(room("I1"), 1, 3, 1), reservation(room("I2"), 1, 4, 1));
        // storeOrder sets only the customer's name, so the address and phone are written here for
        // the invoice to print them.
        insert("UPDATE tblCustomers SET Address='Jl. Test 7', Telephone='0361-77' WHERE Name='Invoice Guest'");
        OrderGUI gui = onEdt(() -> new OrderGUI(Order.getFromSQL(orderID)));

        String message = click(field(gui, "printInvoiceButton"));
        File file = new File("Invoice " + orderID + ".pdf");
        // click returns the first dialog's message, which must end with the file's absolute path.
        assertTrue(message, message.endsWith(file.getAbsolutePath()));
        String text;
        try (PDDocument document = PDDocument.load(file)) {
            text = new PDFTextStripper().getText(document);
        } finally {
            // Deleting in finally removes the file even when loading or text extraction throws.
            file.delete();
        }
        for (String expected : new String[] {"Invoice Guest", "Jl. Test 7", "0361-77", "Standard Room I1", "Standard Room I2", "1750000.0"}) {
            assertTrue(expected + " in " + text, text.contains(expected));
        }
    }
}
