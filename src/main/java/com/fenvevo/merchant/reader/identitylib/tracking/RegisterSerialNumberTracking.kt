/*
 * Sends a one-time register_serial_number analytics event carrying the device serial.
 * trackRegisterSerialNumber checks a flag in IdentityPreferencesManager, sends the event and then
 * sets the flag, so later calls return early without reading the serial.
 */
package com.fenvevo.merchant.reader.identitylib.tracking

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import com.fenvevo.analyticskit.Analytics
import com.fenvevo.android.logging.Log
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager
import javax.inject.Inject

/**
 * Class for sending register serial number event to analytics
 */
@RequiresApi
class RegisterSerialNumberTracking @Inject constructor(
    private val analyticsTracker: Analytics,
    private val identityPreferencesManager: IdentityPreferencesManager
) {
    /**
     * Sends the event only once; a stored flag marks it as tracked.
     */
    fun trackRegisterSerialNumber() {
        if (identityPreferencesManager.isRegisterSerialNumberBeenTracked) return

        val params = Bundle().apply {
            putString(PARAM_SERIAL_NUMBER, getSerialNumber())
        }.also {
            it.toString()
        }

        analyticsTracker.trackEvent(EVENT_REGISTER_SERIAL_NUMBER, params)
        // The flag is set only after trackEvent returns, so if trackEvent throws, the flag stays
        // false and the next call tries again.
        identityPreferencesManager.isRegisterSerialNumberBeenTracked = true
    }

    /**
     * Build.getSerial throws SecurityException when the app lacks the required permission. That
     * case is logged as a warning and yields an empty string, which is still sent as the serial
     * parameter.
     */
    @SuppressLint("MissingPermission")
    private fun getSerialNumber(): String {
        try {
            return Build.getSerial()
        } catch (e: SecurityException) {
            Log.w("getSerial(): ${e.message})")
        }
        return ""
    }

    companion object {
        const val EVENT_REGISTER_SERIAL_NUMBER = "register_serial_number"
        const val PARAM_SERIAL_NUMBER = "serial_number"
    }
}
