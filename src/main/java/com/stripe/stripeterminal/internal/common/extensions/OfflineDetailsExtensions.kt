/*
 * Converts the public offline-details model into the transaction layer's OfflineDetails by copying
 * its id and storedAt.
 */
package com.stripe.stripeterminal.internal.common.extensions

import com.stripe.jvmcore.transaction.OfflineDetails

internal val com.stripe.stripeterminal.external.models.OfflineDetails.transactionOfflineDetails: OfflineDetails?
    get() {
        return OfflineDetails(
            id = id,
            storedAt = storedAt
        )
    }
