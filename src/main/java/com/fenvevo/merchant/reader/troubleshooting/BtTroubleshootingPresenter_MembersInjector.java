/*
 * Fills six fields of a BtTroubleshootingPresenter through Dagger member injection. The
 * constructor, or create, which only forwards to it, stores one Provider per dependency.
 * injectMembers then calls get on each provider in a fixed order and passes the result to a static
 * helper that assigns the matching presenter field. The static helpers can also be called on their
 * own to set a single field without any provider. No value is checked for null, so a provider that
 * returns null leaves that field null.
 */
package com.fenvevo.merchant.reader.troubleshooting;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.base.analytics.reporting.CrashTracker;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import com.fenvevo.merchant.reader.troubleshooting.model.BtTroubleshootingModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BtTroubleshootingPresenter_MembersInjector implements MembersInjector<BtTroubleshootingPresenter> {
  // Providers are kept instead of their values, so each injectMembers call fetches objects at
  // injection time. Whether a new or a shared object comes back depends on each provider.
  private final Provider<ReaderConfigurationModel> mReaderConfigurationModelProvider;

  private final Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider;

  private final Provider<CardReaderHelper> mCardReaderHelperProvider;

  private final Provider<Analytics> mAnalyticsTrackerProvider;

  private final Provider<CrashTracker> mCrashTrackerProvider;

  private final Provider<BtTroubleshootingModel> mBtTroubleshootingModelProvider;

  // Only stores the providers without calling them, so no dependency is created until
  // injectMembers runs.
  public BtTroubleshootingPresenter_MembersInjector(
      Provider<ReaderConfigurationModel> mReaderConfigurationModelProvider,
      Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider,
      Provider<CardReaderHelper> mCardReaderHelperProvider,
      Provider<Analytics> mAnalyticsTrackerProvider,
      Provider<CrashTracker> mCrashTrackerProvider,
      Provider<BtTroubleshootingModel> mBtTroubleshootingModelProvider) {
    this.mReaderConfigurationModelProvider = mReaderConfigurationModelProvider;
    this.mReaderPreferencesManagerProvider = mReaderPreferencesManagerProvider;
    this.mCardReaderHelperProvider = mCardReaderHelperProvider;
    this.mAnalyticsTrackerProvider = mAnalyticsTrackerProvider;
    this.mCrashTrackerProvider = mCrashTrackerProvider;
    this.mBtTroubleshootingModelProvider = mBtTroubleshootingModelProvider;
  }

  // Does the same as the constructor but returns the MembersInjector interface type rather than
  // this class.
  public static MembersInjector<BtTroubleshootingPresenter> create(
      Provider<ReaderConfigurationModel> mReaderConfigurationModelProvider,
      Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider,
      Provider<CardReaderHelper> mCardReaderHelperProvider,
      Provider<Analytics> mAnalyticsTrackerProvider,
      Provider<CrashTracker> mCrashTrackerProvider,
      Provider<BtTroubleshootingModel> mBtTroubleshootingModelProvider) {
    return new BtTroubleshootingPresenter_MembersInjector(mReaderConfigurationModelProvider, mReaderPreferencesManagerProvider, mCardReaderHelperProvider, mAnalyticsTrackerProvider, mCrashTrackerProvider, mBtTroubleshootingModelProvider);
  }

  @Override
  public void injectMembers(BtTroubleshootingPresenter instance) {
    injectMReaderConfigurationModel(instance, mReaderConfigurationModelProvider.get());
    injectMReaderPreferencesManager(instance, mReaderPreferencesManagerProvider.get());
    injectMCardReaderHelper(instance, mCardReaderHelperProvider.get());
    injectMAnalyticsTracker(instance, mAnalyticsTrackerProvider.get());
    injectMCrashTracker(instance, mCrashTrackerProvider.get());
    injectMBtTroubleshootingModel(instance, mBtTroubleshootingModelProvider.get());
  }

  // The annotation names the fully qualified field each helper writes. The helper assigns the
  // field directly, so that field must be accessible from this package.
  @InjectedFieldSignature("com.fenvevo.merchant.reader.troubleshooting.BtTroubleshootingPresenter.mReaderConfigurationModel")
  public static void injectMReaderConfigurationModel(BtTroubleshootingPresenter instance,
      ReaderConfigurationModel mReaderConfigurationModel) {
    instance.mReaderConfigurationModel = mReaderConfigurationModel;
  }

  @InjectedFieldSignature("com.fenvevo.merchant.reader.troubleshooting.BtTroubleshootingPresenter.mReaderPreferencesManager")
  public static void injectMReaderPreferencesManager(BtTroubleshootingPresenter instance,
      ReaderPreferencesManager mReaderPreferencesManager) {
    instance.mReaderPreferencesManager = mReaderPreferencesManager;
  }

  @InjectedFieldSignature("com.fenvevo.merchant.reader.troubleshooting.BtTroubleshootingPresenter.mCardReaderHelper")
  public static void injectMCardReaderHelper(BtTroubleshootingPresenter instance,
      CardReaderHelper mCardReaderHelper) {
    instance.mCardReaderHelper = mCardReaderHelper;
  }

  @InjectedFieldSignature("com.fenvevo.merchant.reader.troubleshooting.BtTroubleshootingPresenter.mAnalyticsTracker")
  public static void injectMAnalyticsTracker(BtTroubleshootingPresenter instance,
      Analytics mAnalyticsTracker) {
    instance.mAnalyticsTracker = mAnalyticsTracker;
  }

  @InjectedFieldSignature("com.fenvevo.merchant.reader.troubleshooting.BtTroubleshootingPresenter.mCrashTracker")
  public static void injectMCrashTracker(BtTroubleshootingPresenter instance,
      CrashTracker mCrashTracker) {
    instance.mCrashTracker = mCrashTracker;
  }

  // This is the last assignment in injectMembers, so the other five fields are already set when it
  // runs.
  @InjectedFieldSignature("com.fenvevo.merchant.reader.troubleshooting.BtTroubleshootingPresenter.mBtTroubleshootingModel")
  public static void injectMBtTroubleshootingModel(BtTroubleshootingPresenter instance,
      BtTroubleshootingModel mBtTroubleshootingModel) {
    instance.mBtTroubleshootingModel = mBtTroubleshootingModel;
  }
}
