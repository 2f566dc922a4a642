/*
 * Sets the mBluetoothHelper field of an existing CardReaderHelper from a BluetoothHelper provider.
 * injectMembers takes one value from the provider per call and passes it to the static
 * injectMBluetoothHelper. That setter can also be called directly with a value already in hand.
 */
package com.fenvevo.merchant.reader.helpers;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class CardReaderHelper_MembersInjector implements MembersInjector<CardReaderHelper> {
  private final Provider<BluetoothHelper> mBluetoothHelperProvider;

  public CardReaderHelper_MembersInjector(Provider<BluetoothHelper> mBluetoothHelperProvider) {
    this.mBluetoothHelperProvider = mBluetoothHelperProvider;
  }

  public static MembersInjector<CardReaderHelper> create(
      Provider<BluetoothHelper> mBluetoothHelperProvider) {
    return new CardReaderHelper_MembersInjector(mBluetoothHelperProvider);
  }

  @Override
  public void injectMembers(CardReaderHelper instance) {
    // get() runs on every call, so whether CardReaderHelper instances share one BluetoothHelper
    // depends on the provider's scope.
    injectMBluetoothHelper(instance, mBluetoothHelperProvider.get());
  }

  @InjectedFieldSignature("com.fenvevo.merchant.reader.helpers.CardReaderHelper.mBluetoothHelper")
  public static void injectMBluetoothHelper(CardReaderHelper instance,
      BluetoothHelper mBluetoothHelper) {
    // The field is written directly, so it must stay visible to this package. The annotation above
    // names the exact field being set.
    instance.mBluetoothHelper = mBluetoothHelper;
  }
}
