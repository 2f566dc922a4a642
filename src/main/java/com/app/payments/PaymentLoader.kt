/*
 * load reads channel on the IO dispatcher, passes context as it stands, possibly null, to
 * TransactionManager.getInstance and keeps only the status of the result.
 */
package com.app.payments

import android.content.Context
import com.s.emv.CardChannel
import com.s.emv.TransactionManager
import com.s.emv.TransactionOutcome
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs the contactless transaction on the card in the field, off the main thread. */
object PaymentLoader {
    /** The card in the field; the reader side sets it when a card is tapped. */
    @Volatile
    var channel: CardChannel? = null

    internal var context: Context? = null

    /** The transaction's outcome, or null when no card is in the field. */
    suspend fun load(): TransactionOutcome? = withContext(Dispatchers.IO) {
        // Reading the volatile field once into a local keeps the null check and the process call
        // on the same card.
        val card = channel ?: return@withContext null
        TransactionManager.getInstance(context).process(card).status
    }
}
