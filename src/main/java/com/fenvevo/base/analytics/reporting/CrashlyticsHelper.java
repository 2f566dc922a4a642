/*
 * Reports non-fatal exceptions, a user identifier and a small set of custom keys to the
 * FirebaseCrashlytics singleton. The static setters accept only the key constants declared here
 * and throw IllegalStateException for any other key, so a new key needs both a constant and a
 * matching case.
 */
package com.fenvevo.base.analytics.reporting;

import androidx.annotation.NonNull;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.fenvevo.android.logging.Log;

import javax.inject.Inject;

public class CrashlyticsHelper implements CrashTracker {

	public static final String CUSTOM_KEY_RESULT_COUNT = "result_count";
	public static final String CUSTOM_KEY_IS_CANCELLED = "is_cancelled";
	public static final String CUSTOM_KEY_COUNT = "count";

	public static void setCustomKeyBooleanValue(@NonNull String key, boolean value) {
		// Only the is_cancelled key may carry a boolean; the int keys are rejected here.
		switch (key) {
			case CUSTOM_KEY_IS_CANCELLED:
				Log.d("Sending Crashlytics custom key: " + key + " with value: " + value);
				FirebaseCrashlytics.getInstance().setCustomKey(key, value);
				break;
			default:
				throw new IllegalStateException("Invalid Crashlytics custom key with boolean value: "
						+ key + ". Do NOT add another key without public discussion, there is a "
						+ "limit of 64 keys and they cannot be deleted");
		}
	}

	public static void setCustomKeyIntValue(@NonNull String key, int value) {
		switch (key) {
			// count and result_count share one path; a boolean-only key such as is_cancelled is
			// rejected.
			case CUSTOM_KEY_COUNT:
			case CUSTOM_KEY_RESULT_COUNT:
				Log.d("Sending Crashlytics custom key: " + key + " with value: " + value);
				FirebaseCrashlytics.getInstance().setCustomKey(key, value);
				break;
			default:
				throw new IllegalStateException("Invalid Crashlytics custom key with int value: "
						+ key + ". Do NOT add another key without public discussion, there is a "
						+ "limit of 64 keys and they cannot be deleted");
		}
	}

	@Inject
	public CrashlyticsHelper() {
	}

	@Override
	public void logException(Throwable throwable) {
		FirebaseCrashlytics.getInstance().recordException(throwable);
	}

	@Override
	public void setUserIdentifier(String identifier) {
		FirebaseCrashlytics.getInstance().setUserId(identifier);
	}
}
