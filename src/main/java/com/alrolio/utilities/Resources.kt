/*
 * Resolves a string resource by its name at runtime.
 */
package com.alrolio.utilities

import android.content.Context

/**
 * Looks up an app string resource by its name; the default when the app has no such string.
 */
fun getStringByName(context: Context, name: String, default: String): String? {
    val id = context.resources.getIdentifier(name, "string", context.packageName)
    // getIdentifier gives 0 for an unknown name, which selects the default.
    return if (id == 0) default else context.getString(id)
}
