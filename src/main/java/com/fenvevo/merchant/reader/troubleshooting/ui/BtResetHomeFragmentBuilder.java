/*
 * Creates BtResetHomeFragment instances whose two boolean arguments are stored in a Bundle.
 * injectArguments later copies those values into the fragment's fields and throws
 * IllegalStateException when the bundle or either key is missing.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui;

import android.os.BaseBundle;
import android.os.Bundle;

public final class BtResetHomeFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  /**
   * These key strings must match the ones read in injectArguments exactly, or the
   * required-argument checks there will throw.
   */
  public BtResetHomeFragmentBuilder(boolean hasDoneAllBtResetOptions, boolean wereAllBtResetDone) {
    mArguments.putBoolean("hasDoneAllBtResetOptions", hasDoneAllBtResetOptions);
    mArguments.putBoolean("wereAllBtResetDone", wereAllBtResetDone);
  }

  public BtResetHomeFragment build() {
    BtResetHomeFragment fragment = new BtResetHomeFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  public static BtResetHomeFragment newBtResetHomeFragment(boolean hasDoneAllBtResetOptions,
      boolean wereAllBtResetDone) {
    return new BtResetHomeFragmentBuilder(hasDoneAllBtResetOptions, wereAllBtResetDone).build();
  }

  public static final void injectArguments(BtResetHomeFragment fragment) {
    BaseBundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set");
    }
    if (!args.containsKey("hasDoneAllBtResetOptions")) {
      throw new IllegalStateException("required argument hasDoneAllBtResetOptions is not set");
    }
    // containsKey is checked first because getBoolean returns false for a missing key, which would
    // otherwise hide an argument that was never set.
    fragment.mHasDoneAllBtResetOptions = args.getBoolean("hasDoneAllBtResetOptions");
    if (!args.containsKey("wereAllBtResetDone")) {
      throw new IllegalStateException("required argument wereAllBtResetDone is not set");
    }
    fragment.mWereAllBtResetDone = args.getBoolean("wereAllBtResetDone");
  }
}
