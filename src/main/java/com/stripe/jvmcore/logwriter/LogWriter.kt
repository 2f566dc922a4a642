/*
 * Open, so a subclass can send lines elsewhere; the default logs at info level.
 */
package com.stripe.jvmcore.logwriter

/** Writes SDK log lines to the platform log. */
open class LogWriter {
    open fun write(tag: String, message: String) {
        android.util.Log.i(tag, message)
    }
}
