package com.s.aa;

import java.lang.reflect.InvocationTargetException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ErrorDetail extends CipherPayload {
	private static char[] charTable;
	private static int flowSeed;
	private static byte[] byteTable;
	public static final int CODE;
	private static int flowRound;
	private final @NotNull Enum type;
	private final @NotNull String message;

	static {
		flowRound = 1;
		initCharTable();
		byteTable = new byte[]{};
		CODE = 48;
		int next = flowSeed + 115;
		flowRound = next % 128;
		int parity = next % 2;
	}

	public ErrorDetail(@NotNull Enum type, @NotNull String message, @Nullable byte[] key) {
		super(key, false, (byte) 0);
		this.type = type;
		this.message = message;
	}

	public final @NotNull String getMessage() {
		int round = flowRound;
		int next = round + 95;
		flowSeed = next % 128;
		int parity = next % 2;
		String result = message;
		int check = round + 79;
		flowSeed = check % 128;
		if ((check % 2 != 0 ? 0 : 1) != 0) {
			return result;
		}
		try {
			int trap = 85 / 0;
			return result;
		} catch (Throwable e) {
			throw e;
		}
	}

	public ErrorDetail(@NotNull Enum type, @NotNull Throwable throwable, @Nullable byte[] key)
			throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		this(type, message(throwable), key);
	}

	// Builds the text from the throwable's class name, a decoded separator and a reflectively read detail.
	private static String message(@NotNull Throwable throwable) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		StringBuilder builder = new StringBuilder().append(throwable.getClass().getCanonicalName());
		int[] params = {};
		Object[] out = new Object[1];
		decodeString(true, params, "", out);
		StringBuilder prefixed = builder.append(((String) out[0]).intern());
		String detail;
		try {
			Object[] methodName = new Object[1];
			decodeMethodName(methodName);
			detail = (String) Throwable.class.getMethod((String) methodName[0], null).invoke(throwable, null);
		} catch (Throwable e) {
			Throwable cause = e.getCause();
			if (cause != null) {
				throw rethrow(cause);
			}
			throw e;
		}
		return prefixed.append(detail).toString();
	}

	@Override
	public final @NotNull String toString() {
		StringBuilder builder = new StringBuilder();
		int[] prefixParams = {};
		Object[] prefixOut = new Object[1];
		decodeString(false, prefixParams, "", prefixOut);
		StringBuilder withType = builder.append(((String) prefixOut[0]).intern()).append(type);
		int[] messageParams = {};
		Object[] messageOut = new Object[1];
		decodeString(true, messageParams, "", messageOut);
		StringBuilder withMessage = withType.append(((String) messageOut[0]).intern()).append(message);
		int[] suffixParams = {};
		Object[] suffixOut = new Object[1];
		decodeString(false, suffixParams, "", suffixOut);
		String result = withMessage.append(((String) suffixOut[0]).intern()).append(super.toString()).toString();
		int next = flowSeed + 21;
		flowRound = next % 128;
		if ((next % 2 == 0 ? 67 : 39) == 39) {
			return result;
		}
		try {
			throw null;
		} catch (Throwable e) {
			throw e;
		}
	}

	// Rebuilds a hidden string from the char table and stores it in out[0].
	private static void decodeString(boolean reverse, int[] params, String mask, Object[] out) {
		try {
			byte[] maskBytes = (byte[]) (mask != null ? mask.getBytes("ISO-8859-1") : mask);
			String decoded;
			synchronized (com.s.n.SdkState.lock) {
				int offset = params[0];
				int length = params[1];
				int shift = params[2];
				int rotation = params[3];
				char[] table = charTable;
				char[] chars = new char[length];
				System.arraycopy(table, offset, chars, 0, length);
				if (maskBytes != null) {
					char[] buffer = new char[length];
					com.s.n.SdkState.index = 0;
					char previous = '\0';
					while (true) {
						int index = com.s.n.SdkState.index;
						if (index >= length) {
							break;
						}
						if (maskBytes[index] == 1) {
							buffer[index] = (char) ((chars[index] << 1) + 1 - previous);
						} else {
							buffer[index] = (char) ((chars[index] << 1) - previous);
						}
						previous = buffer[index];
						index++;
						com.s.n.SdkState.index = index;
					}
					chars = buffer;
				}
				if (rotation > 0) {
					char[] buffer = new char[length];
					System.arraycopy(chars, 0, buffer, 0, length);
					int split = length - rotation;
					System.arraycopy(buffer, 0, chars, split, rotation);
					System.arraycopy(buffer, rotation, chars, 0, split);
				}
				if (reverse) {
					char[] buffer = new char[length];
					com.s.n.SdkState.index = 0;
					while (true) {
						int index = com.s.n.SdkState.index;
						if (index >= length) {
							break;
						}
						buffer[index] = chars[length - index - 1];
						index++;
						com.s.n.SdkState.index = index;
					}
					chars = buffer;
				}
				if (shift > 0) {
					com.s.n.SdkState.index = 0;
					while (true) {
						int index = com.s.n.SdkState.index;
						if (index >= length) {
							break;
						}
						chars[index] -= params[2];
						index++;
						com.s.n.SdkState.index = index;
					}
				}
				decoded = new String(chars);
			}
			out[0] = decoded;
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	static void initCharTable() {
		charTable = new char[]{};
	}

	// Rebuilds the reflective method name from the byte table and stores it in out[0].
	private static void decodeMethodName(Object[] out) {
		byte[] table = byteTable;
		byte[] result = new byte[10];
		int base = 3;
		int index;
		int value;
		int cursor;
		if ((table == null ? 18 : 76) != 18) {
			index = 0;
			value = 103;
			cursor = 3;
		} else {
			int next = flowSeed + 45;
			flowRound = next % 128;
			int parity = next % 2;
			cursor = 3;
			index = 0;
			value = base + 9 - 7;
			int after = flowSeed + 93;
			flowRound = after % 128;
			int afterParity = after % 2;
		}
		while (true) {
			result[index] = (byte) value;
			if (index == 9) {
				out[0] = new String(result, 0);
				return;
			}
			cursor++;
			index++;
			value = value + table[cursor] - 7;
			int next = flowSeed + 93;
			flowRound = next % 128;
			int parity = next % 2;
		}
	}

	// Throws any throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
