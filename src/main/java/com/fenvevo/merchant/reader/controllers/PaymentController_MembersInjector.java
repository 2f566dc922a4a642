/*
 * Injects the two fields a PaymentController needs, its configuration model and card reader
 * helper, by holding a Provider for each and resolving both in injectMembers. Each resolved value
 * is written by a public static setter directly into the controller's non-private field, first the
 * configuration model, then the helper.
 */
package com.fenvevo.merchant.reader.controllers;

import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class PaymentController_MembersInjector implements MembersInjector<PaymentController> {
  private final Provider<ReaderConfigurationModel> mReaderConfigurationModelProvider;

  private final Provider<CardReaderHelper> mCardReaderHelperProvider;

  public PaymentController_MembersInjector(
      Provider<ReaderConfigurationModel> mReaderConfigurationModelProvider,
      Provider<CardReaderHelper> mCardReaderHelperProvider) {
    this.mReaderConfigurationModelProvider = mReaderConfigurationModelProvider;
    this.mCardReaderHelperProvider = mCardReaderHelperProvider;
  }

  public static MembersInjector<PaymentController> create(
      Provider<ReaderConfigurationModel> mReaderConfigurationModelProvider,
      Provider<CardReaderHelper> mCardReaderHelperProvider) {
    return new PaymentController_MembersInjector(mReaderConfigurationModelProvider, mCardReaderHelperProvider);
  }

  /**
   * Resolves the providers anew on each call, so repeated injection overwrites both fields; a
   * throwing configuration-model provider leaves the helper field untouched.
   */
  @Override
  public void injectMembers(PaymentController instance) {
    injectMReaderConfigurationModel(instance, mReaderConfigurationModelProvider.get());
    injectMCardReaderHelper(instance, mCardReaderHelperProvider.get());
  }

  @InjectedFieldSignature("com.fenvevo.merchant.reader.controllers.PaymentController.mCardReaderHelper")
  public static void injectMCardReaderHelper(PaymentController instance,
      CardReaderHelper mCardReaderHelper) {
    instance.mCardReaderHelper = mCardReaderHelper;
  }

  /**
   * Plain assignment without a null check; the annotation names the controller field it writes.
   */
  @InjectedFieldSignature("com.fenvevo.merchant.reader.controllers.PaymentController.mReaderConfigurationModel")
  public static void injectMReaderConfigurationModel(PaymentController instance,
      ReaderConfigurationModel mReaderConfigurationModel) {
    instance.mReaderConfigurationModel = mReaderConfigurationModel;
  }
}
