/*
 * Fills the eleven injectable fields of a CardReaderSetupController after the object already
 * exists, using Dagger's MembersInjector contract. The constructor, or the equivalent static
 * create factory, only stores one javax.inject Provider per field, and nothing is resolved until
 * injectMembers runs. injectMembers then calls each provider's get once and hands the result to
 * the matching static inject method, which writes straight into the controller's field, so those
 * fields cannot be private. The static setters can also be called on their own to set a single
 * field, for instance from a component or a test.
 */
package com.fenvevo.merchant.reader.controllers;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.base.analytics.reporting.CrashTracker;
import com.fenvevo.base.common.location.LocationManager;
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.helpers.BluetoothHelper;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.helpers.ReaderQualityIndicatorEventHandler;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Holds no state besides the providers, so one injector can serve any number of controllers; each
 * call asks the providers again, and whether that yields shared or fresh objects depends on how
 * each Provider is scoped.
 */
@DaggerGenerated
public final class CardReaderSetupController_MembersInjector implements MembersInjector<CardReaderSetupController> {
  /**
   * Providers are kept unresolved so dependencies are fetched at injection time rather than when
   * this injector is built; each one feeds exactly one controller field, named like the provider
   * without its Provider suffix.
   */
  private final Provider<BluetoothHelper> mBluetoothHelperProvider;

  private final Provider<ReaderCoreManager> mReaderCoreManagerProvider;

  private final Provider<ReaderConfigurationModel> mReaderConfigurationModelProvider;

  private final Provider<CardReaderHelper> mCardReaderHelperProvider;

  private final Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider;

  private final Provider<ReaderQualityIndicatorEventHandler> mQualityEventHandlerProvider;

  private final Provider<LocationManager> mLocationManagerProvider;

  private final Provider<AirUsbDiscoveryController> mAirUsbDiscoveryControllerProvider;

  private final Provider<Analytics> mAnalyticsTrackerProvider;

  private final Provider<CrashTracker> mCrashTrackerProvider;

  private final Provider<CardReaderBTSmartDiscoveryController> mCardReaderBTSmartDiscoveryControllerProvider;

  /**
   * Stores the providers as given, without null checks; a null provider only fails later, with a
   * NullPointerException when injectMembers calls get on it.
   */
  public CardReaderSetupController_MembersInjector(Provider<BluetoothHelper> mBluetoothHelperProvider, Provider<ReaderCoreManager> mReaderCoreManagerProvider, Provider<ReaderConfigurationModel> mReaderConfigurationModelProvider, Provider<CardReaderHelper> mCardReaderHelperProvider, Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider, Provider<ReaderQualityIndicatorEventHandler> mQualityEventHandlerProvider, Provider<LocationManager> mLocationManagerProvider, Provider<AirUsbDiscoveryController> mAirUsbDiscoveryControllerProvider, Provider<Analytics> mAnalyticsTrackerProvider, Provider<CrashTracker> mCrashTrackerProvider, Provider<CardReaderBTSmartDiscoveryController> mCardReaderBTSmartDiscoveryControllerProvider) {
    this.mBluetoothHelperProvider = mBluetoothHelperProvider;
    this.mReaderCoreManagerProvider = mReaderCoreManagerProvider;
    this.mReaderConfigurationModelProvider = mReaderConfigurationModelProvider;
    this.mCardReaderHelperProvider = mCardReaderHelperProvider;
    this.mReaderPreferencesManagerProvider = mReaderPreferencesManagerProvider;
    this.mQualityEventHandlerProvider = mQualityEventHandlerProvider;
    this.mLocationManagerProvider = mLocationManagerProvider;
    this.mAirUsbDiscoveryControllerProvider = mAirUsbDiscoveryControllerProvider;
    this.mAnalyticsTrackerProvider = mAnalyticsTrackerProvider;
    this.mCrashTrackerProvider = mCrashTrackerProvider;
    this.mCardReaderBTSmartDiscoveryControllerProvider = mCardReaderBTSmartDiscoveryControllerProvider;
  }

  /**
   * Static factory that does the same as the constructor, but returns the MembersInjector
   * interface so callers depend only on that contract.
   */
  public static MembersInjector<CardReaderSetupController> create(
      Provider<BluetoothHelper> mBluetoothHelperProvider,
      Provider<ReaderCoreManager> mReaderCoreManagerProvider,
      Provider<ReaderConfigurationModel> mReaderConfigurationModelProvider,
      Provider<CardReaderHelper> mCardReaderHelperProvider,
      Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider,
      Provider<ReaderQualityIndicatorEventHandler> mQualityEventHandlerProvider, Provider<LocationManager> mLocationManagerProvider,
      Provider<AirUsbDiscoveryController> mAirUsbDiscoveryControllerProvider, Provider<Analytics> mAnalyticsTrackerProvider,
      Provider<CrashTracker> mCrashTrackerProvider,
      Provider<CardReaderBTSmartDiscoveryController> mCardReaderBTSmartDiscoveryControllerProvider) {
    return new CardReaderSetupController_MembersInjector(mBluetoothHelperProvider, mReaderCoreManagerProvider, mReaderConfigurationModelProvider, mCardReaderHelperProvider, mReaderPreferencesManagerProvider, mQualityEventHandlerProvider, mLocationManagerProvider, mAirUsbDiscoveryControllerProvider, mAnalyticsTrackerProvider, mCrashTrackerProvider, mCardReaderBTSmartDiscoveryControllerProvider);
  }

