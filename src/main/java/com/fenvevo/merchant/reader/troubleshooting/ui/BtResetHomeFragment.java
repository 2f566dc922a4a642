/*
 * Restores its two flags from the fragment arguments when it is created.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Start page of the Bluetooth reset steps; its arguments come from BtResetHomeFragmentBuilder.
 */
public class BtResetHomeFragment extends Fragment {
    boolean mHasDoneAllBtResetOptions;
    boolean mWereAllBtResetDone;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the two boolean fields are filled before any later
        // lifecycle step reads them.
        BtResetHomeFragmentBuilder.injectArguments(this);
    }
}
