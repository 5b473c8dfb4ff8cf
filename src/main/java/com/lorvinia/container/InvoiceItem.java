/*
 * Declares what an invoice line exposes: item name, date, quantity, rate and total.
 */
package com.lorvinia.container;

import java.sql.Date;

public interface InvoiceItem {
    float getRate();
    String getItemName();
    Date getDate();
    int getQuantity();
    float getTotal();
}
