/*
 * Gives the device a random identifier that is stored in private shared preferences. Later calls
 * read back the same value instead of generating a new one.
 */
package com.stripe.stripeterminal.internal.common.deviceinfo

import android.content.Context
import android.content.SharedPreferences

import java.util.UUID

/**
 * Returns the stored device UUID, creating and persisting a new one on first use.
 */
internal fun getDeviceUuid(context: Context): String {
    val sharedPrefs = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE)
    return sharedPrefs.getString(PREF_UNIQUE_ID, null)
        ?: createDeviceUuid(sharedPrefs)
}

private fun createDeviceUuid(sharedPrefs: SharedPreferences): String {
    val newUuid = UUID.randomUUID().toString()
    // apply() updates the in-memory preferences at once and writes to disk in the background, so
    // the returned value is readable right away.
    sharedPrefs.edit()
        .putString(PREF_UNIQUE_ID, newUuid)
        .apply()
    return newUuid
}

private const val SHARED_PREFS = "stripe_terminal_shared_prefs"
private const val PREF_UNIQUE_ID = "pref_unique_id"
