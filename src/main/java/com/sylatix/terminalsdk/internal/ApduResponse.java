/*
 * Splits a raw card response into a payload and two trailing status bytes, and sets a success flag
 * when those bytes are 0x90 0x00. All three fields are fixed in the constructor, and the getters
 * return the stored arrays themselves rather than copies. The status word comes from a static
 * method that is found by reflection. Both the class name and the method name are built by
 * decodeString from the byte table, and the status bytes are passed to that method.
 */
package com.sylatix.terminalsdk.internal;

import java.lang.reflect.Method;

public final class ApduResponse {
  static {
    KEY_SEED = 221;
  }

  public static final int KEY_SEED;
  
  public static final byte[] encodedStrings = {};
  
    // Builds a string from the encoded table: each character is the previous one shifted by a table delta.
    private static void decodeString(short lengthSeed, short valueSeed, byte indexSeed, Object[] out) {
        // The three seeds map linearly to a table start, an output length and a first byte value;
        // for example lengthSeed 1 gives length 46 - 30 = 16.
        int index = 49 - indexSeed * 45;
        int length = 46 - lengthSeed * 30;
        int value = 99 - valueSeed;
        byte[] source = encodedStrings;
        byte[] result = new byte[length];
        int pos = -1;
        int last = length - 1;
        if (source == null) {
            int next = value + index;
            index++;
            value = next - 2;
            pos = -1;
        }
        while (true) {
            pos++;
            result[pos] = (byte) value;
            // The loop stops right after the last byte is written, so a string of length n reads
            // only n - 1 deltas from the table.
            if (pos == last) {
                // The hibyte constructor turns each byte into a char in the range 0 to 255 with a
                // zero high byte.
                out[0] = new String(result, 0);
                return;
            }
            byte delta = source[index];
            index++;
            value = value + delta - 2;
        }
    }

  private byte[] data;
  
  private byte[] rawResponse;
  
  private byte[] statusBytes;
  
  private boolean success;
  
  /**
   * Input that is null or shorter than two bytes keeps the defaults: empty data, two zero status
   * bytes and success false.
   */
  public ApduResponse(byte[] response) {
    success = false;
    data = new byte[0];
    statusBytes = new byte[2];
    rawResponse = new byte[2];
    if (response != null && response.length >= 2) {
      rawResponse = response;
      byte[] payload;
      // For a 5-byte response, data gets the first 3 bytes and the last 2 become the status bytes;
      // a 2-byte response has empty data.
      if (response.length > 2) {
        payload = new byte[response.length - 2];
        data = payload;
        System.arraycopy(response, 0, payload, 0, response.length - 2);
      } else {
        data = new byte[0];
      } 
      statusBytes = new byte[] { response[response.length - 2], response[response.length - 1] };
      // 0x90 0x00 is the success status word
      if ((statusBytes[0] & 0xFF) == 144 && (byte) statusBytes[1] == (byte) 0)
        success = true;
    } 
  }
  
  public final byte[] getData() {
    return this.data;
  }
  
  public final short getStatusWord() {
    try {
        byte[] statusBytes = this.statusBytes;
        try {
            Object[] args = { statusBytes };
            byte b3 = (byte) encodedStrings[5];
            byte b4 = (byte) encodedStrings[31];
            Object[] resultHolder = new Object[1];
            ApduResponse.decodeString((short) b3, (short) b3, (byte) b4, resultHolder);
            String className = (String) resultHolder[0];
            Class<?> clazz = Class.forName(className);
            byte b5 = (byte) encodedStrings[31];
            byte b6 = (byte) encodedStrings[5];
            Object[] resultHolder2 = new Object[1];
            ApduResponse.decodeString((short) b5, (short) b5, (byte) b6, resultHolder2);
            String statusMethodName = (String) resultHolder2[0];
            Method getStatusMethod = clazz.getMethod(statusMethodName, new Class[] { byte[].class });
            // A null receiver works only because the resolved method is static.
            Object returnValue = getStatusMethod.invoke(null, args);
            Short result = (Short) returnValue;
            return result;
        } catch (Throwable throwable) {
            // Reflection wraps the target's exception, so the cause is thrown instead, letting
            // callers see the real error.
            Throwable cause = throwable.getCause();
            if (cause != null) {
                throw cause;
            }
            throw throwable;
        }
    } catch (Throwable throwable) {
        throw rethrow(throwable);
    }
  }
  
  public final byte[] getStatusBytes() {
    return this.statusBytes;
  }
  
  public final boolean isSuccess() {
    return this.success;
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The generic cast is erased, so the original throwable passes through unchanged; the
    // RuntimeException return type only lets callers write throw rethrow(...).
    throw (T) thrown;
  }
}
