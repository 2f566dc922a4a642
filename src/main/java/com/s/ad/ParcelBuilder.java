package com.s.ad;

import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public abstract class ParcelBuilder {
	public static int BUILD_CODE = 0;
	private static int flowSeed;
	private static byte[] byteTable;
	private static int[] intTable;
	@NotNull
	public static final Packages PACKAGES;
	@NotNull
	private static final List<String> PACKAGE_NAMES;
	private static int flowRound;
	@NotNull
	private final Object context;
	@NotNull
	private final Object key;

	static {
		flowRound = 1;
		initIntTable();
		initByteTable();
		ExpandableListView.getPackedPositionType(0L);
		PACKAGES = new Packages((byte) 0);
		PACKAGE_NAMES = CollectionsKt.listOf(new String[]{com.s.aa.accessories.PrimaryNames.name(),
				com.s.aa.accessories.SecondaryNames.name(), com.s.aa.accessories.TertiaryNames.name(),
				com.s.aa.accessories.QuaternaryNames.name(), com.s.aa.accessories.QuinaryNames.name()});
		int next = flowSeed + 65;
		flowRound = next % 128;
		int parity = next % 2;
	}

	public ParcelBuilder(@NotNull Object context, @NotNull Object key) {
		ViewConfiguration.getMaximumFlingVelocity();
		ViewConfiguration.getWindowTouchSlop();
		this.context = context;
		this.key = key;
	}

	public static final List getPackageNames() {
		int next = flowSeed + 39;
		int round = flowRound = next % 128;
		int parity = next % 2;
		List<String> list = PACKAGE_NAMES;
		int after = round + 5;
		flowSeed = after % 128;
		int afterParity = after % 2;
		return list;
	}

	@NotNull
	public final Parcelable getParcelable() {
		int next = flowRound + 27;
		flowSeed = next % 128;
		if ((next % 2 != 0 ? 9 : 97) != 9) {
			Parcelable parcelable = createParcelable();
			connect();
			return parcelable;
		}
		createParcelable();
		connect();
		try {
			throw null;
		} catch (Throwable e) {
			throw e;
		}
	}

	@NotNull
	public final String decrypt(@NotNull byte[] data) {
		try {
			Class byteArrayType = byte[].class;
			ExpandableListView.getPackedPositionType(0L);
			Object keyTarget = key;
			Object encoder;
			try {
				byte[] table = byteTable;
				byte first = (byte) table[10];
				byte second = (byte) (table[11] - 1);
				Object[] className = new Object[1];
				decodeString(first, second, (byte) (second + 4), className);
				Class<?> encoderClass = Class.forName((String) className[0]);
				byte raw = byteTable[11];
				byte shifted = (byte) raw;
				Object[] methodName = new Object[1];
				decodeString((byte) (raw - 1), shifted, (byte) (shifted | 6), methodName);
				encoder = encoderClass.getMethod((String) methodName[0], null).invoke(null, null);
			} catch (Throwable e) {
				Throwable cause = e.getCause();
				if (cause != null) {
					throw cause;
				}
				throw e;
			}
			Object contextTarget = context;
			Object encrypted;
			try {
				Object[] args = {data};
				encrypted = ((Class) com.s.dynamic.ClassResolver.resolve((char) View.resolveSizeAndState(0, 0, 0),
						6692 - KeyEvent.getDeadChar(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0) + 23))
						.getMethod("encrypt", byteArrayType).invoke(contextTarget, args);
			} catch (Throwable e) {
				Throwable cause = e.getCause();
				if (cause != null) {
					throw cause;
				}
				throw e;
			}
			int next = flowSeed + 115;
			int round = flowRound = next % 128;
			int parity = next % 2;
			int after = round + 119;
			flowSeed = after % 128;
			int afterParity = after % 2;
			byte[] converted;
			try {
				Object[] args = {encrypted};
				byte code = (byte) (byteTable[11] - 1);
				Object[] className = new Object[1];
				decodeString((byte) 43, code, (byte) code, className);
				Class<?> converterClass = Class.forName((String) className[0]);
				byte[] table = byteTable;
				byte first = (byte) table[19];
				byte second = (byte) (table[25] - 1);
				byte third = (byte) -table[26];
				Object[] methodName = new Object[1];
				decodeString(first, second, third, methodName);
				converted = (byte[]) converterClass.getMethod((String) methodName[0], String.class).invoke(encoder, args);
			} catch (Throwable e) {
				Throwable cause = e.getCause();
				if (cause != null) {
					throw cause;
				}
				throw e;
			}
			android.os.Process.getElapsedCpuTime();
			try {
				Object[] args = {converted};
				return (String) ((Class) com.s.dynamic.ClassResolver.resolve((char) Drawable.resolveOpacity(0, 0),
						6692 - (ViewConfiguration.getJumpTapTimeout() >> 16), Gravity.getAbsoluteGravity(0, 0) + 23))
						.getMethod("encrypt", byteArrayType).invoke(keyTarget, args);
			} catch (Throwable e) {
				Throwable cause = e.getCause();
				if (cause != null) {
					throw cause;
				}
				throw e;
			}
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	@NotNull
	public static byte[] decodeBytes(@NotNull byte[] input) {
		AudioTrack.getMinVolume();
		byte[] copy = new byte[input.length];
		com.s.aa.ByteUtils.copyBytes(input, copy, 0, 0, input.length);
		// A leading ';' marks data that needs no head decoding.
		if ((char) input[0] != ';') {
			byte[] decoded = com.s.aa.ByteUtils.prependPrefix(copy);
			com.s.aa.ByteUtils.clearBytes(copy);
			int next = flowRound + 95;
			flowSeed = next % 128;
			int parity = next % 2;
			copy = decoded;
		}
		byte[] substituted = com.s.aa.ByteUtils.replaceBytes(com.s.aa.ByteUtils.replaceBytes(copy, (byte) 68, (byte) 61), (byte) 70, (byte) 63);
		// A trailing '?' marks data that needs no tail decoding.
		if ((char) ArraysKt.last(substituted) != '?') {
			byte[] trimmed = com.s.aa.ByteUtils.appendSuffix(substituted);
			com.s.aa.ByteUtils.clearBytes(substituted);
			int next = flowSeed + 61;
			flowRound = next % 128;
			int parity = next % 2;
			substituted = trimmed;
		}
		return substituted;
	}

	// Rebuilds a hidden string from the byte table and stores it in out[0].
	private static void decodeString(byte indexCode, int valueCode, byte lengthCode, Object[] out) {
		byte[] table = byteTable;
		int index = 46 - indexCode;
		int value = 106 - valueCode * 3;
		int step = 24 - lengthCode * 2;
		byte[] result = new byte[step];
		decode: {
			int written;
			Object[] target;
			int limit;
			if ((table == null ? 91 : 86) != 86) {
				int next = flowSeed + 89;
				flowRound = next % 128;
				int parity = next % 2;
				written = 0;
				target = out;
				limit = step;
			} else {
				int start = 0;
				written = start + 1;
				result[start] = (byte) value;
				if (written == step) {
					break decode;
				}
				index++;
				byte delta = table[index];
				limit = step;
				step = delta;
				target = out;
			}
			while (true) {
				value = value - step + 4;
				int next = flowSeed + 111;
				flowRound = next % 128;
				int parity = next % 2;
				out = target;
				int position = written;
				written = position + 1;
				result[position] = (byte) value;
				if (written == limit) {
					break;
				}
				index++;
				step = table[index];
				target = out;
			}
		}
		out[0] = new String(result, 0);
	}

	static void initByteTable() {
		int seed = flowSeed;
		int next = seed + 125;
		flowRound = next % 128;
		int code;
		if ((next % 2 == 0 ? 0 : 1) != 0) {
			byteTable = new byte[]{};
			code = 49;
		} else {
			byteTable = new byte[]{};
			code = 126;
		}
		BUILD_CODE = code;
		seed += 121;
		flowRound = seed % 128;
		int parity = seed % 2;
	}

	static void initIntTable() {
		intTable = new int[]{};
	}

	@NotNull
	protected abstract Parcelable createParcelable();

	protected abstract void connect();

	// Throws any throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	public static final class Packages {
		private static int flowRound = 1;
		private static int flowSeed;

		@NotNull
		public static List<String> packageNames() {
			int seed = flowSeed;
			int next = (seed ^ 0x43) + ((seed & 0x43) << 1);
			flowRound = next % 128;
			int parity = next % 2;
			List list = ParcelBuilder.getPackageNames();
			int after = flowRound + 56 - 1;
			flowSeed = after % 128;
			int afterParity = after % 2;
			return list;
		}

		private Packages() {}

		public Packages(byte marker) {
			this();
		}
	}
}
