/*
 * Lets callers cancel a reader update while it installs.
 */
package com.stripe.core.readerupdate

/** Installs a reader update. */
interface UpdateInstaller {
    fun cancel()
}
