/*
 * Bundles a reader's result: the outcome parameters, the discretionary data and the data record
 * TLVs. Callers reach the status through getOutcomeParameterSet().getStatus() and the message
 * through getDiscretionaryData().getErrorIndication().getMessageId(). None of these parts is
 * null-checked, so any link in either chain can be null.
 */
package com.sylatix.terminalsdk.objects;

import com.sylatix.terminalsdk.iso8825.BerTlv;

import java.util.List;

public final class ReaderOutcome {
    private final OutcomeParameterSet outcomeParameterSet;
    private final DiscretionaryData discretionaryData;
    private final List<BerTlv> dataRecordContents;

    public ReaderOutcome(OutcomeParameterSet outcomeParameterSet, DiscretionaryData discretionaryData,
            List<BerTlv> dataRecordContents) {
        this.outcomeParameterSet = outcomeParameterSet;
        this.discretionaryData = discretionaryData;
        this.dataRecordContents = dataRecordContents;
    }

    public OutcomeParameterSet getOutcomeParameterSet() {
        return outcomeParameterSet;
    }

    public DiscretionaryData getDiscretionaryData() {
        return discretionaryData;
    }

    public List<BerTlv> getDataRecordContents() {
        return dataRecordContents;
    }
}
