/*
 * Supplies ReaderQualityIndicatorEventHandler objects that are built with a no-argument
 * constructor and then filled by field injection. get creates the object through newInstance and
 * then sets its preferences manager, card reader helper and monitoring logger. It does this
 * through the static setters of ReaderQualityIndicatorEventHandler_MembersInjector, so both
 * classes must agree on the three fields. This class keeps the same three providers as that
 * injector.
 */
package com.fenvevo.merchant.reader.helpers;

import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ReaderQualityIndicatorEventHandler_Factory implements Factory<ReaderQualityIndicatorEventHandler> {
  private final Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider;

  private final Provider<CardReaderHelper> mCardReaderHelperProvider;

  private final Provider<PythiaMonitoringLogger> mPythiaMonitoringLoggerProvider;

  public ReaderQualityIndicatorEventHandler_Factory(
      Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider,
      Provider<CardReaderHelper> mCardReaderHelperProvider,
      Provider<PythiaMonitoringLogger> mPythiaMonitoringLoggerProvider) {
    this.mReaderPreferencesManagerProvider = mReaderPreferencesManagerProvider;
    this.mCardReaderHelperProvider = mCardReaderHelperProvider;
    this.mPythiaMonitoringLoggerProvider = mPythiaMonitoringLoggerProvider;
  }

  @Override
  public ReaderQualityIndicatorEventHandler get() {
    // The object exists before any field is set, so its constructor cannot use the injected
    // fields, which are still null at that point.
    ReaderQualityIndicatorEventHandler instance = newInstance();
    // Fields are set in order: preferences manager, card reader helper, then monitoring logger. If
    // a provider throws, get exits before returning, so a half-filled instance never reaches the
    // caller.
    ReaderQualityIndicatorEventHandler_MembersInjector.injectMReaderPreferencesManager(instance, mReaderPreferencesManagerProvider.get());
    ReaderQualityIndicatorEventHandler_MembersInjector.injectMCardReaderHelper(instance, mCardReaderHelperProvider.get());
    ReaderQualityIndicatorEventHandler_MembersInjector.injectMPythiaMonitoringLogger(instance, mPythiaMonitoringLoggerProvider.get());
    // A new instance is returned on each call, with values read freshly from each provider.
    return instance;
  }

  public static ReaderQualityIndicatorEventHandler_Factory create(
      Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider,
      Provider<CardReaderHelper> mCardReaderHelperProvider,
      Provider<PythiaMonitoringLogger> mPythiaMonitoringLoggerProvider) {
    return new ReaderQualityIndicatorEventHandler_Factory(mReaderPreferencesManagerProvider, mCardReaderHelperProvider, mPythiaMonitoringLoggerProvider);
  }

  /**
   * Returns an object with all three fields unset. A caller using it alone must inject them before
   * use.
   */
  public static ReaderQualityIndicatorEventHandler newInstance() {
    return new ReaderQualityIndicatorEventHandler();
  }
}
