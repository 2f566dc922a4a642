/*
 * Fills the single injectable field of a CardReaderPaymentFlowController with a PaymentController,
 * which is taken from the stored provider only when injectMembers runs.
 */
package com.fenvevo.merchant.reader.controllers;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CardReaderPaymentFlowController_MembersInjector implements MembersInjector<CardReaderPaymentFlowController> {
  private final Provider<PaymentController> mPaymentControllerProvider;

  public CardReaderPaymentFlowController_MembersInjector(
      Provider<PaymentController> mPaymentControllerProvider) {
    this.mPaymentControllerProvider = mPaymentControllerProvider;
  }

  public static MembersInjector<CardReaderPaymentFlowController> create(
      Provider<PaymentController> mPaymentControllerProvider) {
    return new CardReaderPaymentFlowController_MembersInjector(mPaymentControllerProvider);
  }

  @Override
  public void injectMembers(CardReaderPaymentFlowController instance) {
    // get() runs on every call, so injecting twice replaces the field with whatever the provider
    // returns the second time.
    injectMPaymentController(instance, mPaymentControllerProvider.get());
  }

  // Plain assignment with no null check. It is public and static so the field can be set directly,
  // and the field must be non-private for this write to compile.
  @InjectedFieldSignature("com.fenvevo.merchant.reader.controllers.CardReaderPaymentFlowController.mPaymentController")
  public static void injectMPaymentController(CardReaderPaymentFlowController instance,
      PaymentController mPaymentController) {
    instance.mPaymentController = mPaymentController;
  }
}
