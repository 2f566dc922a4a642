// Stand-in for the vendor's Pythia monitoring SDK (com.fenvevo.pythia.kit): a counter metric
// named with its labels.
package com.fenvevo.pythia.kit

data class CounterMetric(
    val name: String,
    val tags: Map<String, String>,
) : Metric()
