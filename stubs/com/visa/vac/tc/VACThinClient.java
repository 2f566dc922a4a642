// Stand-in for the Visa VAC thin-client SDK (no artifact is served here). It runs a plain qVSDC-style
// contactless flow over the Transaction's EmvReader: SELECT PPSE, SELECT of the highest-priority AID
// (the next one when a select fails), GET PROCESSING OPTIONS with the PDOL filled from the terminal
// data, READ RECORD over the AFL. Every TLV read is put in resultTlv; the outcome comes from the
// cryptogram information data (9F27) and the CVM from the card transaction qualifiers (9F6C).
// It makes no check of the init arguments.
package com.visa.vac.tc;

import android.content.Context;
import android.util.ArrayMap;

import com.visa.vac.tc.emvconverter.EmvReader;
import com.visa.vac.tc.emvconverter.Transaction;
import com.visa.vac.tc.emvconverter.Utils;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class VACThinClient {
    public interface TransactionCallback {
        void onProgress(int code, Transaction transaction);

        void onCVM(int code, Transaction transaction);

        void onFailure(int code, Transaction transaction);

        void onComplete(int code, Transaction transaction);
    }

    private static final VACThinClient INSTANCE = new VACThinClient();
    private Context context;
    private Transaction last;

    public static VACThinClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String first, String second, Object options) {
        this.context = context;
    }

    public void clearInternalData() {
        last = null;
    }

    public void startTransaction(Context context, Transaction transaction, TransactionCallback callback,
            ArrayMap terminalData) {
        last = transaction;
        EmvReader reader = transaction.emvReader;
        if (!reader.isCardPresent()) {
            transaction.finalStatus = "TRYAGAIN";
            callback.onFailure(1, transaction);
            return;
        }
        reader.start();
        try {
            callback.onProgress(1, transaction);
            run(reader, transaction, terminalData);
        } catch (Exception communication) {
            // The card left the field or stopped answering
            transaction.finalStatus = "TRYAGAIN";
        } finally {
            reader.stop();
        }
        if (transaction.cvm != null) {
            callback.onCVM(2, transaction);
        }
        if ("COMPLETED".equals(transaction.finalStatus)) {
            callback.onComplete(0, transaction);
        } else {
            callback.onFailure(3, transaction);
        }
    }

    private void run(EmvReader reader, Transaction transaction, Map<?, ?> terminalData) throws Exception {
        byte[] ppse = reader.sendAndReceive(select("2PAY.SYS.DDF01".getBytes(StandardCharsets.US_ASCII)));
        if (!ok(ppse)) {
            transaction.finalStatus = "TERMINATED";
            return;
        }
        // Directory entries (61) with their AID (4F) and priority (87); lower priority value first
        List<Tlv> entries = new ArrayList<>();
        collect(ppse, 0, ppse.length - 2, entries, "61");
        entries.sort((a, b) -> Integer.compare(priority(a), priority(b)));
        byte[] fci = null;
        for (Tlv entry : entries) {
            Tlv aid = first(entry.children(), "4F");
            if (aid == null) {
                continue;
            }
            byte[] response = reader.sendAndReceive(select(aid.value));
            if (ok(response)) {
                fci = response;
                break;
            }
        }
        if (fci == null) {
            transaction.finalStatus = entries.isEmpty() ? "TERMINATED" : "TRYNEXT";
            return;
        }
        store(fci, transaction);

        Tlv pdol = find(fci, "9F38");
        byte[] dolData = pdol == null ? new byte[0] : fillDol(pdol.value, transaction, terminalData);
        ByteArrayOutputStream gpo = new ByteArrayOutputStream();
        gpo.write(new byte[]{(byte) 0x80, (byte) 0xA8, 0, 0, (byte) (dolData.length + 2), (byte) 0x83,
                (byte) dolData.length}, 0, 7);
        gpo.write(dolData, 0, dolData.length);
        gpo.write(0);
        byte[] options = reader.sendAndReceive(gpo.toByteArray());
        if (!ok(options)) {
            // 6985: conditions of use not satisfied, the card asks for another application
            transaction.finalStatus = sw(options) == 0x6985 ? "TRYNEXT" : "TERMINATED";
            return;
        }
        Tlv format1 = find(options, "80");
        if (format1 != null && format1.value.length >= 2) {
            transaction.resultTlv.put("82", copy(format1.value, 0, 2));
            transaction.resultTlv.put("94", copy(format1.value, 2, format1.value.length - 2));
        } else {
            store(options, transaction);
        }

        byte[] afl = transaction.resultTlv.get("94");
        for (int i = 0; afl != null && i + 3 < afl.length; i += 4) {
            int sfi = (afl[i] & 0xFF) >> 3;
            for (int record = afl[i + 1] & 0xFF; record <= (afl[i + 2] & 0xFF); record++) {
                byte[] data = reader.sendAndReceive(new byte[]{0, (byte) 0xB2, (byte) record, (byte) ((sfi << 3) | 4), 0});
                if (!ok(data)) {
                    transaction.finalStatus = "TERMINATED";
                    return;
                }
                store(data, transaction);
            }
        }

        byte[] cid = transaction.resultTlv.get("9F27");
        if (cid == null || transaction.resultTlv.get("9F26") == null) {
            transaction.finalStatus = "TERMINATED";
            return;
        }
        // AAC (00) declines; TC (40) and ARQC (80) complete, offline or online
        transaction.finalStatus = (cid[0] & 0xC0) == 0 ? "DECLINED" : "COMPLETED";
        byte[] ctq = transaction.resultTlv.get("9F6C");
        if (ctq != null && (ctq[0] & 0x80) != 0) {
            transaction.cvm = "CVMOnlinePIN";
        } else if (ctq != null && (ctq[0] & 0x40) != 0) {
            transaction.cvm = "CVMSignature";
        } else {
            transaction.cvm = "CVMNotRequired";
        }
    }

    private static byte[] fillDol(byte[] dol, Transaction transaction, Map<?, ?> terminalData) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int pos = 0;
        while (pos < dol.length) {
            int tagEnd = tagEnd(dol, pos);
            String tag = Utils.getHexString(copy(dol, pos, tagEnd - pos));
            int length = dol[tagEnd] & 0xFF;
            pos = tagEnd + 1;
            byte[] value = valueFor(tag, transaction, terminalData);
            byte[] field = new byte[length];
            if (value != null) {
                // Right-aligned: a longer value keeps its last bytes, a shorter one is zero-padded
                int n = Math.min(length, value.length);
                System.arraycopy(value, value.length - n, field, length - n, n);
            }
            out.write(field, 0, length);
        }
        return out.toByteArray();
    }

    private static byte[] valueFor(String tag, Transaction transaction, Map<?, ?> terminalData) {
        if (tag.equals("9F02") && transaction.amount != null) {
            return Utils.hexToBytes(transaction.amount);
        }
        if (tag.equals("9C") && transaction.transactionType != null) {
            return new byte[]{(byte) ("Refund".equals(transaction.transactionType) ? 0x20 : 0x00)};
        }
        if (tag.equals("9F37")) {
            byte[] unpredictable = new byte[4];
            new SecureRandom().nextBytes(unpredictable);
            return unpredictable;
        }
        Object value = terminalData.get(tag);
        if (value == null) {
            value = terminalData.get(tag.length() == 2 ? "00" + tag : tag);
        }
        return (byte[]) value;
    }

    private static byte[] select(byte[] name) {
        byte[] command = new byte[name.length + 6];
        command[1] = (byte) 0xA4;
        command[2] = 0x04;
        command[4] = (byte) name.length;
        System.arraycopy(name, 0, command, 5, name.length);
        return command;
    }

    private static boolean ok(byte[] response) {
        return response != null && response.length >= 2 && sw(response) == 0x9000;
    }

    private static int sw(byte[] response) {
        return ((response[response.length - 2] & 0xFF) << 8) | (response[response.length - 1] & 0xFF);
    }

    private static int priority(Tlv entry) {
        Tlv p = first(entry.children(), "87");
        int value = p == null || p.value.length == 0 ? 0 : p.value[0] & 0x0F;
        return value == 0 ? 16 : value;
    }

    private static void store(byte[] response, Transaction transaction) {
        List<Tlv> all = new ArrayList<>();
        collect(response, 0, response.length - 2, all, null);
        for (Tlv tlv : all) {
            if (!tlv.constructed) {
                transaction.resultTlv.put(tlv.tag, tlv.value);
            }
        }
    }

    private static Tlv find(byte[] response, String tag) {
        List<Tlv> found = new ArrayList<>();
        collect(response, 0, response.length - 2, found, tag);
        return found.isEmpty() ? null : found.get(0);
    }

    private static Tlv first(List<Tlv> list, String tag) {
        for (Tlv tlv : list) {
            if (tlv.tag.equals(tag)) {
                return tlv;
            }
        }
        return null;
    }

    /** Walks BER-TLV data, descending into constructed tags; keeps those with the tag (all if null). */
    private static void collect(byte[] data, int pos, int end, List<Tlv> out, String wanted) {
        while (pos < end) {
            if (data[pos] == 0 || data[pos] == (byte) 0xFF) {
                pos++;
                continue;
            }
            int tagEnd = tagEnd(data, pos);
            Tlv tlv = new Tlv();
            tlv.tag = Utils.getHexString(copy(data, pos, tagEnd - pos));
            tlv.constructed = (data[pos] & 0x20) != 0;
            int length = data[tagEnd] & 0xFF;
            int start = tagEnd + 1;
            if (length == 0x81) {
                length = data[start] & 0xFF;
                start++;
            } else if (length == 0x82) {
                length = ((data[start] & 0xFF) << 8) | (data[start + 1] & 0xFF);
                start += 2;
            }
            tlv.value = copy(data, start, Math.min(length, end - start));
            if (wanted == null || wanted.equals(tlv.tag)) {
                out.add(tlv);
            }
            if (tlv.constructed) {
                collect(data, start, start + tlv.value.length, out, wanted);
            }
            pos = start + length;
        }
    }

    private static int tagEnd(byte[] data, int pos) {
        int end = pos + 1;
        if ((data[pos] & 0x1F) == 0x1F) {
            while ((data[end] & 0x80) != 0) {
                end++;
            }
            end++;
        }
        return end;
    }

    private static byte[] copy(byte[] data, int from, int length) {
        byte[] result = new byte[Math.max(length, 0)];
        System.arraycopy(data, from, result, 0, result.length);
        return result;
    }

    private static final class Tlv {
        String tag;
        byte[] value;
        boolean constructed;

        List<Tlv> children() {
            List<Tlv> list = new ArrayList<>();
            if (constructed) {
                collect(value, 0, value.length, list, null);
            }
            return list;
        }
    }
}
