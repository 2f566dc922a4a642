/*
 * Holds one transaction's result in a single shared instance: the outcome, the last command sent,
 * the last two-byte status word, and the result tags split into ordinary tags and reservedTags.
 * setTags routes each entry by whether its key is one of the four internalKeys. TransactionManager
 * clears this instance before a run and fills it during and after the run.
 */
package com.s.emv;

import com.visa.vac.tc.emvconverter.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class TransactionState {
    private static TransactionState instance;
    static int sequence = 1;
    static int counter;

    private ArrayList<String> internalKeys;
    byte[] command;
    byte[] statusWord;

    /**
     * Starts as ABORTED, so a state whose status was never set reports an aborted transaction.
     */
    private TransactionOutcome status = TransactionOutcome.ABORTED;
    HashMap<String, byte[]> tags = null;
    HashMap<String, byte[]> reservedTags = null;
    private String label = null;

    TransactionState() 
    {
        // These four keys decide which result entries setTags puts into reservedTags instead of
        // tags.
        this.internalKeys = new ArrayList<String>() {

            {
                add(Utils.trimLeadingZero(Utils.shortToString((short) 170)));
                add(Utils.shortToString((short) -8447));
                add(Utils.shortToString((short) -8446));
                add(Utils.shortToString((short) -8445));
            }
        };
        this.tags = new HashMap<String, byte[]>();
        this.reservedTags = new HashMap<String, byte[]>();
    }

    public static TransactionState getInstance() {
        int next = counter + 59;
        sequence = next % 128;
        if (next % 2 != 0) {
            if (instance == null) {
                instance = new TransactionState();
            }
            TransactionState current = instance;
            sequence = (counter + 15) % 128;
            return current;
        }
        throw new ArithmeticException();
    }

    public final TransactionOutcome getStatus() {
        int next = sequence + 115;
        counter = next % 128;
        if (next % 2 == 0) {
            return status;
        }
        throw new ArithmeticException();
    }

    public final void setStatus(TransactionOutcome status) {
        int next = sequence + 81;
        counter = next % 128;
        this.status = status;
        if (next % 2 == 0) return;
        throw null;
    }

    public final HashMap<String, byte[]> getTags() {
        int next = sequence + 57;
        int wrapped = next % 128;
        counter = wrapped;
        if (next % 2 == 0) {
            HashMap<String, byte[]> map = tags;
            sequence = (wrapped + 23) % 128;
            return map;
        }
        throw null;
    }

    /**
     * An entry whose key is already present replaces the earlier value. Keys left from an earlier
     * call remain until the maps are cleared.
     */
    public final void setTags(HashMap<String, byte[]> map) {
        Iterator<?> it = map.entrySet().iterator();
        int next = sequence + 77;
        counter = next % 128;
        while (it.hasNext()) {
            Map.Entry pairs = (Map.Entry) it.next();
            if (this.internalKeys.contains(pairs.getKey())) {
                int step = counter + 125;
                sequence = step % 128;
                if (step % 2 != 0) {
                    this.reservedTags.put((String) pairs.getKey(), (byte[]) pairs.getValue());
                } else {
                    this.reservedTags.put((String) pairs.getKey(), (byte[]) pairs.getValue());
                    throw null;
                }
            } else {
                this.tags.put((String) pairs.getKey(), (byte[]) pairs.getValue());
            }
        }
        int last = counter + 101;
        sequence = last % 128;
    }

    public final void setStatusWord(byte[] statusWord) {
        int offset = 0;
        // Keeps only the last two bytes of a longer response. For example, a 5-byte response gives
        // offset 3 and copies bytes 3 and 4, while a 2-byte response is copied whole.
        if (statusWord.length > 2) {
            int next = counter + 1;
            sequence = next % 128;
            offset = statusWord.length - 2;
            int following = sequence + 69;
            counter = following % 128;
        }
        this.statusWord = new byte[2];
        Utils.arrayCopy(statusWord, (short) offset, this.statusWord, (short) 0, (short) 2);
    }

    static {
        int next = counter + 69;
        sequence = next % 128;
        if (next % 2 == 0) throw null;
    }
}
