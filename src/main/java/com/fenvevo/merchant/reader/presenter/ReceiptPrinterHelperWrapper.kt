/*
 * Forwards receipt caching, PDF download and printing calls by reflection to a helper class that
 * is resolved once through Utils. Each public action looks up a static method by exact name and
 * parameter types on every call, then invokes it with a null receiver. If the helper class could
 * not be resolved, the action methods silently do nothing. The Boolean queries differ when the
 * helper class is absent: isPrintingFeatureEnabled returns false, while the others throw
 * NullPointerException.
 */
package com.fenvevo.merchant.reader.presenter

import android.app.Activity
import android.content.Context
import com.fenvevo.android.logging.Log
import com.fenvevo.merchant.reader.print.ReceiptDownloaderListener
import com.fenvevo.merchant.reader.util.Utils

object ReceiptPrinterHelperWrapper {

    /**
     * The value is computed on first access. A lookup that fails with IllegalStateException is
     * logged and stored as null, so every later call skips the reflective call. Other exception
     * types are not caught here.
     */
    private val receiptPrinterHelperClass: Class<*>? by lazy {
        try {
            Utils.getReceiptPrinterHelperClass()
        } catch (exception: IllegalStateException) {
            Log.dAndCrashTracker("com.fenvevo.merchant.print.ReceiptPrinterHelper class not found!")
            null
        }
    }

    /**
     * The helper's result is cast to Boolean, so a null or non-Boolean return fails at the cast.
     * Without a helper class this throws NullPointerException rather than answering false.
     */
    private fun isPrinterSelected(context: Context): Boolean {
        receiptPrinterHelperClass?.getDeclaredMethod("isPrinterSelected", Context::class.java)?.let { method ->
            return method.invoke(null, context) as Boolean
        }

        throw NullPointerException("null cannot be cast to non-null type kotlin.Boolean")
    }

    /**
     * Follows the same pattern as isPrinterSelected, including the NullPointerException when the
     * helper class is absent.
     */
    private fun isPrintingEnabled(context: Context): Boolean {
        receiptPrinterHelperClass?.getDeclaredMethod("isPrintingEnabled", Context::class.java)?.let { method ->
            return method.invoke(null, context) as Boolean
        }
        throw NullPointerException("null cannot be cast to non-null type kotlin.Boolean")
    }

    /**
     * getDeclaredMethod matches exact parameter types, so the helper must declare (Activity,
     * String, String). A null salesId is passed through as is.
     */
    fun cacheReceiptImageForTxHistory(activity: Activity, transactionCode: String, salesId: String?) {
        receiptPrinterHelperClass?.getDeclaredMethod(
            "cacheReceiptImageForTxHistory",
            Activity::class.java,
            String::class.java,
            String::class.java
        )?.let { method ->
            method.invoke(null, activity, transactionCode, salesId)
        }
    }

    /**
     * Map::class.java is java.util.Map, so the helper's parameter must be declared with exactly
     * that type.
     */
    fun cacheReceiptImageForTxSuccess(activity: Activity, receiptUrls: Map<String, String>) {
        receiptPrinterHelperClass?.getDeclaredMethod(
            "cacheReceiptImageForTxSuccess",
            Activity::class.java,
            Map::class.java
        )?.let { method ->
            method.invoke(null, activity, receiptUrls)
        }
    }

    fun clearCache(context: Context) {
        receiptPrinterHelperClass?.getDeclaredMethod(
            "clearCache",
            Context::class.java
        )?.let { method ->
            method.invoke(null, context)
        }
    }

    /**
     * Returns as soon as invoke returns. Any download result can reach the caller only through
     * listener.
     */
    fun downloadReceiptAsPdfForTxHistory(
        context: Context,
        transactionCode: String,
        salesId: String?,
        listener: ReceiptDownloaderListener
    ) {
        receiptPrinterHelperClass?.getDeclaredMethod(
            "downloadReceiptAsPdfForTxHistory",
            Context::class.java,
            String::class.java,
            String::class.java,
            ReceiptDownloaderListener::class.java
        )?.let { method ->
            method.invoke(null, context, transactionCode, salesId, listener)
        }
    }

    fun downloadReceiptAsPdfForTxSuccess(
        context: Context,
        transactionCode: String,
        receiptUrls: Map<String, String>,
        listener: ReceiptDownloaderListener
    ) {
        receiptPrinterHelperClass?.getDeclaredMethod(
            "downloadReceiptAsPdfForTxSuccess",
            Context::class.java,
            String::class.java,
            Map::class.java,
            ReceiptDownloaderListener::class.java
        )?.let { method ->
            method.invoke(null, context, transactionCode, receiptUrls, listener)
        }
    }

    /**
     * Unlike isPrintingFeatureEnabled, this throws NullPointerException instead of returning false
     * when the helper class is absent.
     */
    fun isAutoPrintingEnabled(context: Context): Boolean {
        receiptPrinterHelperClass?.getDeclaredMethod(
            "isAutoPrintingEnabled",
            Context::class.java
        )?.let { method ->
            return method.invoke(null, context) as Boolean
        }

        throw NullPointerException("null cannot be cast to non-null type kotlin.Boolean")
    }

    /**
     * This is the only Boolean query that falls back to false when the helper class could not be
     * loaded.
     */
    fun isPrintingFeatureEnabled(context: Context): Boolean {
        receiptPrinterHelperClass?.getDeclaredMethod(
            "isPrintingFeatureEnabled",
            Context::class.java
        )?.let { method ->
            return method.invoke(null, context) as Boolean
        }

        return false
    }

    /**
     * && short-circuits, so isPrinterSelected runs only when printing is enabled. For example, if
     * printing is disabled, the result is false after one reflective call. With no helper class,
     * isPrintingEnabled throws first.
     */
    fun isReceiptPrintingConfigured(context: Context): Boolean {
        return isPrintingEnabled(context) && isPrinterSelected(context)
    }

    /**
     * The null receiver means the helper's method must be static. A missing method makes
     * getDeclaredMethod throw NoSuchMethodException.
     */
    fun printReceiptForTxHistory(activity: Activity, transactionCode: String, salesId: String?) {
        receiptPrinterHelperClass?.getDeclaredMethod(
            "printReceiptForTxHistory",
            Activity::class.java,
            String::class.java,
            String::class.java
        )?.let { method ->
            method.invoke(null, activity, transactionCode, salesId)
        }
    }

    fun printReceiptForTxSuccess(activity: Activity, receiptUrls: Map<String, String>) {
        receiptPrinterHelperClass?.getDeclaredMethod(
            "printReceiptForTxSuccess",
            Activity::class.java,
            Map::class.java
        )?.let { method ->
            method.invoke(null, activity, receiptUrls)
        }
    }
}
