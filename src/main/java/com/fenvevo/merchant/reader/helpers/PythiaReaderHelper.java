/*
 * Both collaborators come through the injected constructor and sit in final fields, so one
 * instance always reports through the same logger and helper.
 */
package com.fenvevo.merchant.reader.helpers;

import com.fenvevo.base.analytics.monitoring.PythiaLabelsAndTagsHelper;
import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger;
import javax.inject.Inject;

/**
 * Reader-side monitoring: the logger together with the label and tag helper.
 */
public class PythiaReaderHelper {
    private final PythiaMonitoringLogger mPythiaMonitoringLogger;
    private final PythiaLabelsAndTagsHelper mPythiaLabelsAndTagsHelper;

    /**
     * The logger argument may be a stub such as PythiaMonitoringLoggerStub, which sends nothing.
     */
    @Inject
    public PythiaReaderHelper(PythiaMonitoringLogger pythiaMonitoringLogger,
            PythiaLabelsAndTagsHelper pythiaLabelsAndTagsHelper) {
        mPythiaMonitoringLogger = pythiaMonitoringLogger;
        mPythiaLabelsAndTagsHelper = pythiaLabelsAndTagsHelper;
    }
}
