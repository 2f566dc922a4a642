/*
 * Takes reader configuration, preferences, reader queries, analytics, crash tracking and the
 * troubleshooting model through field injection, so every field stays null until the injector has
 * run after construction.
 */
package com.fenvevo.merchant.reader.troubleshooting;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.base.analytics.reporting.CrashTracker;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import com.fenvevo.merchant.reader.troubleshooting.model.BtTroubleshootingModel;
import javax.inject.Inject;

/**
 * Presents the Bluetooth troubleshooting steps. Its collaborators are field-injected (see BtTroubleshootingPresenter_MembersInjector).
 */
public class BtTroubleshootingPresenter {
    @Inject
    ReaderConfigurationModel mReaderConfigurationModel;
    @Inject
    ReaderPreferencesManager mReaderPreferencesManager;
    @Inject
    CardReaderHelper mCardReaderHelper;
    @Inject
    Analytics mAnalyticsTracker;
    @Inject
    CrashTracker mCrashTracker;
    /**
     * The model is injected rather than built here, so the step state lives in whatever instance
     * the component supplies.
     */
    @Inject
    BtTroubleshootingModel mBtTroubleshootingModel;
}
