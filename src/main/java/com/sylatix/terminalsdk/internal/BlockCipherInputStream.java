/*
 * Reads the wrapped stream in 8-byte blocks and turns each one into output bytes with
 * BlockCipher.transform, using the round keys and key table held in a CipherKey. read, available
 * and read(byte[]) each call fillBlock first, which loads and transforms a new block only once
 * blockPos has reached 8. One int is fetched ahead of each block; it becomes that block's first
 * byte, and a negative value marks the block just read as the last one, whose length is reduced by
 * a padding count. In mode 2 each transformed block is XORed with the previous raw input block,
 * starting from the IV. The stream-method calls go through reflection with names built by
 * decodeString.
 */
package com.sylatix.terminalsdk.internal;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;

public class BlockCipherInputStream extends FilterInputStream {
    public static final int ENCODED_CONSTANT;
    private static byte[] encodedStrings = {};

    private int blockLength;
    private byte[] buffer;
    private byte[] chainBlock;
    /**
     * In the shown code only the value 2 turns on chaining; any other value transforms each block
     * on its own.
     */
    private int mode;
    private final int rounds;
    private byte[] savedBlock;
    /**
     * Holds the one int fetched ahead of the current block; Integer.MAX_VALUE means nothing has
     * been fetched yet.
     */
    private int cachedAvailable;
    private CipherKey cipher;
    /**
     * blockPos at 8 means the current block is used up and another must be loaded; blockLength is
     * the number of readable bytes in the block, 8 except for a padded last block.
     */
    private int blockPos;
    private int[] cipherWords;

    static {
        ENCODED_CONSTANT = 91;
    }

    // Builds a string from the encoded table: each character is the previous one shifted by a table delta.
    private static void decodeString(byte lengthSeed, short valueSeed, int indexSeed, Object[] out) {
        // For example, lengthSeed -3 gives a length of 4 + 6 = 10, and valueSeed 0 gives a first
        // byte of 114.
        int value = 114 - valueSeed * 4;
        int index = 4 - indexSeed * 4;
        int length = 4 - lengthSeed * 2;
        byte[] source = encodedStrings;
        byte[] result = new byte[length];
        int last = length - 1;
        decode: {
            int delta;
            int pos;
            int end;
            int running;
            if (source == null) {
                delta = value;
                pos = 0;
                end = last;
                running = last;
            } else {
                int first = 0;
                result[first] = (byte) value;
                pos = first + 1;
                if (first == last) {
                    break decode;
                }
                delta = source[index];
                end = last;
                running = value;
            }
            while (true) {
                index++;
                int current = pos;
                // Each byte after the first is the previous byte plus the table delta minus 5.
                running = running + delta - 5;
                result[current] = (byte) running;
                pos = current + 1;
                if (current == end) {
                    break;
                }
                delta = source[index];
            }
        }
        out[0] = new String(result, 0);
    }

    public BlockCipherInputStream(InputStream in, int[] key, byte[] iv, int rounds, boolean paddingMode, int mode) throws IOException {
        super(in);
        this.cachedAvailable = Integer.MAX_VALUE;
        // Rounds are clamped to the range 3 to 16; a request for 20 gives 16, and 1 gives 3.
        this.rounds = Math.min(Math.max(rounds, 3), 16);
        this.buffer = new byte[8];
        this.chainBlock = new byte[8];
        this.savedBlock = new byte[8];
        this.cipherWords = new int[2];
        this.blockPos = 8;
        this.blockLength = 8;
        this.mode = mode;
        // The IV is read only in mode 2, and it must then hold at least 8 bytes.
        if (mode == 2) {
            System.arraycopy(iv, 0, this.chainBlock, 0, 8);
        }
        this.cipher = new CipherKey(key, this.rounds, true, paddingMode);
    }

