package com.fenvevo.merchant.print;

import android.app.Activity;
import android.content.Context;
import com.fenvevo.merchant.reader.print.ReceiptDownloaderListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The optional printer module's helper as the reader SDK finds it by name; records each call. */
public final class ReceiptPrinterHelper {
    public static final List<List<Object>> calls = new ArrayList<>();
    public static boolean printingEnabled;
    public static boolean printerSelected;
    public static boolean autoPrinting;

    private static boolean record(boolean result, Object... call) {
        calls.add(Arrays.asList(call));
        return result;
    }

    public static boolean isPrinterSelected(Context c) { return record(printerSelected, "isPrinterSelected"); }
    public static boolean isPrintingEnabled(Context c) { return record(printingEnabled, "isPrintingEnabled"); }
    public static boolean isAutoPrintingEnabled(Context c) { return record(autoPrinting, "isAutoPrintingEnabled"); }
    public static boolean isPrintingFeatureEnabled(Context c) { return record(true, "isPrintingFeatureEnabled"); }
    public static void clearCache(Context c) { record(true, "clearCache"); }
    public static void cacheReceiptImageForTxHistory(Activity a, String tx, String sales) { record(true, "cacheHistory", tx, sales); }
    public static void cacheReceiptImageForTxSuccess(Activity a, Map urls) { record(true, "cacheSuccess", urls); }
    public static void downloadReceiptAsPdfForTxHistory(Context c, String tx, String sales, ReceiptDownloaderListener l) { record(true, "downloadHistory", tx, sales, l); }
    public static void downloadReceiptAsPdfForTxSuccess(Context c, String tx, Map urls, ReceiptDownloaderListener l) { record(true, "downloadSuccess", tx, urls, l); }
    public static void printReceiptForTxHistory(Activity a, String tx, String sales) { record(true, "printHistory", tx, sales); }
    public static void printReceiptForTxSuccess(Activity a, Map urls) { record(true, "printSuccess", urls); }
}
