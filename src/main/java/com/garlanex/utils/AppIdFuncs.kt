package com.garlanex.utils

import android.content.Context
import com.garlanex.config.AppIds
import com.garlanex.ipc.SharedStorageProvider

fun getMyAndroidAppId(context: Context): String {
    return context.packageName
}

fun getInstalledStorageIds(
    context: Context,
    appIds: AppIds
): List<String> {
    // Keeps the order of androidIds and yields only storage ids of other apps whose provider
    // resolves. An empty or all-self list gives an empty list.
    return appIds
        .androidIds
        // Skip finding self
        .filter { id -> id != getMyAndroidAppId(context) }
        .fold(mutableListOf()) { acc, id ->
            if (isAppInstalled(context, id))
                acc.apply { add(appIds.getStorageId(id)) }
            else acc
        }
}

/**
 * Returns whether the shared storage content provider of the given
 * application is available. The current application always counts as installed.
 */
fun isAppInstalled(context: Context, androidId: String): Boolean {
    val isMyApp = androidId == getMyAndroidAppId(context)
    // The own app needs no provider lookup and always counts as installed.
    if (isMyApp) return true

    // The authority is derived from the target package id, so each app's provider is looked up
    // under its own id.
    val authority = SharedStorageProvider.getContentProviderAuthority(androidId)
    val pm = context.packageManager

    // Try to resolve the authority; returns non-null if an installed
    // provider/package has this authority
    val provider = pm.resolveContentProvider(authority, 0)
    return provider != null
}
