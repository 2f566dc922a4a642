/*
 * Gathers both discovery paths, the USB controller and the Bluetooth Smart controller. It also
 * holds location, preferences, reader configuration, quality events and the core manager. All of
 * these arrive through field injection after construction, and each stays null until the injector
 * has run.
 */
package com.fenvevo.merchant.reader.controllers;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.base.analytics.reporting.CrashTracker;
import com.fenvevo.base.common.location.LocationManager;
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.helpers.BluetoothHelper;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.helpers.ReaderQualityIndicatorEventHandler;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import javax.inject.Inject;

/**
 * Finds, pairs and sets up a card reader (Bluetooth or USB). Its collaborators are field-injected (see CardReaderSetupController_MembersInjector).
 */
public class CardReaderSetupController {
    /**
     * Package-private, so the member injector in this package can set it; this holds for every
     * field below.
     */
    @Inject
    AirUsbDiscoveryController mAirUsbDiscoveryController;
    @Inject
    Analytics mAnalyticsTracker;
    @Inject
    BluetoothHelper mBluetoothHelper;
    @Inject
    CardReaderBTSmartDiscoveryController mCardReaderBTSmartDiscoveryController;
    @Inject
    CardReaderHelper mCardReaderHelper;
    @Inject
    CrashTracker mCrashTracker;
    @Inject
    LocationManager mLocationManager;
    @Inject
    ReaderQualityIndicatorEventHandler mQualityEventHandler;
    @Inject
    ReaderConfigurationModel mReaderConfigurationModel;
    @Inject
    ReaderCoreManager mReaderCoreManager;
    @Inject
    ReaderPreferencesManager mReaderPreferencesManager;
}
