/*
 * Loads extra JavaScript bundles into an already created React context. A polyfill bundle from
 * assets goes in first, then every other name under assets/bundles in listing order. For each of
 * those names, a file with the same name under filesDir/bundles wins over the asset copy. The
 * first exception stops all remaining loads and is only printed.
 */
package com.alrolio

import android.util.Log
import com.facebook.react.bridge.ReactContext
import java.io.File

object MultiBundleLoader {
    private const val LOG_TAG = "MultiBundleLoader"

    fun loadModuleBundles(context: ReactContext) {
        try {
            val catalyst = context.catalystInstance
            val polyfillBundleFileName = getPolyfillBundle(context)
            if (polyfillBundleFileName != null) {
                // The polyfill is loaded first so that module bundles loaded afterward can rely on
                // it.
                catalyst.loadScriptFromAssets(
                    context.assets,
                    "assets://bundles/$polyfillBundleFileName",
                    false
                )
            }
            val folderPath = context.filesDir.path + "/bundles"
            // list() returns null when the folder does not exist, and in that case every bundle
            // comes from assets.
            val downloadedFileNames = File(folderPath).list()
            // The set of names comes only from assets, so a downloaded file with no matching asset
            // name is never loaded.
            getModuleBundles(context)?.forEach { fileName ->
                if (downloadedFileNames != null && downloadedFileNames.contains(fileName)) {
                    Log.d(LOG_TAG, "Loading downloaded bundle:: $fileName")
                    val filePath = "$folderPath/$fileName"
                    // The file path serves as both the file to read and its source URL.
                    catalyst.loadScriptFromFile(filePath, filePath, false)
                } else {
                    Log.d(LOG_TAG, "Loading bundle from assets: $fileName")
                    catalyst.loadScriptFromAssets(
                        context.assets,
                        "assets://bundles/$fileName",
                        false
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns only the first name containing "polyfill". Any other such names are excluded by
     * getModuleBundles too, so they are never loaded.
     */
    private fun getPolyfillBundle(context: ReactContext): String? =
        context.assets
            .list("bundles")
            ?.find { fileName -> fileName.contains("polyfill") }

    private fun getModuleBundles(context: ReactContext): List<String>? =
        context.assets
            .list("bundles")
            ?.filter { fileName -> fileName.contains("polyfill").not() }
}
