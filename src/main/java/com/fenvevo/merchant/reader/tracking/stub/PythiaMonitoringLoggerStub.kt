/*
 * Implements the logger with no-ops: every log, start and setter call returns at once, and sending
 * is reported as disabled.
 */
package com.fenvevo.merchant.reader.tracking.stub

import com.fenvevo.base.analytics.monitoring.PythiaLogEvent
import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger
import com.fenvevo.pythia.kit.CounterMetric
import com.fenvevo.pythia.kit.Metric
import com.fenvevo.pythia.kit.Pythia
import java.util.UUID
import javax.inject.Inject

/**
 * Monitoring logger for builds without monitoring: sends nothing.
 */
class PythiaMonitoringLoggerStub @Inject constructor() : PythiaMonitoringLogger {
    override val isSendingLogsEnabled: Boolean = false
    /**
     * Empty, since no server environment is ever stored.
     */
    override val formattedServerEnvironment: String = ""
    override fun init(environmentName: String, deviceUUID: UUID) {}
    /**
     * Metrics are still built, so callers get a real object; for example, createBooleanMetric("x",
     * true) yields a counter named "x" tagged success="true".
     */
    override fun createBooleanMetric(name: String, success: Boolean): Metric =
        CounterMetric(name = name, tags = mapOf("success" to success.toString()))
    /**
     * The labels pass through unchanged as the counter's tags.
     */
    override fun createMetricWithLabels(name: String, labels: Map<String, String>): Metric =
        CounterMetric(name = name, tags = labels)
    override fun start() {}
    override fun logReaderEvent(event: PythiaLogEvent) {}
    override fun logEvent(event: PythiaLogEvent) {}
    override fun setServerEnvironment(environment: String) {}
    override fun setEnvironment(environment: Pythia.Environment) {}
    override fun setMerchantCode(merchantCode: String?) {}
}
