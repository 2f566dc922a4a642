/*
 * Empty injectable class whose no-argument constructor the injector uses.
 */
package com.fenvevo.merchant.reader.troubleshooting.model;

import javax.inject.Inject;

/**
 * State of the Bluetooth troubleshooting flow.
 */
public class BtTroubleshootingModel {
    @Inject
    public BtTroubleshootingModel() {
    }
}
