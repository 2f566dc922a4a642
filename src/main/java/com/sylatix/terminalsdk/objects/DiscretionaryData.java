/*
 * Groups an error indication with a list of extra TLV entries. Both are kept exactly as passed,
 * with no copy or null check, and the getters return them unchanged.
 */
package com.sylatix.terminalsdk.objects;

import com.sylatix.terminalsdk.iso8825.BerTlv;

import java.util.List;

public final class DiscretionaryData {
    private final ErrorIndication errorIndication;
    private final List<BerTlv> additionalInformation;

    public DiscretionaryData(ErrorIndication errorIndication, List<BerTlv> additionalInformation) {
        this.errorIndication = errorIndication;
        this.additionalInformation = additionalInformation;
    }

    public ErrorIndication getErrorIndication() {
        return errorIndication;
    }

    public List<BerTlv> getAdditionalInformation() {
        return additionalInformation;
    }
}
