package com.sylatix.terminalsdk.internal;

public class ByteTableHolder {
    public static byte[] data;
    private static int initStatus;
    private static byte[] encodedStrings;
    private static int cursor;
    private static int counter;

    // Loads the encoded byte table and records which branch set it up.
    private static void initTable() {
        try {
            int next = counter + 18 - 1;
            cursor = next % 128;
            if (next % 2 == 0) {
                byte[] table = new byte[918];
                System.arraycopy(""
                        .getBytes("ISO-8859-1"), 0, table, 0, 918);
                encodedStrings = table;
                initStatus = 76;
            } else {
                byte[] table = new byte[918];
                System.arraycopy(""
                        .getBytes("ISO-8859-1"), 0, table, 0, 918);
                encodedStrings = table;
                initStatus = 89;
            }
        } catch (Throwable $ex) {
            throw rethrow($ex);
        }

    }
}
