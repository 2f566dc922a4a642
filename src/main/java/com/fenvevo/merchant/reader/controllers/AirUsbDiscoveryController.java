/*
 * Empty injectable class; its no-argument constructor lets the injector create it.
 */
package com.fenvevo.merchant.reader.controllers;

import javax.inject.Inject;

/**
 * Discovers readers attached over USB.
 */
public class AirUsbDiscoveryController {
    @Inject
    public AirUsbDiscoveryController() {
    }
}
