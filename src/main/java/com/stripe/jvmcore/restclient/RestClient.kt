/*
 * Holds the base URL hook that REST callers, such as OfflineRestService, read.
 */
package com.stripe.jvmcore.restclient

/** REST access to the API. */
interface RestClient {
    /** Where REST requests go. */
    fun interface BaseUrlProvider {
        fun getBaseUrl(): String
    }
}
