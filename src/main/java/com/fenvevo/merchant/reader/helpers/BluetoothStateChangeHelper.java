/*
 * Holds no state; the injector builds it through the no-argument constructor.
 */
package com.fenvevo.merchant.reader.helpers;

import javax.inject.Inject;

/**
 * Follows Bluetooth on/off changes for the reader code.
 */
public class BluetoothStateChangeHelper {
    @Inject
    public BluetoothStateChangeHelper() {
    }
}
