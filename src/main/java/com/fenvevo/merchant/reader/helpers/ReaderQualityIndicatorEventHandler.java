/*
 * Mixes injection styles: the constructor is injected but takes nothing, while preferences, reader
 * queries and the monitoring logger arrive afterwards through field injection.
 */
package com.fenvevo.merchant.reader.helpers;

import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import javax.inject.Inject;

/**
 * Reports reader quality events (connection, firmware, transaction steps) to monitoring.
 */
public class ReaderQualityIndicatorEventHandler {
    @Inject
    ReaderPreferencesManager mReaderPreferencesManager;
    @Inject
    CardReaderHelper mCardReaderHelper;
    @Inject
    PythiaMonitoringLogger mPythiaMonitoringLogger;

    /**
     * All three fields are still null when this constructor returns.
     */
    @Inject
    public ReaderQualityIndicatorEventHandler() {
    }
}
