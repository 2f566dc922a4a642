/*
 * Fills the injectable fields of a ReaderCoreManager under Dagger's MembersInjector contract. The
 * constructor or create() only stores eleven providers, and none of them is asked for a value
 * until injectMembers runs. injectMembers then pulls one value from each provider and hands it to
 * a matching static setter, which writes the field directly. The static setters are public, so a
 * component or a test can set one field alone with a chosen value. Because the writes are plain
 * field assignments from this package, the target fields in ReaderCoreManager must not be private.
 */
package com.fenvevo.merchant.reader.cardreader;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger;
import com.fenvevo.base.analytics.reporting.CrashTracker;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.permission.PermissionUtils;
import com.fenvevo.merchant.reader.helpers.BluetoothHelper;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Final and holding nothing but final providers, so one injector can serve any number of
 * ReaderCoreManager instances; each injectMembers call writes only into the instance it is given.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReaderCoreManager_MembersInjector implements MembersInjector<ReaderCoreManager> {
  private final Provider<ReaderConfigurationModel> mReaderConfigurationModelProvider;

  private final Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider;

  private final Provider<BluetoothHelper> mBluetoothHelperProvider;

  // Supplies an Analytics value that ends up in the field named mAnalyticsTracker, so the
  // provider's name follows the target field rather than the type.
  private final Provider<Analytics> mAnalyticsTrackerProvider;

  private final Provider<PythiaMonitoringLogger> mPythiaMonitoringLoggerProvider;

  private final Provider<CardReaderHelper> mCardReaderHelperProvider;

  private final Provider<AffiliateModel> mAffiliateModelProvider;

  private final Provider<CrashTracker> mCrashTrackerProvider;

  private final Provider<PermissionUtils> mPermissionUtilsProvider;

  private final Provider<RemoteConfig> mRemoteConfigProvider;

  // Holds a Provider of ConfigProvider; the target field in ReaderCoreManager has the same name,
  // mConfigProvider, but holds the ConfigProvider itself, so do not confuse the two when reading
  // injectMembers.
  private final Provider<ConfigProvider> mConfigProvider;

  // Only keeps references; no get() call happens here, so building the injector creates none of
  // the dependencies. Each parameter has a distinct Provider type, so a misordered argument fails
  // to compile rather than wiring the wrong object.
  public ReaderCoreManager_MembersInjector(
      Provider<ReaderConfigurationModel> mReaderConfigurationModelProvider,
      Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider,
      Provider<BluetoothHelper> mBluetoothHelperProvider,
      Provider<Analytics> mAnalyticsTrackerProvider,
      Provider<PythiaMonitoringLogger> mPythiaMonitoringLoggerProvider,
      Provider<CardReaderHelper> mCardReaderHelperProvider,
      Provider<AffiliateModel> mAffiliateModelProvider,
      Provider<CrashTracker> mCrashTrackerProvider,
      Provider<PermissionUtils> mPermissionUtilsProvider,
      Provider<RemoteConfig> mRemoteConfigProvider,
      Provider<ConfigProvider> mConfigProvider) {
    this.mReaderConfigurationModelProvider = mReaderConfigurationModelProvider;
    this.mReaderPreferencesManagerProvider = mReaderPreferencesManagerProvider;
    this.mBluetoothHelperProvider = mBluetoothHelperProvider;
    this.mAnalyticsTrackerProvider = mAnalyticsTrackerProvider;
    this.mPythiaMonitoringLoggerProvider = mPythiaMonitoringLoggerProvider;
    this.mCardReaderHelperProvider = mCardReaderHelperProvider;
    this.mAffiliateModelProvider = mAffiliateModelProvider;
    this.mCrashTrackerProvider = mCrashTrackerProvider;
    this.mPermissionUtilsProvider = mPermissionUtilsProvider;
    this.mRemoteConfigProvider = mRemoteConfigProvider;
    this.mConfigProvider = mConfigProvider;
  }

  // Static alternative to the constructor with the same parameter order; it returns the interface
  // type, so callers depend only on MembersInjector.
  public static MembersInjector<ReaderCoreManager> create(
      Provider<ReaderConfigurationModel> mReaderConfigurationModelProvider,
      Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider,
      Provider<BluetoothHelper> mBluetoothHelperProvider,
      Provider<Analytics> mAnalyticsTrackerProvider,
      Provider<PythiaMonitoringLogger> mPythiaMonitoringLoggerProvider,
      Provider<CardReaderHelper> mCardReaderHelperProvider,
      Provider<AffiliateModel> mAffiliateModelProvider,
      Provider<CrashTracker> mCrashTrackerProvider,
      Provider<PermissionUtils> mPermissionUtilsProvider,
      Provider<RemoteConfig> mRemoteConfigProvider,
      Provider<ConfigProvider> mConfigProvider) {
    return new ReaderCoreManager_MembersInjector(mReaderConfigurationModelProvider, mReaderPreferencesManagerProvider, mBluetoothHelperProvider, mAnalyticsTrackerProvider, mPythiaMonitoringLoggerProvider, mCardReaderHelperProvider, mAffiliateModelProvider, mCrashTrackerProvider, mPermissionUtilsProvider, mRemoteConfigProvider, mConfigProvider);
  }

  // Calls get() on every provider exactly once per call, in field declaration order, so injecting
  // the same instance twice replaces all eleven fields with whatever the providers return the
  // second time. Whether that is a new object or the same one depends on how each binding is
  // scoped. If any get() throws, the fields set before it keep their new values and the rest keep
  // their old ones.
  @Override
  public void injectMembers(ReaderCoreManager instance) {
    injectMReaderConfigurationModel(instance, mReaderConfigurationModelProvider.get());
    injectMReaderPreferencesManager(instance, mReaderPreferencesManagerProvider.get());
    injectMBluetoothHelper(instance, mBluetoothHelperProvider.get());
    injectMAnalyticsTracker(instance, mAnalyticsTrackerProvider.get());
    injectMPythiaMonitoringLogger(instance, mPythiaMonitoringLoggerProvider.get());
    injectMCardReaderHelper(instance, mCardReaderHelperProvider.get());
    injectMAffiliateModel(instance, mAffiliateModelProvider.get());
    injectMCrashTracker(instance, mCrashTrackerProvider.get());
    injectMPermissionUtils(instance, mPermissionUtilsProvider.get());
    injectMRemoteConfig(instance, mRemoteConfigProvider.get());
    injectMConfigProvider(instance, mConfigProvider.get());
  }

  // Each setter below only assigns its argument, with no null check, so passing null stores null.
  // The annotation records the fully qualified field that the setter writes.
  @InjectedFieldSignature("com.fenvevo.merchant.reader.cardreader.ReaderCoreManager.mReaderConfigurationModel")
  public static void injectMReaderConfigurationModel(ReaderCoreManager instance,
      ReaderConfigurationModel mReaderConfigurationModel) {
    instance.mReaderConfigurationModel = mReaderConfigurationModel;
  }

  @InjectedFieldSignature("com.fenvevo.merchant.reader.cardreader.ReaderCoreManager.mReaderPreferencesManager")
  public static void injectMReaderPreferencesManager(ReaderCoreManager instance,
      ReaderPreferencesManager mReaderPreferencesManager) {
    instance.mReaderPreferencesManager = mReaderPreferencesManager;
  }

  @InjectedFieldSignature("com.fenvevo.merchant.reader.cardreader.ReaderCoreManager.mBluetoothHelper")
  public static void injectMBluetoothHelper(ReaderCoreManager instance,
      BluetoothHelper mBluetoothHelper) {
    instance.mBluetoothHelper = mBluetoothHelper;
  }

  // The parameter is typed Analytics while the field is named mAnalyticsTracker, so the field must
  // accept an Analytics value.
  @InjectedFieldSignature("com.fenvevo.merchant.reader.cardreader.ReaderCoreManager.mAnalyticsTracker")
  public static void injectMAnalyticsTracker(ReaderCoreManager instance,
      Analytics mAnalyticsTracker) {
    instance.mAnalyticsTracker = mAnalyticsTracker;
  }

  @InjectedFieldSignature("com.fenvevo.merchant.reader.cardreader.ReaderCoreManager.mPythiaMonitoringLogger")
  public static void injectMPythiaMonitoringLogger(ReaderCoreManager instance,
      PythiaMonitoringLogger mPythiaMonitoringLogger) {
    instance.mPythiaMonitoringLogger = mPythiaMonitoringLogger;
  }

  @InjectedFieldSignature("com.fenvevo.merchant.reader.cardreader.ReaderCoreManager.mCardReaderHelper")
  public static void injectMCardReaderHelper(ReaderCoreManager instance,
      CardReaderHelper mCardReaderHelper) {
    instance.mCardReaderHelper = mCardReaderHelper;
  }

  @InjectedFieldSignature("com.fenvevo.merchant.reader.cardreader.ReaderCoreManager.mAffiliateModel")
  public static void injectMAffiliateModel(ReaderCoreManager instance,
      AffiliateModel mAffiliateModel) {
    instance.mAffiliateModel = mAffiliateModel;
  }

  // The setters can be called in any order or individually; none of them depends on another field
  // having been set first.
  @InjectedFieldSignature("com.fenvevo.merchant.reader.cardreader.ReaderCoreManager.mCrashTracker")
  public static void injectMCrashTracker(ReaderCoreManager instance, CrashTracker mCrashTracker) {
    instance.mCrashTracker = mCrashTracker;
  }

  @InjectedFieldSignature("com.fenvevo.merchant.reader.cardreader.ReaderCoreManager.mPermissionUtils")
  public static void injectMPermissionUtils(ReaderCoreManager instance,
      PermissionUtils mPermissionUtils) {
    instance.mPermissionUtils = mPermissionUtils;
  }

  @InjectedFieldSignature("com.fenvevo.merchant.reader.cardreader.ReaderCoreManager.mRemoteConfig")
  public static void injectMRemoteConfig(ReaderCoreManager instance, RemoteConfig mRemoteConfig) {
    instance.mRemoteConfig = mRemoteConfig;
  }

  @InjectedFieldSignature("com.fenvevo.merchant.reader.cardreader.ReaderCoreManager.mConfigProvider")
  public static void injectMConfigProvider(ReaderCoreManager instance,
      ConfigProvider mConfigProvider) {
    instance.mConfigProvider = mConfigProvider;
  }
}
