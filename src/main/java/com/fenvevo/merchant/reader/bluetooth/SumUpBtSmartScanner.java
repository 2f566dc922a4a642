/*
 * Combines constructor and field injection. The Bluetooth helper, the service UUID list and the
 * previous address are fixed at construction. The state-change helper, crash tracker and analytics
 * are set afterwards by its member injector.
 */
package com.fenvevo.merchant.reader.bluetooth;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.base.analytics.reporting.CrashTracker;
import com.fenvevo.merchant.reader.helpers.BluetoothHelper;
import com.fenvevo.merchant.reader.helpers.BluetoothStateChangeHelper;
import java.util.List;
import java.util.UUID;
import javax.inject.Inject;

/**
 * Scans for Bluetooth Smart readers offering the given services, preferring the previous address.
 */
public class SumUpBtSmartScanner {
    private final BluetoothHelper mBluetoothHelper;
    private final List<UUID> mServiceUuids;
    private final String mPreviousAddress;

    /**
     * Package-private rather than private, so the member injector in this package can assign it;
     * this field and the two below stay null until injection has run.
     */
    @Inject
    BluetoothStateChangeHelper mBluetoothStateChangeHelper;
    @Inject
    CrashTracker mCrashTracker;
    @Inject
    Analytics mAnalyticsTracker;

    @Inject
    public SumUpBtSmartScanner(BluetoothHelper bluetoothHelper, List<UUID> serviceUuids,
            String previousAddress) {
        mBluetoothHelper = bluetoothHelper;
        mServiceUuids = serviceUuids;
        mPreviousAddress = previousAddress;
    }
}
