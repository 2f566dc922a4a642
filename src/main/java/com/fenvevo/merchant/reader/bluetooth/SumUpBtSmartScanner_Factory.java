/*
 * Assembles the scanner in two stages. First, constructor injection supplies the Bluetooth helper,
 * the list of service UUIDs and a previous address string. Then the scanner's members injector
 * fills in a state-change helper, a crash tracker and an analytics tracker as fields. get() runs
 * both stages and returns the filled instance, while newInstance covers only the first, so an
 * object built through newInstance alone has none of the three fields set.
 */
package com.fenvevo.merchant.reader.bluetooth;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.base.analytics.reporting.CrashTracker;
import com.fenvevo.merchant.reader.helpers.BluetoothHelper;
import com.fenvevo.merchant.reader.helpers.BluetoothStateChangeHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.List;
import java.util.UUID;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SumUpBtSmartScanner_Factory implements Factory<SumUpBtSmartScanner> {
  private final Provider<BluetoothHelper> bluetoothHelperProvider;

  // Provides the UUID list passed to the scanner's constructor; which UUIDs it holds is decided by
  // the binding behind this provider.
  private final Provider<List<UUID>> serviceUuidsProvider;

  private final Provider<String> previousAddressProvider;

  private final Provider<BluetoothStateChangeHelper> mBluetoothStateChangeHelperProvider;

  private final Provider<CrashTracker> mCrashTrackerProvider;

  private final Provider<Analytics> mAnalyticsTrackerProvider;

  public SumUpBtSmartScanner_Factory(Provider<BluetoothHelper> bluetoothHelperProvider,
      Provider<List<UUID>> serviceUuidsProvider,
      Provider<String> previousAddressProvider,
      Provider<BluetoothStateChangeHelper> mBluetoothStateChangeHelperProvider,
      Provider<CrashTracker> mCrashTrackerProvider,
      Provider<Analytics> mAnalyticsTrackerProvider) {
    this.bluetoothHelperProvider = bluetoothHelperProvider;
    this.serviceUuidsProvider = serviceUuidsProvider;
    this.previousAddressProvider = previousAddressProvider;
    this.mBluetoothStateChangeHelperProvider = mBluetoothStateChangeHelperProvider;
    this.mCrashTrackerProvider = mCrashTrackerProvider;
    this.mAnalyticsTrackerProvider = mAnalyticsTrackerProvider;
  }

  @Override
  public SumUpBtSmartScanner get() {
    // Only the three constructor dependencies are resolved here, so the scanner's constructor runs
    // before any field is assigned and cannot rely on those fields.
    SumUpBtSmartScanner instance = newInstance(bluetoothHelperProvider.get(), serviceUuidsProvider.get(), previousAddressProvider.get());
    // The three fields are injected one after another in this order, and each provider is resolved
    // just before its own field is set.
    SumUpBtSmartScanner_MembersInjector.injectMBluetoothStateChangeHelper(instance, mBluetoothStateChangeHelperProvider.get());
    SumUpBtSmartScanner_MembersInjector.injectMCrashTracker(instance, mCrashTrackerProvider.get());
    SumUpBtSmartScanner_MembersInjector.injectMAnalyticsTracker(instance, mAnalyticsTrackerProvider.get());
    return instance;
  }

  public static SumUpBtSmartScanner_Factory create(
      Provider<BluetoothHelper> bluetoothHelperProvider,
      Provider<List<UUID>> serviceUuidsProvider, Provider<String> previousAddressProvider,
      Provider<BluetoothStateChangeHelper> mBluetoothStateChangeHelperProvider,
      Provider<CrashTracker> mCrashTrackerProvider,
      Provider<Analytics> mAnalyticsTrackerProvider) {
    return new SumUpBtSmartScanner_Factory(bluetoothHelperProvider, serviceUuidsProvider, previousAddressProvider, mBluetoothStateChangeHelperProvider, mCrashTrackerProvider, mAnalyticsTrackerProvider);
  }

  public static SumUpBtSmartScanner newInstance(BluetoothHelper bluetoothHelper,
      List<UUID> serviceUuids, String previousAddress) {
    return new SumUpBtSmartScanner(bluetoothHelper, serviceUuids, previousAddress);
  }
}
