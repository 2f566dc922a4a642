package com.s.emv;

/**
 * Final status of a contactless transaction, mapped from the thin client's finalStatus.
 */
public enum TransactionOutcome {
    COMPLETED,
    ABORTED,
    DECLINED,
    SELECTAGAIN,
    TRYNEXT
}