    private int fillBlock() throws IOException {
        try {
            // The first call fetches the initial lookahead value, using the same decoded name as
            // the later lookups.
            if (this.cachedAvailable == Integer.MAX_VALUE) {
                InputStream stream = this.in;
                int value;
                try {
                    byte b1 = (byte) (encodedStrings[5] - 1);
                    byte b = (byte) b1;
                    Object[] nameHolder = new Object[1];
                    decodeString(b1, (short) b, (byte) b, nameHolder);
                    String str = (String) nameHolder[0];
                    Class<?> clazz = InputStream.class;
                    Method method = clazz.getMethod(str, new Class[0]);
                    Object result = method.invoke(stream, new Object[0]);
                    value = ((Integer) result).intValue();
                } catch (Throwable throwable) {
                    Throwable cause = throwable.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw throwable;
                }
                this.cachedAvailable = value;
            }
            if (this.blockPos == 8) {
                // The value fetched ahead becomes byte 0, so the loop below fills only bytes 1 to
                // 7.
                this.buffer[0] = (byte) this.cachedAvailable;
                // Throws when another block is needed but the lookahead value is already negative.
                if (this.cachedAvailable < 0)
                    throw new IllegalStateException("unexpected block size");
                int i = 1;
                while (true) {
                    InputStream stream = this.in;
                    byte[] arrayOfByte = this.buffer;
                    int j = 8 - i;
                    int k;
                    try {
                        Object[] readArgs = { arrayOfByte, (i), (j) };
                        byte b1 = (byte) (encodedStrings[5] - 1);
                        byte b2 = (byte) b1;
                        Object[] nameHolder = new Object[1];
                        decodeString(b1, (short) b2, (byte) b2, nameHolder);
                        String str = (String) nameHolder[0];
                        Class<?> clazz = InputStream.class;
                        // Looks up the same decoded name as the no-argument calls, but with the
                        // (byte[], int, int) parameter list, and writes into buffer starting at i.
                        Method method = clazz.getMethod(str, new Class[] { byte[].class, int.class, int.class });
                        Object result = method.invoke(stream, readArgs);
                        k = ((Integer) result).intValue();
                    } catch (Throwable throwable) {
                        Throwable cause = throwable.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw throwable;
                    }
                    // A call that returns zero or less before 8 bytes are gathered ends the loop,
                    // and the short block is then rejected instead of being returned partly
                    // filled.
                    if (k <= 0 || ((i += k) >= 8)) {
                        if (i < 8) {
                            throw new IllegalStateException("unexpected block size");
                        }
                        processBlock();
                        stream = this.in;
                        int next;
                        try {
                            byte b2 = (byte) (encodedStrings[5] - 1);
                            byte b3 = (byte) b2;
                            Object[] nameHolder = new Object[1];
                            decodeString(b2, (short) b3, (byte) b3, nameHolder);
                            String str2 = (String) nameHolder[0];
                            Class<?> clazz2 = InputStream.class;
                            Method method2 = clazz2.getMethod(str2, new Class[0]);
                            Object result = method2.invoke(stream, new Object[0]);
                            next = ((Integer) result).intValue();
                        } catch (Throwable throwable) {
                            Throwable cause = throwable.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw throwable;
                        }
                        this.cachedAvailable = next;
                        this.blockPos = 0;
                        // the final block carries its padding length in the last byte
                        this.blockLength = (this.cachedAvailable >= 0) ? 8 : (8 - (this.buffer[7] & 0xFF));
                        return this.blockLength;
                    }
                }
            }
            return this.blockLength;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private void xorWithChain() {
        for (int i = 0; i < 8; i++)
            this.buffer[i] = (byte) (this.buffer[i] ^ this.chainBlock[i]);
    }

    private void processBlock() {
        // The raw input must be copied before the buffer is overwritten, because it becomes the
        // chain block for the next block.
        if (this.mode == 2)
            System.arraycopy(this.buffer, 0, this.savedBlock, 0, this.buffer.length);
        byte b6 = this.buffer[0];
        byte b5 = this.buffer[1];
        byte b4 = this.buffer[2];
        byte b3 = this.buffer[3];
        // The bytes are packed big-endian, so 01 02 03 04 gives 0x01020304; the masks stop sign
        // extension, so a byte such as 0x80 cannot set higher bits.
        int i = ((b6 << 24) & 0xFF000000) + ((b5 << 16) & 0xFF0000) + ((b4 << 8) & 0xFF00) + (b3 & 0xFF);
        b6 = this.buffer[4];
        b5 = this.buffer[5];
        b4 = this.buffer[6];
        b3 = this.buffer[7];
        int j = ((b6 << 24) & 0xFF000000) + ((b5 << 16) & 0xFF0000) + ((b4 << 8) & 0xFF00) + (b3 & 0xFF);
        CipherKey cipher = this.cipher;
        // Results come back through cipherWords and are unpacked in the same big-endian order.
        BlockCipher.transform(i, j, false, this.rounds, cipher.roundKeys, cipher.keyTable, this.cipherWords);
        i = 0;
        j = this.cipherWords[0];
        int k = this.cipherWords[1];
        this.buffer[i++] = (byte) (j >> 24);
        this.buffer[i++] = (byte) (j >> 16);
        this.buffer[i++] = (byte) (j >> 8);
        this.buffer[i++] = (byte) j;
        this.buffer[i++] = (byte) (k >> 24);
        this.buffer[i++] = (byte) (k >> 16);
        this.buffer[i++] = (byte) (k >> 8);
        this.buffer[i++] = (byte) k;
        if (this.mode == 2) {
            xorWithChain();
            // The XOR uses the previous chain block before it is replaced by this block's saved
            // raw input; swapping these two steps would XOR the block with itself.
            System.arraycopy(this.savedBlock, 0, this.chainBlock, 0, this.savedBlock.length);
        }
    }

    @Override
    public int available() throws IOException {
        // Reports only the bytes left in the current block, not in the whole stream, and may load
        // a new block to find them.
        fillBlock();
        return this.blockLength - this.blockPos;
    }

    @Override
    public boolean markSupported() {
        return false;
    }

    @Override
    public int read() throws IOException {
        fillBlock();
        // Returns -1 once blockPos reaches the end of a short final block.
        return (this.blockPos >= this.blockLength) ? -1 : (this.buffer[this.blockPos++] & 0xFF);
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        // For example, with off 0, len 10 and only 6 bytes left, the loop stops at i = 6 and
        // returns 10 - (10 - 6) = 6; it returns -1 only when no byte was copied.
        int j = off + len;
        int i;
        for (i = off; i < j; i++) {
            fillBlock();
            if (this.blockPos >= this.blockLength)
                return (i == off) ? -1 : (len - (j - i));
            b[i] = this.buffer[this.blockPos++];
        }
        return len;
    }

    @Override
    public long skip(long n) throws IOException {
        // Calls a no-argument method on this stream once per byte and counts the calls, so any n
        // of zero or less returns 0.
        try {
            long l = 0L;
            while (l < n) {
                InputStream stream = this;
                int i;
                try {
                    byte b1 = (byte) (encodedStrings[5] - 1);
                    byte b = (byte) b1;
                    Object[] nameHolder = new Object[1];
                    decodeString(b1, (short) b, (byte) b, nameHolder);
                    String str = (String) nameHolder[0];
                    Class<?> clazz = InputStream.class;
                    Method method = clazz.getMethod(str, new Class[0]);
                    Object result = method.invoke(stream, new Object[0]);
                    i = ((Integer) result).intValue();
                } catch (Throwable throwable) {
                    Throwable cause = throwable.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw throwable;
                }
                // A result of -1 stops early, and the count so far is returned.
                if (i == -1)
                    return l;
                l++;
            }
            return l;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
