/*
 * Copies the parts of a terminal-SDK ReaderOutcome that later payment handling reads into a value
 * object: the error indication's message id, the outcome status, and two lists of TlvRecord built
 * from the additional-information and data-record TLVs. All four fields are set once in the
 * constructor and exposed through getters. Each field is null whenever the outcome, or any object
 * on the path to that field, is null. A null outcome therefore gives an object with all four
 * fields null rather than an exception.
 */
package com.s.ad;

import com.sylatix.terminalsdk.iso8825.BerTlv;
import com.sylatix.terminalsdk.objects.DiscretionaryData;
import com.sylatix.terminalsdk.objects.ErrorIndication;
import com.sylatix.terminalsdk.objects.OutcomeParameterSet;
import com.sylatix.terminalsdk.objects.ReaderOutcome;
import com.s.aa.TlvRecord;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.Nullable;

public final class OutcomeData {
    private static int opState;
    private static int state = 1;
    @Nullable
    private final ErrorIndication.MessageId messageId;
    @Nullable
    private final OutcomeParameterSet.Status status;
    @Nullable
    private final List<TlvRecord> additionalInfo;
    @Nullable
    private final List<TlvRecord> dataRecords;

    /**
     * Each field is resolved by its own null-safe chain, so a missing piece only nulls the fields
     * that depend on it; for example, missing discretionary data leaves messageId and
     * additionalInfo null while status and dataRecords are still read.
     */
    public OutcomeData(@Nullable ReaderOutcome outcome) {
        ArrayList<TlvRecord> list = null;
        DiscretionaryData discretionaryData;
        ErrorIndication errorIndication;
        ErrorIndication.MessageId id;
        if (outcome != null && (discretionaryData = outcome.getDiscretionaryData()) != null
                && (errorIndication = discretionaryData.getErrorIndication()) != null) {
            id = errorIndication.getMessageId();
        } else {
            id = null;
        }
        this.messageId = id;
        OutcomeParameterSet outcomeParameterSet;
        OutcomeParameterSet.Status outcomeStatus;
        if (outcome != null && (outcomeParameterSet = outcome.getOutcomeParameterSet()) != null) {
            outcomeStatus = outcomeParameterSet.getStatus();
        } else {
            outcomeStatus = null;
        }
        this.status = outcomeStatus;
        DiscretionaryData discretionaryData1;
        Iterable additionalInformation;
        ArrayList<TlvRecord> list1;
        if (outcome != null && (discretionaryData1 = outcome.getDiscretionaryData()) != null
                && (additionalInformation = discretionaryData1.getAdditionalInformation()) != null) {
            // The list is presized with the iterable's size when it is a Collection and with 10
            // otherwise, as Kotlin's collectionSizeOrDefault does. Each BerTlv is wrapped
            // one-for-one in iteration order, so an empty iterable gives an empty list, not null.
            list1 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(additionalInformation, 10));
            for (BerTlv tlv : (Iterable<BerTlv>) additionalInformation) {
                list1.add(new TlvRecord(tlv));
            }
        } else {
            list1 = null;
        }
        this.additionalInfo = list1;
        // Unlike additionalInfo, dataRecords is read straight from the outcome, so it can be
        // non-null even when discretionary data is missing.
        if (outcome != null) {
            Iterable dataRecordContents = outcome.getDataRecordContents();
            if (dataRecordContents != null) {
                list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(dataRecordContents, 10));
                for (BerTlv tlv : (Iterable<BerTlv>) dataRecordContents) {
                    list.add(new TlvRecord(tlv));
                }
            }
        }
        this.dataRecords = list;
    }

    /**
     * Returns the id captured at construction, which is null if the outcome, its discretionary
     * data or its error indication was null.
     */
    @Nullable
    public final ErrorIndication.MessageId getMessageId() {
        int i = opState;
        int i1 = i ^ 0x4f;
        int i2 = ((i & 0x4f | i1) << 1) - i1;
        state = i2 % 128;
        if ((i2 % 2 == 0 ? 1 : 0) != 1) {
            ErrorIndication.MessageId id = messageId;
            int i3 = (i | 0x17) << 1;
            int i4 = -(i ^ 0x17);
            int i5 = (i3 ^ i4) + ((i4 & i3) << 1);
            state = i5 % 128;
            int i6 = i5 % 2;
            return id;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns the status captured at construction, or null when the outcome or its outcome
     * parameter set was null.
     */
    @Nullable
    public final OutcomeParameterSet.Status getStatus() {
        int i = state;
        int i1 = i + 121;
        opState = i1 % 128;
        OutcomeParameterSet.Status result;
        if ((i1 % 2 != 0 ? 67 : 68) != 68) {
            result = status;
            try {
                int i2 = 52 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            result = status;
        }
        int i2 = i & 0x1d;
        int i3 = (i | 0x1d) & ~i2;
        int i4 = -(-(i2 << 1));
        int i5 = (i3 & i4) + (i3 | i4);
        opState = i5 % 128;
        if ((i5 % 2 != 0 ? 13 : 33) == 33) {
            return result;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns the wrapped additional-information TLVs in their original order, or null when the
     * outcome, its discretionary data or that list was null.
     */
    @Nullable
    public final List<TlvRecord> getAdditionalInfo() {
        int i = opState;
        int i1 = i & 0x5f;
        int i2 = i1 + (i ^ 0x5f | i1);
        state = i2 % 128;
        int i3 = i2 % 2;
        List<TlvRecord> list = additionalInfo;
        int i4 = i & 0xb;
        int i5 = -(-(i ^ 0xb | i4));
        int i6 = (i4 & i5) + (i5 | i4);
        state = i6 % 128;
        if ((i6 % 2 == 0 ? 77 : 36) != 77) {
            return list;
        }
        try {
            int i7 = 57 / 0;
            return list;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns the list built at construction, in the same order as the outcome's data-record
     * contents, or null when the outcome or those contents were null.
     */
    @Nullable
    public final List<TlvRecord> getDataRecords() {
        int i = opState;
        int i1 = (i ^ 0x5f) + ((i & 0x5f) << 1);
        int i2 = i1 % 128;
        state = i2;
        int i3 = i1 % 2;
        List<TlvRecord> list = dataRecords;
        int i4 = i2 & ~0x29 | ~i2 & 0x29;
        int i5 = -(-((i2 & 0x29) << 1));
        int i6 = ((i4 | i5) << 1) - (i5 ^ i4);
        opState = i6 % 128;
        int i7 = i6 % 2;
        return list;
    }
}
