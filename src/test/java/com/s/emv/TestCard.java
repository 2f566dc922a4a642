/*
 * Simulates a contactless card for tests: transceive logs every command into commands, dispatches
 * on the instruction byte and answers with TLV data built by tlv and closed by ok's 90 00 trailer.
 * A terminal is expected to SELECT the PPSE name, then the application, then send GET PROCESSING
 * OPTIONS with data of length 17, then READ RECORD 1; anything else gets a bare error status. The
 * package-private fields let tests in this package change the card's answers, for example by
 * dropping the PPSE or changing the 9F27 and 9F6C values.
 */
package com.s.emv;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A contactless card in the field: answers SELECT, GET PROCESSING OPTIONS and READ RECORD. */
public final class TestCard implements CardChannel {
    public static final byte[] AID = hex("A0000000031010");
    public static final byte[] PAN = hex("4761739001010010");

    /**
     * A test clears this to make isCardPresent report that the card has left the field.
     */
    public boolean present = true;
    boolean hasPpse = true;
    int cryptogramInfo = 0x80;
    byte[] ctq = hex("0000");
    final List<byte[]> commands = new ArrayList<>();

    @Override
    public boolean isCardPresent() {
        return present;
    }

    @Override
    public byte[] transceive(byte[] command) {
        commands.add(command);
        int ins = command[1] & 0xFF;
        if (ins == 0xA4) {
            // command[4] holds the data length, so the selected name is the bytes that follow the
            // five-byte header.
            byte[] name = Arrays.copyOfRange(command, 5, 5 + command[4]);
            if (hasPpse && new String(name).equals("2PAY.SYS.DDF01")) {
                return ok(tlv("6F", tlv("84", name), tlv("A5", tlv("BF0C",
                        tlv("61", tlv("4F", AID), tlv("87", hex("01")))))));
            }
            if (Arrays.equals(name, AID)) {
                return ok(tlv("6F", tlv("84", AID), tlv("A5", tlv("50", "VISA CREDIT".getBytes()),
                        tlv("9F38", hex("9F66049F02069F37045F2A029C01")))));
            }
            // A name the card does not know gets only the status 6A82, with no data.
            return hex("6A82");
        }
        if (ins == 0xA8) {
            // 83, length 17, then the PDOL data in its order
            if (command[6] != 17) {
                return hex("6700");
            }
            return ok(tlv("77", tlv("82", hex("0020")), tlv("94", hex("08010100")), tlv("9F36", hex("0001")),
                    tlv("9F26", hex("1122334455667788")), tlv("9F27", new byte[]{(byte) cryptogramInfo}),
                    tlv("9F10", hex("06010A03A00000")), tlv("9F6C", ctq)));
        }
        // The only record served is record 1 with P2 0x0C.
        if (ins == 0xB2 && command[2] == 1 && command[3] == 0x0C) {
            return ok(tlv("70", tlv("5A", PAN), tlv("5F24", hex("301231"))));
        }
        return hex("6D00");
    }

    public static byte[] hex(String text) {
        // Two hex digits make one byte; an odd trailing digit is ignored.
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    private static byte[] tlv(String tag, byte[]... parts) {
        ByteArrayOutputStream value = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            value.write(part, 0, part.length);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] t = hex(tag);
        out.write(t, 0, t.length);
        // The length is written as a single byte.
        out.write(value.size());
        out.write(value.toByteArray(), 0, value.size());
        return out.toByteArray();
    }

    private static byte[] ok(byte[] data) {
        // copyOf pads with zero, so the trailer is 90 followed by 00.
        byte[] result = Arrays.copyOf(data, data.length + 2);
        result[data.length] = (byte) 0x90;
        return result;
    }
}
