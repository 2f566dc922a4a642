/*
 * Sets the two injected fields of a CheckoutAnimationController, a ReaderPreferencesManager and a
 * CardReaderHelper, through Dagger member injection. The providers are stored at construction and
 * queried only when injectMembers runs. That method fetches the preferences manager first and then
 * the helper, assigning each one through its static helper.
 */
package com.fenvevo.merchant.reader.ui.animations;

import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CheckoutAnimationController_MembersInjector implements MembersInjector<CheckoutAnimationController> {
  // Both providers are final and set once, so one injector can serve any number of controllers.
  private final Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider;

  private final Provider<CardReaderHelper> mCardReaderHelperProvider;

  public CheckoutAnimationController_MembersInjector(
      Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider,
      Provider<CardReaderHelper> mCardReaderHelperProvider) {
    this.mReaderPreferencesManagerProvider = mReaderPreferencesManagerProvider;
    this.mCardReaderHelperProvider = mCardReaderHelperProvider;
  }

  public static MembersInjector<CheckoutAnimationController> create(
      Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider,
      Provider<CardReaderHelper> mCardReaderHelperProvider) {
    return new CheckoutAnimationController_MembersInjector(mReaderPreferencesManagerProvider, mCardReaderHelperProvider);
  }

  @Override
  public void injectMembers(CheckoutAnimationController instance) {
    injectMReaderPreferencesManager(instance, mReaderPreferencesManagerProvider.get());
    injectMCardReaderHelper(instance, mCardReaderHelperProvider.get());
  }

  @InjectedFieldSignature("com.fenvevo.merchant.reader.ui.animations.CheckoutAnimationController.mReaderPreferencesManager")
  public static void injectMReaderPreferencesManager(CheckoutAnimationController instance,
      ReaderPreferencesManager mReaderPreferencesManager) {
    instance.mReaderPreferencesManager = mReaderPreferencesManager;
  }

  @InjectedFieldSignature("com.fenvevo.merchant.reader.ui.animations.CheckoutAnimationController.mCardReaderHelper")
  public static void injectMCardReaderHelper(CheckoutAnimationController instance,
      CardReaderHelper mCardReaderHelper) {
    instance.mCardReaderHelper = mCardReaderHelper;
  }
}
