/*
 * Builds a one-page PDF invoice for one order with PDFBox and saves it in the working directory.
 * The constructor looks up the order's customer and keeps the name, address and phone.
 * generateTemplate then opens one content stream on a new page and calls the set methods in a
 * fixed order: logo and address, title, customer block, table header with rules, then item rows
 * with a grand total. All drawing methods share the document and content stream fields. Item rows
 * push the shared currentInvoiceItemY downward, so each row and the final total sit below the one
 * before.
 */
package com.lorvinia.pdf.template;

import com.lorvinia.container.Customer;
import com.lorvinia.container.InvoiceItem;
import com.lorvinia.container.Order;
import com.lorvinia.container.RoomReservationLite;
import com.lorvinia.pdf.utilities.PDFUtilities;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.pdfbox.io.IOUtils;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;

public class InvoiceTemplate {

    private PDDocument document;
    private PDPageContentStream contentStream;

    private final String prefixFileName = "Invoice ";

    /**
     * Each \n starts a new line through showTextWithBreakLine, 12 points below the previous one.
     */
    private final String hotelAddress = "Jl. Contoh No.1, \nKecamatan Contoh, \nKota Contoh 00000";
    // A blank placeholder, read from the classpath wherever the program is started from.
    private final String logoFilename = "/com/lorvinia/resource/logo.png";

    /**
     * The logo is drawn 100 points tall, and setLogoAndAddress scales its width to roughly keep
     * the image's aspect ratio.
     */
    private final int logoHeight = 100;

    private final int logoX = 50;
    private final int logoY = 650;

    private final int headerX = 50;
    private final int headerY = 570;
    private final int topHeaderY = 490;

    private final int dateX = 50;
    private final int itemX = 150;
    private final int rateX = 350;
    private final int quantityX = 450;
    private final int subTotalX = 500;

    private final int newLineOffset = 20;
    /**
     * Baseline of the next table row; it starts just below the top rule at 480 and only decreases,
     * as each printInvoiceItem call lowers it.
     */
    private int currentInvoiceItemY = 470;

    private final int leftMarginX = 55;
    private final int rightMarginX = 550;
    private final int topLineY = 480;
    private final int bottomLineY = 100;

    private String customerName;
    private String customerAddress;
    private String customerPhoneNumber;

    private final PDFont selectedFont = PDType1Font.HELVETICA;

    private int invoiceID;

