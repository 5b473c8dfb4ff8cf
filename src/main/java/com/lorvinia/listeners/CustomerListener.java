/*
 * Declares a callback through which a Customer object is handed on.
 */
package com.lorvinia.listeners;

import com.lorvinia.container.Customer;

public interface CustomerListener {
    void sendCustomer(Customer customer);
}
