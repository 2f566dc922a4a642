/*
 * Built with no arguments and then filled by field injection with Bluetooth access, the core
 * reader manager, preferences, analytics, affiliate data and reader queries; each field is null
 * until the injector runs.
 */
package com.fenvevo.merchant.reader.controllers;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.helpers.BluetoothHelper;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import javax.inject.Inject;

/**
 * Discovers Bluetooth Smart card readers. Its collaborators are field-injected (see CardReaderBTSmartDiscoveryController_MembersInjector).
 */
public class CardReaderBTSmartDiscoveryController {
    /**
     * Package-private, so the injector can assign it.
     */
    @Inject
    BluetoothHelper mBluetoothHelper;
    @Inject
    ReaderCoreManager mReaderCoreManager;
    @Inject
    ReaderPreferencesManager mReaderPreferencesManager;
    @Inject
    Analytics mAnalyticsTracker;
    @Inject
    AffiliateModel mAffiliateModel;
    @Inject
    CardReaderHelper mCardReaderHelper;
}
