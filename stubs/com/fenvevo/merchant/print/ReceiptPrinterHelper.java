// Stand-in for the optional receipt printer module's helper (a device module, not in this tree),
// which ReceiptPrinterHelperWrapper finds by name. No printer is attached: none is selected,
// printing is off, and every print, cache and download call does nothing (ReceiptDownloaderListener
// declares no callback to report a failure through).
package com.fenvevo.merchant.print;

import android.app.Activity;
import android.content.Context;
import com.fenvevo.merchant.reader.print.ReceiptDownloaderListener;
import java.util.Map;

public final class ReceiptPrinterHelper {
    public static boolean printingEnabled;
    public static boolean printerSelected;
    public static boolean autoPrinting;

    public static boolean isPrinterSelected(Context c) { return printerSelected; }
    public static boolean isPrintingEnabled(Context c) { return printingEnabled; }
    public static boolean isAutoPrintingEnabled(Context c) { return autoPrinting; }
    public static boolean isPrintingFeatureEnabled(Context c) { return printingEnabled; }
    public static void clearCache(Context c) { }
    public static void cacheReceiptImageForTxHistory(Activity a, String tx, String sales) { }
    public static void cacheReceiptImageForTxSuccess(Activity a, Map urls) { }
    public static void downloadReceiptAsPdfForTxHistory(Context c, String tx, String sales, ReceiptDownloaderListener l) { }
    public static void downloadReceiptAsPdfForTxSuccess(Context c, String tx, Map urls, ReceiptDownloaderListener l) { }
    public static void printReceiptForTxHistory(Activity a, String tx, String sales) { }
    public static void printReceiptForTxSuccess(Activity a, Map urls) { }
}