  /**
   * Performs no null check on instance and keeps no record of earlier calls, so injecting the same
   * controller twice simply overwrites every field with fresh provider results.
   */
  @Override
  public void injectMembers(CardReaderSetupController instance) {
    // Each line evaluates provider.get() before the setter runs, so with a null instance the first
    // provider is still called and the NullPointerException comes from the first field write.
    // Calls run top to bottom; if a provider throws midway, fields set above stay set and the rest
    // keep their previous values, leaving the controller partly injected.
    injectMBluetoothHelper(instance, mBluetoothHelperProvider.get());
    injectMReaderCoreManager(instance, mReaderCoreManagerProvider.get());
    injectMReaderConfigurationModel(instance, mReaderConfigurationModelProvider.get());
    injectMCardReaderHelper(instance, mCardReaderHelperProvider.get());
    injectMReaderPreferencesManager(instance, mReaderPreferencesManagerProvider.get());
    injectMQualityEventHandler(instance, mQualityEventHandlerProvider.get());
    injectMLocationManager(instance, mLocationManagerProvider.get());
    injectMAirUsbDiscoveryController(instance, mAirUsbDiscoveryControllerProvider.get());
    injectMAnalyticsTracker(instance, mAnalyticsTrackerProvider.get());
    injectMCrashTracker(instance, mCrashTrackerProvider.get());
    // The order here differs from the alphabetical order of the static setters below; since each
    // field write is independent, it only matters if one provider's get has side effects that
    // another relies on.
    injectMCardReaderBTSmartDiscoveryController(instance, mCardReaderBTSmartDiscoveryControllerProvider.get());
  }

  /**
   * Each setter is public and static so other code can assign one field without building the whole
   * injector; the annotation records, by fully qualified name, which controller field the method
   * writes.
   */
  @InjectedFieldSignature("com.fenvevo.merchant.reader.controllers.CardReaderSetupController.mAirUsbDiscoveryController")
  public static void injectMAirUsbDiscoveryController(CardReaderSetupController instance,
      AirUsbDiscoveryController mAirUsbDiscoveryController) {
    // Plain assignment with no null check, so passing null clears the field.
    instance.mAirUsbDiscoveryController = mAirUsbDiscoveryController;
  }

  @InjectedFieldSignature("com.fenvevo.merchant.reader.controllers.CardReaderSetupController.mAnalyticsTracker")
  public static void injectMAnalyticsTracker(CardReaderSetupController instance,
      Analytics mAnalyticsTracker) {
    instance.mAnalyticsTracker = mAnalyticsTracker;
  }

  @InjectedFieldSignature("com.fenvevo.merchant.reader.controllers.CardReaderSetupController.mBluetoothHelper")
  public static void injectMBluetoothHelper(CardReaderSetupController instance,
      BluetoothHelper mBluetoothHelper) {
    instance.mBluetoothHelper = mBluetoothHelper;
  }

  @InjectedFieldSignature("com.fenvevo.merchant.reader.controllers.CardReaderSetupController.mCardReaderBTSmartDiscoveryController")
  public static void injectMCardReaderBTSmartDiscoveryController(
      CardReaderSetupController instance,
      CardReaderBTSmartDiscoveryController mCardReaderBTSmartDiscoveryController) {
    instance.mCardReaderBTSmartDiscoveryController = mCardReaderBTSmartDiscoveryController;
  }

  @InjectedFieldSignature("com.fenvevo.merchant.reader.controllers.CardReaderSetupController.mCardReaderHelper")
  public static void injectMCardReaderHelper(CardReaderSetupController instance,
      CardReaderHelper mCardReaderHelper) {
    instance.mCardReaderHelper = mCardReaderHelper;
  }

  @InjectedFieldSignature("com.fenvevo.merchant.reader.controllers.CardReaderSetupController.mCrashTracker")
  public static void injectMCrashTracker(CardReaderSetupController instance,
      CrashTracker mCrashTracker) {
    instance.mCrashTracker = mCrashTracker;
  }

  @InjectedFieldSignature("com.fenvevo.merchant.reader.controllers.CardReaderSetupController.mLocationManager")
  public static void injectMLocationManager(CardReaderSetupController instance,
      LocationManager mLocationManager) {
    instance.mLocationManager = mLocationManager;
  }

  @InjectedFieldSignature("com.fenvevo.merchant.reader.controllers.CardReaderSetupController.mQualityEventHandler")
  public static void injectMQualityEventHandler(CardReaderSetupController instance,
      ReaderQualityIndicatorEventHandler mQualityEventHandler) {
    instance.mQualityEventHandler = mQualityEventHandler;
  }

  @InjectedFieldSignature("com.fenvevo.merchant.reader.controllers.CardReaderSetupController.mReaderConfigurationModel")
  public static void injectMReaderConfigurationModel(CardReaderSetupController instance,
      ReaderConfigurationModel mReaderConfigurationModel) {
    instance.mReaderConfigurationModel = mReaderConfigurationModel;
  }

  @InjectedFieldSignature("com.fenvevo.merchant.reader.controllers.CardReaderSetupController.mReaderCoreManager")
  public static void injectMReaderCoreManager(CardReaderSetupController instance,
      ReaderCoreManager mReaderCoreManager) {
    instance.mReaderCoreManager = mReaderCoreManager;
  }

  @InjectedFieldSignature("com.fenvevo.merchant.reader.controllers.CardReaderSetupController.mReaderPreferencesManager")
  public static void injectMReaderPreferencesManager(CardReaderSetupController instance,
      ReaderPreferencesManager mReaderPreferencesManager) {
    instance.mReaderPreferencesManager = mReaderPreferencesManager;
  }
}
