/*
 * Loads the optional printer helper by name at run time, so this code compiles and runs without a
 * compile-time dependency on the printer module.
 */
package com.fenvevo.merchant.reader.util;

/**
 * Reader SDK utilities.
 */
public final class Utils {
    private static final String RECEIPT_PRINTER_HELPER_CLASS =
            "com.fenvevo.merchant.print.ReceiptPrinterHelper";

    private Utils() {
    }

    /**
     * The optional printer module's helper class.
     *
     * @throws IllegalStateException when the printer module is not part of the app.
     */
    public static Class<?> getReceiptPrinterHelperClass() {
        try {
            return Class.forName(RECEIPT_PRINTER_HELPER_CLASS);
        } catch (ClassNotFoundException e) {
            // The ClassNotFoundException is kept as the cause.
            throw new IllegalStateException(RECEIPT_PRINTER_HELPER_CLASS + " not found", e);
        }
    }
}
