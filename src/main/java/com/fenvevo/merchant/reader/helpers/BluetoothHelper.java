/*
 * Empty injectable class with a no-argument constructor for the injector.
 */
package com.fenvevo.merchant.reader.helpers;

import javax.inject.Inject;

/**
 * Access to the Bluetooth adapter for the reader code.
 */
public class BluetoothHelper {
    @Inject
    public BluetoothHelper() {
    }
}
