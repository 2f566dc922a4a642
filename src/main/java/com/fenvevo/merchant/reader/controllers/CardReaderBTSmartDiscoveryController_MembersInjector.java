/*
 * Fills six injectable fields of a CardReaderBTSmartDiscoveryController under Dagger's
 * MembersInjector contract. The constructor or create() keeps one provider per field.
 * injectMembers pulls a value from each and passes it to a public static setter that assigns the
 * field directly, so those fields must be non-private and reachable from this package. The
 * controller receives a ReaderCoreManager along with the same helper, preferences, analytics and
 * affiliate types that ReaderCoreManager itself is given. Whether the two share the same objects
 * depends on how those bindings are scoped.
 */
package com.fenvevo.merchant.reader.controllers;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.helpers.BluetoothHelper;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.AffiliateModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Final with only final provider fields, so one injector may be reused for many controllers.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CardReaderBTSmartDiscoveryController_MembersInjector implements MembersInjector<CardReaderBTSmartDiscoveryController> {
  private final Provider<BluetoothHelper> mBluetoothHelperProvider;

  // Provides the ReaderCoreManager as a whole; this injector does not touch that manager's own
  // fields.
  private final Provider<ReaderCoreManager> mReaderCoreManagerProvider;

  private final Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider;

  // Supplies an Analytics value for the field named mAnalyticsTracker.
  private final Provider<Analytics> mAnalyticsTrackerProvider;

  private final Provider<AffiliateModel> mAffiliateModelProvider;

  private final Provider<CardReaderHelper> mCardReaderHelperProvider;

  // Stores the providers without calling them, so no dependency is built until injection. All six
  // parameter types differ, so a misordered argument is a compile error.
  public CardReaderBTSmartDiscoveryController_MembersInjector(
      Provider<BluetoothHelper> mBluetoothHelperProvider,
      Provider<ReaderCoreManager> mReaderCoreManagerProvider,
      Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider,
      Provider<Analytics> mAnalyticsTrackerProvider,
      Provider<AffiliateModel> mAffiliateModelProvider,
      Provider<CardReaderHelper> mCardReaderHelperProvider) {
    this.mBluetoothHelperProvider = mBluetoothHelperProvider;
    this.mReaderCoreManagerProvider = mReaderCoreManagerProvider;
    this.mReaderPreferencesManagerProvider = mReaderPreferencesManagerProvider;
    this.mAnalyticsTrackerProvider = mAnalyticsTrackerProvider;
    this.mAffiliateModelProvider = mAffiliateModelProvider;
    this.mCardReaderHelperProvider = mCardReaderHelperProvider;
  }

  // Static factory with the constructor's parameter order, returning the MembersInjector
  // interface.
  public static MembersInjector<CardReaderBTSmartDiscoveryController> create(
      Provider<BluetoothHelper> mBluetoothHelperProvider,
      Provider<ReaderCoreManager> mReaderCoreManagerProvider,
      Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider,
      Provider<Analytics> mAnalyticsTrackerProvider,
      Provider<AffiliateModel> mAffiliateModelProvider,
      Provider<CardReaderHelper> mCardReaderHelperProvider) {
    return new CardReaderBTSmartDiscoveryController_MembersInjector(mBluetoothHelperProvider, mReaderCoreManagerProvider, mReaderPreferencesManagerProvider, mAnalyticsTrackerProvider, mAffiliateModelProvider, mCardReaderHelperProvider);
  }

  // Asks each provider once per call, in declaration order, so a second call on the same
  // controller overwrites all six fields. An exception from any get() leaves the earlier fields
  // written and the later ones unchanged.
  @Override
  public void injectMembers(CardReaderBTSmartDiscoveryController instance) {
    injectMBluetoothHelper(instance, mBluetoothHelperProvider.get());
    injectMReaderCoreManager(instance, mReaderCoreManagerProvider.get());
    injectMReaderPreferencesManager(instance, mReaderPreferencesManagerProvider.get());
    injectMAnalyticsTracker(instance, mAnalyticsTrackerProvider.get());
    injectMAffiliateModel(instance, mAffiliateModelProvider.get());
    injectMCardReaderHelper(instance, mCardReaderHelperProvider.get());
  }

  // Each setter is a single assignment with no null check, so a null argument is stored as null;
  // the annotation names the field written.
  @InjectedFieldSignature("com.fenvevo.merchant.reader.controllers.CardReaderBTSmartDiscoveryController.mBluetoothHelper")
  public static void injectMBluetoothHelper(CardReaderBTSmartDiscoveryController instance,
      BluetoothHelper mBluetoothHelper) {
    instance.mBluetoothHelper = mBluetoothHelper;
  }

  // Can be called on its own, for example to give the controller a particular ReaderCoreManager
  // without running the other five providers.
  @InjectedFieldSignature("com.fenvevo.merchant.reader.controllers.CardReaderBTSmartDiscoveryController.mReaderCoreManager")
  public static void injectMReaderCoreManager(CardReaderBTSmartDiscoveryController instance,
      ReaderCoreManager mReaderCoreManager) {
    instance.mReaderCoreManager = mReaderCoreManager;
  }

  @InjectedFieldSignature("com.fenvevo.merchant.reader.controllers.CardReaderBTSmartDiscoveryController.mReaderPreferencesManager")
  public static void injectMReaderPreferencesManager(CardReaderBTSmartDiscoveryController instance,
      ReaderPreferencesManager mReaderPreferencesManager) {
    instance.mReaderPreferencesManager = mReaderPreferencesManager;
  }

  @InjectedFieldSignature("com.fenvevo.merchant.reader.controllers.CardReaderBTSmartDiscoveryController.mAnalyticsTracker")
  public static void injectMAnalyticsTracker(CardReaderBTSmartDiscoveryController instance,
      Analytics mAnalyticsTracker) {
    instance.mAnalyticsTracker = mAnalyticsTracker;
  }

  @InjectedFieldSignature("com.fenvevo.merchant.reader.controllers.CardReaderBTSmartDiscoveryController.mAffiliateModel")
  public static void injectMAffiliateModel(CardReaderBTSmartDiscoveryController instance,
      AffiliateModel mAffiliateModel) {
    instance.mAffiliateModel = mAffiliateModel;
  }

  @InjectedFieldSignature("com.fenvevo.merchant.reader.controllers.CardReaderBTSmartDiscoveryController.mCardReaderHelper")
  public static void injectMCardReaderHelper(CardReaderBTSmartDiscoveryController instance,
      CardReaderHelper mCardReaderHelper) {
    instance.mCardReaderHelper = mCardReaderHelper;
  }
}