    /**
     * Lookup failures are printed and swallowed, leaving the customer fields null, which string
     * concatenation later renders as the text null.
     */
    public InvoiceTemplate(int invoiceID) {
        try {
            document = new PDDocument();
            this.invoiceID = invoiceID;
            // The invoice ID is the order's ID; the customer is the order's.
            Customer customer = Customer.getCustomer(Order.getFromSQL(invoiceID).getCustomerID());
            customerName = customer.getName();
            customerAddress = customer.getAddress();
            customerPhoneNumber = customer.getTelephone();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters: the content stream must be closed before save, and the document is closed
     * afterwards, so this runs once per instance. A failure is printed, closes both and gives null.
     *
     * @return the path of the file written to the working directory, null on failure
     */
    public String generateTemplate() {
        try {
            PDPage page = new PDPage();
            document.addPage(page);
            contentStream = new PDPageContentStream(document, page);

            this.setLogoAndAddress();
            this.setInvoiceTitle();
            this.setInvoiceInformation();
            this.setInvoiceTableHeader();
            this.setInvoiceTable();

            contentStream.close();

            // The name is relative, so the file lands in the working directory; invoice 42 gives
            // Invoice 42.pdf.
            File file = new File(prefixFileName + invoiceID + ".pdf");
            document.save(file);
            document.close();
            System.out.println("PDF created");
            return file.getAbsolutePath();
        }
        catch (Exception e) {
            e.printStackTrace();
            IOUtils.closeQuietly(contentStream);
            IOUtils.closeQuietly(document);
        }
        return null;
    }

    private void setDocumentProperty() {

    }

    private void setLogoAndAddress() throws IOException {
        PDImageXObject logo;
        // The classpath stream is closed once its bytes are read; a missing resource gives a null
        // stream, so readAllBytes throws and generateTemplate returns null.
        try (InputStream logoStream = getClass().getResourceAsStream(logoFilename)) {
            logo = PDImageXObject.createFromByteArray(document, logoStream.readAllBytes(), logoFilename);
        }
        // getHeight is an int, so this is integer division: an image 200 high and 400 wide gives
        // 50, then 50 * 400 / 100 = 200 wide at 100 tall, about 100 * width / height.
        float widthProportion = 10000 / logo.getHeight();
        int newWidth = (int) widthProportion * logo.getWidth() / 100;
        contentStream.drawImage(logo, logoX, logoY, newWidth, logoHeight);

        contentStream.beginText();
        contentStream.setFont(selectedFont, 10);
        // The address starts just below the logo's bottom edge at 650.
        contentStream.newLineAtOffset(50, 625);
        contentStream.setLeading(12);
        showTextWithBreakLine(contentStream, hotelAddress);
        contentStream.endText();
    }

    private void setInvoiceTitle() throws IOException {
        contentStream.beginText();
        contentStream.setFont(selectedFont, 20);
        contentStream.newLineAtOffset(500, 710);
        contentStream.showText("INVOICE");
        contentStream.endText();
    }

    /**
     * Labels and values are two text blocks with the same start y and leading 15, so each value
     * lines up with its label, the values starting at x 105.
     */
    private void setInvoiceInformation() throws IOException {
        contentStream.beginText();
        contentStream.setFont(selectedFont, 13);
        contentStream.setLeading(15);
        contentStream.newLineAtOffset(headerX, headerY);
        contentStream.showText("Invoice");
        contentStream.newLine();
        contentStream.showText("Name");
        contentStream.newLine();
        contentStream.showText("Address");
        contentStream.newLine();
        contentStream.showText("Phone");
        contentStream.endText();

        contentStream.beginText();
        contentStream.setFont(selectedFont, 13);
        contentStream.setLeading(15);
        contentStream.newLineAtOffset(105, headerY);
        contentStream.showText(": " + invoiceID);
        contentStream.newLine();
        contentStream.showText(": " + customerName);
        contentStream.newLine();
        contentStream.showText(": " + customerAddress);
        contentStream.newLine();
        contentStream.showText(": " + customerPhoneNumber);
        contentStream.endText();
    }

    private void setInvoiceTable() throws IOException {
        // Rows come from the order's room reservations, copied into one list of InvoiceItem so the
        // same list feeds both the rows and the grand total.
        ArrayList<InvoiceItem> itemList = new ArrayList<InvoiceItem>(RoomReservationLite.getRoomReservationLiteByOrder(invoiceID));
        for (InvoiceItem invoiceItem: itemList) {
            printInvoiceItem(invoiceItem);
        }

        // The grand total stands under the items, in the total column.
        contentStream.beginText();
        // This runs after the loop, so currentInvoiceItemY is already one row below the last item;
        // with no items it stays at 470.
        contentStream.newLineAtOffset(quantityX, currentInvoiceItemY);
        contentStream.showText("Total");
        contentStream.endText();

        contentStream.beginText();
        contentStream.newLineAtOffset(subTotalX, currentInvoiceItemY);
        // Float.toString switches to scientific notation at ten million and above, so 12000000
        // prints as 1.2E7.
        contentStream.showText(Float.toString(countGrandTotal(itemList)));
        contentStream.endText();
    }

    private void printInvoiceItem(InvoiceItem invoiceItem) throws IOException {
        // Only the item-name column can wrap, so it alone sets the extra height of this row.
        int longestBreak = 0;
        contentStream.beginText();
        contentStream.newLineAtOffset(dateX, currentInvoiceItemY);
        contentStream.showText(invoiceItem.getDate().toString());
        contentStream.endText();

        contentStream.beginText();
        contentStream.newLineAtOffset(itemX, currentInvoiceItemY);
        // Wraps the name within 200 points from x 150, up to the rate column at 350; the returned
        // value is added to the row step below.
        int breakSpace = PDFUtilities.showFixedWidthParagraph(contentStream, PDType1Font.HELVETICA, 13, invoiceItem.getItemName(), 200);
        contentStream.endText();
        if (breakSpace > longestBreak) {
            longestBreak = breakSpace;
        }

        contentStream.beginText();
        contentStream.newLineAtOffset(rateX, currentInvoiceItemY);
        contentStream.showText(Float.toString(invoiceItem.getRate()));
        contentStream.endText();

        contentStream.beginText();
        contentStream.newLineAtOffset(quantityX, currentInvoiceItemY);
        contentStream.showText(Integer.toString(invoiceItem.getQuantity()));
        contentStream.endText();

        contentStream.beginText();
        contentStream.newLineAtOffset(subTotalX, currentInvoiceItemY);
        contentStream.showText(Float.toString(invoiceItem.getTotal()));
        contentStream.endText();

        // With a break value of 0 the next row goes from 470 to 450; a value of 15 would move it
        // to 435.
        currentInvoiceItemY = currentInvoiceItemY - (newLineOffset + longestBreak);
    }

    /**
     * Sums the same per-item totals printed in the rows; an empty list gives 0.0.
     */
    private float countGrandTotal(ArrayList<InvoiceItem> invoiceItems) {
        float grandTotal = 0;
        for (InvoiceItem invoiceItem : invoiceItems) {
            grandTotal += invoiceItem.getTotal();
        }
        return grandTotal;
    }

    private void setInvoiceTableHeader() throws IOException {
        // No font is set here or in the table methods, so this text uses the Helvetica 13 set
        // earlier by setInvoiceInformation; calling this before that method would leave no font
        // set on the stream.
        contentStream.beginText();
        contentStream.newLineAtOffset(dateX, topHeaderY);
        contentStream.showText("Date");
        contentStream.endText();

        contentStream.beginText();
        contentStream.newLineAtOffset(itemX, topHeaderY);
        contentStream.showText("Item");
        contentStream.endText();

        contentStream.beginText();
        contentStream.newLineAtOffset(rateX, topHeaderY);
        contentStream.showText("Rate");
        contentStream.endText();

        contentStream.beginText();
        contentStream.newLineAtOffset(quantityX, topHeaderY);
        contentStream.showText("Quantity");
        contentStream.endText();

        contentStream.beginText();
        contentStream.newLineAtOffset(subTotalX, topHeaderY);
        contentStream.showText("Total");
        contentStream.endText();

        //to the top
        contentStream.moveTo(leftMarginX, topLineY);
        // The top rule spans x 55 to 550, between the header text at 490 and the first row at 470.
        contentStream.lineTo(rightMarginX, topLineY);
        contentStream.stroke();

        //to the bottom
        contentStream.moveTo(leftMarginX, bottomLineY);
        // The bottom rule at 100 is fixed and does not follow where the rows end.
        contentStream.lineTo(rightMarginX, bottomLineY);
        contentStream.stroke();
    }

    private void showTextWithBreakLine(PDPageContentStream pageStream, String text) throws IOException{
        // split drops trailing empty strings, so a text ending in \n adds no blank line.
        String[] lines = text.split("\n");
        for (int i = 0; i < lines.length; i++) {
            pageStream.showText(lines[i]);
            // newLine moves down by the current leading, here 12, and is skipped after the last
            // line so the cursor stays on it.
            if (i != lines.length - 1) {
                pageStream.newLine();
            }
        }
    }
}
