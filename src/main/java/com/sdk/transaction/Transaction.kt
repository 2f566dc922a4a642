package com.sdk.transaction

import com.stripe.jvmcore.currency.Amount

/** A payment to run on the card: its amount and the EMV transaction type code, as decimal text. */
class Transaction(val amount: Amount, val typeCode: String)
