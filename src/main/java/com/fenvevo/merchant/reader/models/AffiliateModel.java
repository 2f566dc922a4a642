/*
 * Empty injectable class built through its no-argument constructor.
 */
package com.fenvevo.merchant.reader.models;

import javax.inject.Inject;

/**
 * Affiliate (integrator) details of the current session.
 */
public class AffiliateModel {
    @Inject
    public AffiliateModel() {
    }
}
