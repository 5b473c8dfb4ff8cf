/*
 * Keeps a static table of currency formats keyed by upper-case code, built once when the class
 * loads. Only IDR is registered, using Rp with dots for grouping and commas for decimals. Lookups
 * upper-case the code first, so "idr" also matches, and they return null for any other code.
 * getDefaultCurrencyFormat resolves the fixed default through the same table.
 */
package com.lorvinia;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.HashMap;

public class Settings {
    private static HashMap<String, NumberFormat> currencyFormatList;
    private static String defaultCurrency = "IDR";

    static {
        currencyFormatList = new HashMap<>();
        NumberFormat idrFormat = NumberFormat.getCurrencyInstance();
        DecimalFormatSymbols dfs = new DecimalFormatSymbols();
        dfs.setCurrencySymbol("Rp");
        dfs.setGroupingSeparator('.');
        dfs.setDecimalSeparator(',');
        dfs.setMonetaryGroupingSeparator('.');
        dfs.setMonetaryDecimalSeparator(',');
        ((DecimalFormat)idrFormat).setDecimalFormatSymbols(dfs);
        currencyFormatList.put("IDR", idrFormat);
    }

    public static NumberFormat getCurrencyFormat(String currencyCode) {
        return currencyFormatList.get(currencyCode.toUpperCase());
    }

    public static NumberFormat getDefaultCurrencyFormat() {
        return currencyFormatList.get(defaultCurrency.toUpperCase());
    }
}
