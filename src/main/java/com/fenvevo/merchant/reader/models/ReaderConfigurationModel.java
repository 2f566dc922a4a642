/*
 * Empty injectable class created through its no-argument constructor.
 */
package com.fenvevo.merchant.reader.models;

import javax.inject.Inject;

/**
 * Configuration of the card reader in use.
 */
public class ReaderConfigurationModel {
    @Inject
    public ReaderConfigurationModel() {
    }
}
