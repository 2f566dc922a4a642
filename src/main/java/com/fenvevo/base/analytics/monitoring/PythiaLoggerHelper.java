/*
 * Sends monitoring logs and counter metrics through a Pythia client that this class creates,
 * replaces and starts on demand. init or setEnvironment builds the client through
 * updateCurrentClient, which attaches a MerchantDefaultTagsProvider holding the app details,
 * server environment, device UUID and merchant code. One of them must run before start or any
 * logging, since both use the client. logReaderEvent may attach a metric to an event and passes it
 * to logEvent, which drops it when sending is disabled and otherwise goes through sendLog, safeLog
 * and start to the Pythia logger for that level. The server environment string feeds both the
 * default tags and the labels of metrics built here.
 */
package com.fenvevo.base.analytics.monitoring;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvevo.android.logging.Log;
import com.fenvevo.base.analytics.model.AppConfiguration;
import com.fenvevo.pythia.kit.CounterMetric;
import com.fenvevo.pythia.kit.DeviceIdDao;
import com.fenvevo.pythia.kit.Logger;
import com.fenvevo.pythia.kit.Metric;
import com.fenvevo.pythia.kit.Pythia;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class PythiaLoggerHelper implements PythiaMonitoringLogger {

	private Context mContext;
	private AppConfiguration mAppConfiguration;
	private UUID mDeviceUUID;
	private Pythia mCurrentPythia;
	private String mApiKey;
	private String mMerchantCode;
	private String mServerEnvironment;
	private String mEnvironment;
	private DeviceIdDao mDeviceIdDao;
	/**
	 * Set by the first start call and never cleared; updateCurrentClient reads it so that a
	 * replacement client is started at once when the old one had been started.
	 */
	private boolean mStarted = false;

	/**
	 * logEvent reads this on each call, so a change affects later events only; events passed to
	 * logReaderEvent are still turned into metrics before this check.
	 */
	public boolean mIsSendingLogsEnabled;

	/**
	 * Does not create a client; mDeviceUUID and mMerchantCode stay null until init and
	 * setMerchantCode set them, and the Boolean argument is unboxed when stored.
	 */
	public PythiaLoggerHelper(@NonNull Context context,
							  @NonNull String apiKey,
							  @NonNull DeviceIdDao deviceIdDao,
							  @NonNull Boolean isSendingLogsEnabled,
							  AppConfiguration appConfiguration,
							  String environmentAsString) {
		mContext = context;
		mApiKey = apiKey;
		mDeviceIdDao = deviceIdDao;
		mIsSendingLogsEnabled = isSendingLogsEnabled;
		mAppConfiguration = appConfiguration;
		mServerEnvironment = environmentAsString;
	}

	private Pythia getCurrentPythia() {
		return mCurrentPythia;
	}

	@NonNull
	private Logger getPythiaLogger(LogType logType, Pythia pythia) {
		// Maps each LogType to the matching logger field of the given instance, so the level is
		// chosen per call against whichever client is current.
		switch (logType) {
			case EMERGENCY:
				return pythia.emergency;

			case ALERT:
				return pythia.alert;

			case CRITICAL:
				return pythia.critical;

			case ERROR:
				return pythia.error;

			case WARN:
				return pythia.warning;

			case NOTICE:
				return pythia.notice;

			case INFO:
				return pythia.info;

			case DEBUG:
				return pythia.debug;

			// Reached only by a LogType constant not listed above.
			default:
				throw new IllegalStateException("Pythia LogType not recognized: " + logType);
		}
	}

	@Nullable
	public static Pythia.Environment pythiaEnvironmentForString(@NonNull String pythiaEnv) {
		Log.v("Getting Pythia environment for " + pythiaEnv);

		// Matching is exact and case-sensitive: "Production" or "prod" return null, which init
		// turns into DEVELOPMENT.
		switch (pythiaEnv) {
			case "development":
				return Pythia.Environment.DEVELOPMENT;
			case "staging":
				return Pythia.Environment.STAGING;
			case "production":
				return Pythia.Environment.PRODUCTION;
			default:
				return null;
		}
	}

	/**
	 * Starts the client and runs the given logger against the current Pythia instance
	 */
	private void safeLog(@NonNull PythiaLogger pythiaLogger) {
		Log.v("safeLog() called with: pythiaLogger = [" + pythiaLogger + "]");
		// start runs before every log, not only once, so each sent event first calls the client's
		// start method.
		start();
		pythiaLogger.run(getCurrentPythia());
	}

	private void sendLog(@NonNull final LogType logType, @NonNull final String logText, @NonNull final Map<String, String> tags, @NonNull final List<? extends Metric> metrics) {
		Log.v("sendLog() called with: logType = [" + logType + "], logText = [" + logText + "], tags = [" + tags + "], metrics = [" + metrics + "]");
		safeLog(new PythiaLogger() {
			@Override
			public void run(@NonNull Pythia pythia) {
				Log.v("run() called with: pythia = [" + pythia + "]");
				// logType, logText, tags and metrics are captured from sendLog and are applied to
				// the client that is current when run executes.
				getPythiaLogger(logType, pythia)
						.log(logText, tags, metrics);
			}
		});
	}

	/**
	 * This method replaces the current pythia SDK instance with one for the given environment
	 */
	private void updateCurrentClient(@NonNull Pythia.Environment pythiaEnv) {
		Log.v("updateCurrentClient() called with: environment = [" + pythiaEnv + "]");

		// The previous client is dropped here; the default tags below are built from the field
		// values at this moment, so later setServerEnvironment calls do not reach the new
		// provider.
		mCurrentPythia = new Pythia(mContext, pythiaEnv, mApiKey, mDeviceIdDao);
		// Debug mode follows the internal-build flag of the app configuration.
		getCurrentPythia().setDebugMode(mAppConfiguration.isInternalBuild());
		// The server environment is passed in capitalized form, e.g. "staging" becomes "Staging";
		// setMerchantCode relies on the provider always being this type.
		getCurrentPythia().setDefaultTagsProvider(new MerchantDefaultTagsProvider(
				mContext,
				mAppConfiguration.getApplicationId(),
				mAppConfiguration.getApplicationVersionCode(),
				mAppConfiguration.getApplicationVersionName(),
				getFormattedServerEnvironment(),
				mDeviceUUID,
				mMerchantCode));

		// Start the new instance if the client was already started.
		if (mStarted) {
			start();
		}
	}

	@Override
	public Metric createBooleanMetric(@NonNull String name, boolean success) {
		// Anything that follows this flow will generate an Mobile Labels and Metric object
		return new CounterMetric(
				name,
				new HashMap<String, String>() {{
					// The labels are filled when the map is built, so the environment and app
					// version are read at metric creation; e.g. success false with "production"
					// gives success=false and server_environment=Production.
					put("success", success ? "true" : "false");
					put("platform_name", "android");
					put("server_environment", getFormattedServerEnvironment());
					put("app_version", mAppConfiguration.getApplicationVersionName());
				}}
		);
	}

	@Override
	public Metric createMetricWithLabels(@NonNull String name, Map<String, String> labels) {
		// Anything that follows this flow will generate an Mobile Labels and Metric object custom to required key -> value
		labels = new HashMap<>(labels);
		// The copy leaves the caller's map untouched; these three keys overwrite any labels of the
		// same name that the caller passed.
		labels.put("platform_name", "android");
		labels.put("server_environment", getFormattedServerEnvironment());
		labels.put("app_version", mAppConfiguration.getApplicationVersionName());

		return new CounterMetric(name, labels);
	}

	@Override
	@NonNull
	public String getFormattedServerEnvironment() {
		String result = mServerEnvironment;
		// Only the first character is upper-cased and an empty string is returned as is;
		// mServerEnvironment must be non-null here. E.g. "development" gives "Development".
		if (result.length() > 0) {
			String first = result.substring(0, 1);
			String afterFirst = result.substring(1);
			result = first.toUpperCase() + afterFirst;
		}
		return result;
	}

	@Override
	public void init(@NonNull String environment, @NonNull UUID deviceUUID) {
		Log.v("init() called with: pythiaEnv = [" + environment + "], deviceUUID = [" + deviceUUID + "]");
		mDeviceUUID = deviceUUID;
		mEnvironment = environment;

		Pythia.Environment pythiaEnvironment = pythiaEnvironmentForString(environment);

		// Any string that pythiaEnvironmentForString does not know falls back to DEVELOPMENT, so a
		// client is still built.
		if (pythiaEnvironment == null) {
			pythiaEnvironment = Pythia.Environment.DEVELOPMENT;
		}

		updateCurrentClient(pythiaEnvironment);
	}

	@Override
	public boolean isSendingLogsEnabled() {
		return mIsSendingLogsEnabled;
	}

	@Override
	public void logEvent(PythiaLogEvent logEvent) {
		Log.v("logEvent() called with: event = [" + logEvent + "]");

		// When sending is disabled the event is dropped before any client call, so start is not
		// triggered either.
		if (!mIsSendingLogsEnabled) {
			Log.d("Sending logs disabled. Returning");
			return;
		}

		sendLog(logEvent.getLogType(), logEvent.getMessage(), logEvent.getTags(), logEvent.getMetrics());
	}

	@Override
	public void logReaderEvent(PythiaLogEvent pythiaLogEvent) {
		Log.v("logReaderEvent() called with: event = [" + pythiaLogEvent + "]");

		// Only the first matching check applies, so an event that meets more than one condition
		// gets only the earliest metric in this chain; events that match none pass through
		// unchanged.
		if (PythiaExtensionsKt.isReportingLoginResult(pythiaLogEvent)) {
			// parseBoolean yields true only for "true" in any case, so a missing login_result tag
			// or a value such as "yes" records a failed login.
			boolean success = Boolean.parseBoolean(pythiaLogEvent.getTags().get("login_result"));
			Metric mobileReaderLoginMetric = createBooleanMetric("mobile_login", success);
			pythiaLogEvent = new PythiaLogEvent(pythiaLogEvent.getLogType(),
					pythiaLogEvent.getMessage(), pythiaLogEvent.getTags(), mobileReaderLoginMetric);
		} else if (PythiaExtensionsKt.isReportingMobileLoginSteps(pythiaLogEvent)) {
			Metric mobileLoginStepsMetric = createMetricWithLabels("mobile_login_steps", pythiaLogEvent.getTags());
			pythiaLogEvent = new PythiaLogEvent(pythiaLogEvent.getLogType(),
					pythiaLogEvent.getMessage(), pythiaLogEvent.getTags(), mobileLoginStepsMetric);
		} else if (PythiaExtensionsKt.isReportingCubeCallResult(pythiaLogEvent)) {
			Metric cubeCallResultMetric = createMetricWithLabels("cube_call_result", pythiaLogEvent.getTags());
			pythiaLogEvent = new PythiaLogEvent(pythiaLogEvent.getLogType(),
					pythiaLogEvent.getMessage(), pythiaLogEvent.getTags(), cubeCallResultMetric);
		} else if (PythiaExtensionsKt.isReportingIdentityFlow(pythiaLogEvent)) {
			// Here the event message itself becomes the metric name, unlike the fixed names above.
			Metric identityMetric = createMetricWithLabels(pythiaLogEvent.getMessage(), pythiaLogEvent.getTags());
			pythiaLogEvent = new PythiaLogEvent(pythiaLogEvent.getLogType(),
					pythiaLogEvent.getMessage(), pythiaLogEvent.getTags(), identityMetric);
		}

		// The rebuilt event keeps the original type, message and tags, and the enabled check in
		// logEvent still applies.
		logEvent(pythiaLogEvent);
	}

	@Override
	public void setEnvironment(@NonNull Pythia.Environment pythiaEnv) {
		updateCurrentClient(pythiaEnv);
	}

	@Override
	public void setMerchantCode(String merchantCode) {
		Log.v("setMerchantCode() called with: merchantCode = [" + merchantCode + "]");
		mMerchantCode = merchantCode;
		// With no client yet, the code is only stored, and updateCurrentClient puts it into the
		// next provider it builds.
		if (mCurrentPythia != null) {
			// Updates the existing provider in place and then sets it back on the client.
			Pythia.DefaultTagsProvider tagsProvider = mCurrentPythia.getDefaultTagsProvider();
			((MerchantDefaultTagsProvider) tagsProvider).setMerchantCode(merchantCode);
			mCurrentPythia.setDefaultTagsProvider(tagsProvider);
		}
	}

	@Override
	public void setServerEnvironment(@NonNull String serverEnvironment) {
		// Affects metrics created afterwards and the next client built by init or setEnvironment,
		// but not the current default tags provider.
		mServerEnvironment = serverEnvironment;
	}

	/**
	 * *** IMPORTANT ***
	 * Initialize and start the Pythia client to send the logs
	 */
	@Override
	public void start() {
		Log.v("start() called " + this);
		// The flag is set before the call and stays set even when start reports failure.
		mStarted = true;
		// Needs init or setEnvironment to have run first, since mCurrentPythia is null until then.
		boolean success = mCurrentPythia.start();
		if (!success) {
			Log.w("Failed to load native Pythia library");
		}
	}

	/**
	 * Interface used as a runnable for a Pythia Instance
	 */
	public interface PythiaLogger {
		/**
		 * Method which will run the Pythia callback
		 */
		void run(@NonNull Pythia pythia);
	}

	// Helper Classes -> MerchantDefaultTagsProvider

	public static class MerchantDefaultTagsProvider implements Pythia.DefaultTagsProvider {

		private Context mContext;
		private String mApplicationId;
		private int mVersionCode;
		private String mVersionName;
		private String mServerEnvironment;
		private UUID mDeviceUUID;
		private String mMerchantCode;
		/**
		 * Built once per provider from the device build properties; getDefaultTags copies it, so
		 * these entries are never changed.
		 */
		private Map<String, String> mStaticTags = new HashMap<String, String>() {{
			put("platform_name", "android");
			put("system_version", Build.VERSION.RELEASE);
			put("android_manufacturer", Build.MANUFACTURER);
			put("android_model", Build.MODEL);
			put("android_cpu_abi_1", Build.CPU_ABI);
			put("android_cpu_abi_2", Build.CPU_ABI2);
		}};

		public MerchantDefaultTagsProvider(@NonNull Context context,
										   @NonNull String applicationId,
										   @NonNull int versionCode,
										   String versionName,
										   String serverEnvironment,
										   UUID deviceUUID,
										   String merchantCode) {
			mContext = context;
			mApplicationId = applicationId;
			mVersionCode = versionCode;
			mVersionName = versionName;
			mServerEnvironment = serverEnvironment;
			mDeviceUUID = deviceUUID;
			mMerchantCode = merchantCode;
		}

		@Override
		public Map<String, String> getDefaultTags() {
			Log.v("getDefaultTags() called");
			// Looked up on every call, so the operator name reflects the current network; a
			// missing service yields "n/a".
			TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
			String mobileNetworkOperatorName = telephonyManager == null ? "n/a" : telephonyManager.getNetworkOperatorName();

			Map<String, String> currentTags = new HashMap<>(mStaticTags);

			// Joins the id, version code and version name with slashes, e.g. id "com.example.app",
			// code 42 and name "1.2" give "com.example.app/42/1.2".
			currentTags.put("app_version", String.format("%s/%s/%s", mApplicationId, mVersionCode, mVersionName));

			currentTags.put("country_code", Locale.getDefault().getCountry());

			currentTags.put("server_environment", mServerEnvironment);
			// Keeps the first eight characters of the UUID string plus "#", so a UUID starting
			// "123e4567-" gives "123e4567#"; mDeviceUUID must be non-null here.
			currentTags.put("shorted_device_uuid", mDeviceUUID.toString().substring(0, 8) + "#");

			currentTags.put("network_operator_name", mobileNetworkOperatorName);
			// A null merchant code, as before setMerchantCode is called, is reported as "n/a".
			currentTags.put("merchant_code", mMerchantCode != null ? mMerchantCode : "n/a");

			return currentTags;
		}

		public void setMerchantCode(String merchantCode) {
			mMerchantCode = merchantCode;
		}

	}
}
