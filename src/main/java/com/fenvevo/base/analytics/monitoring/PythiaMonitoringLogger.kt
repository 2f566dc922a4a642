/*
 * Declares a monitoring logger. It is set up with an environment name and device UUID, builds
 * Metric objects from a success flag or a label map, and logs PythiaLogEvent instances through two
 * separate entry points.
 */
package com.fenvevo.base.analytics.monitoring

import com.fenvevo.pythia.kit.Metric
import com.fenvevo.pythia.kit.Pythia
import java.util.UUID

interface PythiaMonitoringLogger {
    val isSendingLogsEnabled: Boolean

    val formattedServerEnvironment: String

    fun init(
        environmentName: String,
        deviceUUID: UUID,
    )

    fun createBooleanMetric(
        name: String,
        success: Boolean,
    ): Metric

    fun createMetricWithLabels(
        name: String,
        labels: Map<String, String>,
    ): Metric

    fun start()

    fun logReaderEvent(event: PythiaLogEvent)

    fun logEvent(event: PythiaLogEvent)

    fun setServerEnvironment(environment: String)

    fun setEnvironment(environment: Pythia.Environment)

    /**
     * Takes a nullable merchant code, so null is a valid argument.
     */
    fun setMerchantCode(merchantCode: String?)
}
