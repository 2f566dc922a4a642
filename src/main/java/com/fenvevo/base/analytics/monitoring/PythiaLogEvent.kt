/*
 * message, tags and metrics are all computed once at construction; tags is a new map, so later
 * changes to the caller's map do not reach the event.
 */
package com.fenvevo.base.analytics.monitoring

import com.fenvevo.pythia.kit.Metric

/**
 * A monitoring event: level, message, tags and at most one metric. Tags with a null value are
 * left out.
 */
class PythiaLogEvent(
    val logType: LogType,
    label: String,
    properties: Map<String, String?>,
    counterMetric: Metric?,
) {
    constructor(
        type: LogType,
        eventName: String,
        eventData: MutableMap<String, String>,
    ) : this(type, eventName, eventData, null)

    val message: String = label

    /**
     * Nulls are filtered first, so the !! cannot throw, and LinkedHashMap keeps the caller's
     * order, e.g. {a=1, b=null, c=3} gives {a=1, c=3}.
     */
    val tags: MutableMap<String, String> = properties
        .filterValues { it != null }
        .mapValuesTo(LinkedHashMap()) { it.value!! }

    val metrics: List<Metric> = listOfNotNull(counterMetric)

    override fun toString() = "PythiaLogEvent($logType, $message, $tags, $metrics)"
}
