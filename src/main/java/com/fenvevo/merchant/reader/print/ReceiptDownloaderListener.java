package com.fenvevo.merchant.reader.print;

/**
 * Told about the download of a receipt PDF by the receipt printer helper.
 */
public interface ReceiptDownloaderListener {
}
