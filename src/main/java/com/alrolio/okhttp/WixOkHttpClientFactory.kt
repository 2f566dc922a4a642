/*
 * Supplies React Native's networking with an OkHttp client that has no timeouts and a 10 MiB disk
 * cache.
 */
package com.alrolio.okhttp

import android.content.Context
import com.facebook.react.modules.network.OkHttpClientFactory
import okhttp3.Cache
import okhttp3.OkHttpClient
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Makes the OkHttp client of React Native's networking: no read or write timeout (requests may
 * stream) and an HTTP cache in the app's cache directory.
 */
class WixOkHttpClientFactory(private val context: Context) : OkHttpClientFactory {
    override fun createNewNetworkModuleClient(): OkHttpClient =
        OkHttpClient.Builder()
            .connectTimeout(0, TimeUnit.MILLISECONDS)
            .readTimeout(0, TimeUnit.MILLISECONDS)
            .writeTimeout(0, TimeUnit.MILLISECONDS)
            .cache(Cache(File(context.cacheDir, "http-cache"), CACHE_SIZE))
            .build()

    private companion object {
        // 10 × 1024 × 1024 = 10,485,760 bytes.
        const val CACHE_SIZE = 10L * 1024 * 1024
    }
}
