/*
 * Holds one process-wide order in a static instance. Both amounts start at zero, and the setters
 * replace them rather than add to them, so every step sees the last value written.
 */
package com.fenvevo.merchant.reader.models;

import java.math.BigDecimal;

/**
 * The order being checked out, shared by the checkout steps.
 */
public class OrderModel {
    private static final OrderModel INSTANCE = new OrderModel();

    private BigDecimal mGrossAmount = BigDecimal.ZERO;
    private BigDecimal mTipAmount = BigDecimal.ZERO;

    public static OrderModel Instance() {
        return INSTANCE;
    }

    public BigDecimal getGrossAmount() {
        return mGrossAmount;
    }

    /**
     * Null is accepted here and then returned by the getter.
     */
    public void setGrossAmount(BigDecimal grossAmount) {
        mGrossAmount = grossAmount;
    }

    public BigDecimal getTipAmount() {
        return mTipAmount;
    }

    public void setTipAmount(BigDecimal tipAmount) {
        mTipAmount = tipAmount;
    }
}
