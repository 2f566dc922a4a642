// Stand-in for the vendor's Pythia monitoring SDK (com.fenvevo.pythia.kit), which no registry
// serves: the base type of the metrics attached to a log entry.
package com.fenvevo.pythia.kit

abstract class Metric
