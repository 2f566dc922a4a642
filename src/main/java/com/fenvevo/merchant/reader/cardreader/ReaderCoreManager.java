/*
 * Has no constructor arguments. All eleven collaborators, from reader configuration and
 * preferences to Bluetooth, analytics, monitoring, permissions and remote config, are set by field
 * injection after construction, so each stays null until then.
 */
package com.fenvevo.merchant.reader.cardreader;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger;
import com.fenvevo.base.analytics.reporting.CrashTracker;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.permission.PermissionUtils;
import com.fenvevo.merchant.reader.helpers.BluetoothHelper;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import javax.inject.Inject;

/**
 * Holds the connection to the card reader and its core services. Its collaborators are field-injected (see ReaderCoreManager_MembersInjector).
 */
public class ReaderCoreManager {
    /**
     * Package-private so the injector in the same package can assign it directly; the same holds
     * for every field below.
     */
    @Inject
    ReaderConfigurationModel mReaderConfigurationModel;
    @Inject
    ReaderPreferencesManager mReaderPreferencesManager;
    @Inject
    BluetoothHelper mBluetoothHelper;
    @Inject
    Analytics mAnalyticsTracker;
    @Inject
    PythiaMonitoringLogger mPythiaMonitoringLogger;
    @Inject
    CardReaderHelper mCardReaderHelper;
    @Inject
    AffiliateModel mAffiliateModel;
    @Inject
    CrashTracker mCrashTracker;
    @Inject
    PermissionUtils mPermissionUtils;
    @Inject
    RemoteConfig mRemoteConfig;
    @Inject
    ConfigProvider mConfigProvider;
}
