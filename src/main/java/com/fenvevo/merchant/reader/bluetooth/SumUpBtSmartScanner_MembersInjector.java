/*
 * Dagger member injector that fills the three field-injected collaborators of the scanner once the
 * scanner exists. It holds one Provider per field, and injectMembers asks each Provider for a
 * value only at injection time, so a Provider that builds new objects gives each scanner its own.
 * Each static inject method assigns a single field and can also be called directly.
 */
package com.fenvevo.merchant.reader.bluetooth;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.base.analytics.reporting.CrashTracker;
import com.fenvevo.merchant.reader.helpers.BluetoothStateChangeHelper;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

/**
 * Sets the field-injected collaborators of SumUpBtSmartScanner.
 */
public final class SumUpBtSmartScanner_MembersInjector implements MembersInjector<SumUpBtSmartScanner> {
  private final Provider<BluetoothStateChangeHelper> mBluetoothStateChangeHelperProvider;
  private final Provider<CrashTracker> mCrashTrackerProvider;
  private final Provider<Analytics> mAnalyticsTrackerProvider;

  public SumUpBtSmartScanner_MembersInjector(
      Provider<BluetoothStateChangeHelper> mBluetoothStateChangeHelperProvider,
      Provider<CrashTracker> mCrashTrackerProvider, Provider<Analytics> mAnalyticsTrackerProvider) {
    this.mBluetoothStateChangeHelperProvider = mBluetoothStateChangeHelperProvider;
    this.mCrashTrackerProvider = mCrashTrackerProvider;
    this.mAnalyticsTrackerProvider = mAnalyticsTrackerProvider;
  }

  /**
   * Only wraps the three providers; nothing is fetched from them until injectMembers runs.
   */
  public static MembersInjector<SumUpBtSmartScanner> create(
      Provider<BluetoothStateChangeHelper> mBluetoothStateChangeHelperProvider,
      Provider<CrashTracker> mCrashTrackerProvider, Provider<Analytics> mAnalyticsTrackerProvider) {
    return new SumUpBtSmartScanner_MembersInjector(mBluetoothStateChangeHelperProvider, mCrashTrackerProvider, mAnalyticsTrackerProvider);
  }

  @Override
  public void injectMembers(SumUpBtSmartScanner instance) {
    // Fields are set in declaration order; if a Provider throws, the fields already assigned keep
    // their values and the later ones stay null.
    injectMBluetoothStateChangeHelper(instance, mBluetoothStateChangeHelperProvider.get());
    injectMCrashTracker(instance, mCrashTrackerProvider.get());
    injectMAnalyticsTracker(instance, mAnalyticsTrackerProvider.get());
  }

  /**
   * The annotation names the exact field this method writes, so it must match the field's full
   * name in the scanner.
   */
  @InjectedFieldSignature("com.fenvevo.merchant.reader.bluetooth.SumUpBtSmartScanner.mBluetoothStateChangeHelper")
  public static void injectMBluetoothStateChangeHelper(SumUpBtSmartScanner instance,
      BluetoothStateChangeHelper mBluetoothStateChangeHelper) {
    instance.mBluetoothStateChangeHelper = mBluetoothStateChangeHelper;
  }

  @InjectedFieldSignature("com.fenvevo.merchant.reader.bluetooth.SumUpBtSmartScanner.mCrashTracker")
  public static void injectMCrashTracker(SumUpBtSmartScanner instance, CrashTracker mCrashTracker) {
    instance.mCrashTracker = mCrashTracker;
  }

  @InjectedFieldSignature("com.fenvevo.merchant.reader.bluetooth.SumUpBtSmartScanner.mAnalyticsTracker")
  public static void injectMAnalyticsTracker(SumUpBtSmartScanner instance,
      Analytics mAnalyticsTracker) {
    instance.mAnalyticsTracker = mAnalyticsTracker;
  }
}
