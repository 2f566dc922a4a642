/*
 * Fills the three injected fields of an already-built ReaderQualityIndicatorEventHandler: its
 * preferences manager, card reader helper and monitoring logger. injectMembers reads one value
 * from each provider and passes it to the matching static setter.
 * ReaderQualityIndicatorEventHandler_Factory calls the same setters after constructing an
 * instance, so injecting an existing object and building a new one share one path.
 */
package com.fenvevo.merchant.reader.helpers;

import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ReaderQualityIndicatorEventHandler_MembersInjector implements MembersInjector<ReaderQualityIndicatorEventHandler> {
  private final Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider;

  private final Provider<CardReaderHelper> mCardReaderHelperProvider;

  private final Provider<PythiaMonitoringLogger> mPythiaMonitoringLoggerProvider;

  public ReaderQualityIndicatorEventHandler_MembersInjector(
      Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider,
      Provider<CardReaderHelper> mCardReaderHelperProvider,
      Provider<PythiaMonitoringLogger> mPythiaMonitoringLoggerProvider) {
    this.mReaderPreferencesManagerProvider = mReaderPreferencesManagerProvider;
    this.mCardReaderHelperProvider = mCardReaderHelperProvider;
    this.mPythiaMonitoringLoggerProvider = mPythiaMonitoringLoggerProvider;
  }

  /**
   * Does the same as the constructor but returns the MembersInjector interface type.
   */
  public static MembersInjector<ReaderQualityIndicatorEventHandler> create(
      Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider,
      Provider<CardReaderHelper> mCardReaderHelperProvider,
      Provider<PythiaMonitoringLogger> mPythiaMonitoringLoggerProvider) {
    return new ReaderQualityIndicatorEventHandler_MembersInjector(mReaderPreferencesManagerProvider, mCardReaderHelperProvider, mPythiaMonitoringLoggerProvider);
  }

  @Override
  public void injectMembers(ReaderQualityIndicatorEventHandler instance) {
    // Every provider is queried on each call, in the same order the factory uses. Calling
    // injectMembers twice on one instance overwrites all three fields with fresh provider results.
    injectMReaderPreferencesManager(instance, mReaderPreferencesManagerProvider.get());
    injectMCardReaderHelper(instance, mCardReaderHelperProvider.get());
    injectMPythiaMonitoringLogger(instance, mPythiaMonitoringLoggerProvider.get());
  }

  /**
   * These setters are static so the factory can fill an instance it created itself. Each one
   * assigns without a null check, so a null argument is stored as is.
   */
  @InjectedFieldSignature("com.fenvevo.merchant.reader.helpers.ReaderQualityIndicatorEventHandler.mReaderPreferencesManager")
  public static void injectMReaderPreferencesManager(ReaderQualityIndicatorEventHandler instance,
      ReaderPreferencesManager mReaderPreferencesManager) {
    instance.mReaderPreferencesManager = mReaderPreferencesManager;
  }

  @InjectedFieldSignature("com.fenvevo.merchant.reader.helpers.ReaderQualityIndicatorEventHandler.mCardReaderHelper")
  public static void injectMCardReaderHelper(ReaderQualityIndicatorEventHandler instance,
      CardReaderHelper mCardReaderHelper) {
    instance.mCardReaderHelper = mCardReaderHelper;
  }

  @InjectedFieldSignature("com.fenvevo.merchant.reader.helpers.ReaderQualityIndicatorEventHandler.mPythiaMonitoringLogger")
  public static void injectMPythiaMonitoringLogger(ReaderQualityIndicatorEventHandler instance,
      PythiaMonitoringLogger mPythiaMonitoringLogger) {
    // The monitoring logger is the last field written, both here and in the factory's get.
    instance.mPythiaMonitoringLogger = mPythiaMonitoringLogger;
  }
}
