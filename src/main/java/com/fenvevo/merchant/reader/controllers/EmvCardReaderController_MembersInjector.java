/*
 * Fills five injectable fields of an EmvCardReaderController through Dagger's MembersInjector
 * contract. Providers are captured at construction, or via create, and each is asked for its value
 * once per injectMembers call, in the order payment controller, configuration model, preferences
 * manager, quality handler, card reader helper. Every value goes through a public static setter
 * that writes directly into the controller's non-private field, and these setters can also be
 * called alone.
 */
package com.fenvevo.merchant.reader.controllers;

import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.helpers.ReaderQualityIndicatorEventHandler;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class EmvCardReaderController_MembersInjector implements MembersInjector<EmvCardReaderController> {
  private final Provider<PaymentController> mPaymentControllerProvider;

  private final Provider<ReaderConfigurationModel> mReaderConfigurationModelProvider;

  private final Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider;

  private final Provider<ReaderQualityIndicatorEventHandler> mReaderQualityIndicatorEventHandlerProvider;

  private final Provider<CardReaderHelper> mCardReaderHelperProvider;

  /**
   * Keeps the five providers without resolving or null-checking them; a null provider only shows
   * up as an exception once injectMembers calls get on it.
   */
  public EmvCardReaderController_MembersInjector(
      Provider<PaymentController> mPaymentControllerProvider,
      Provider<ReaderConfigurationModel> mReaderConfigurationModelProvider,
      Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider,
      Provider<ReaderQualityIndicatorEventHandler> mReaderQualityIndicatorEventHandlerProvider,
      Provider<CardReaderHelper> mCardReaderHelperProvider) {
    this.mPaymentControllerProvider = mPaymentControllerProvider;
    this.mReaderConfigurationModelProvider = mReaderConfigurationModelProvider;
    this.mReaderPreferencesManagerProvider = mReaderPreferencesManagerProvider;
    this.mReaderQualityIndicatorEventHandlerProvider = mReaderQualityIndicatorEventHandlerProvider;
    this.mCardReaderHelperProvider = mCardReaderHelperProvider;
  }

  /**
   * Same result as calling the constructor, but typed as the MembersInjector interface.
   */
  public static MembersInjector<EmvCardReaderController> create(
      Provider<PaymentController> mPaymentControllerProvider,
      Provider<ReaderConfigurationModel> mReaderConfigurationModelProvider,
      Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider,
      Provider<ReaderQualityIndicatorEventHandler> mReaderQualityIndicatorEventHandlerProvider,
      Provider<CardReaderHelper> mCardReaderHelperProvider) {
    return new EmvCardReaderController_MembersInjector(mPaymentControllerProvider, mReaderConfigurationModelProvider, mReaderPreferencesManagerProvider, mReaderQualityIndicatorEventHandlerProvider, mCardReaderHelperProvider);
  }

  /**
   * Calling this twice on one controller reassigns all five fields; if any get throws, fields
   * earlier in the sequence remain set and later ones keep their prior values. A null instance
   * fails at the first setter, after the payment controller provider has already been called.
   */
  @Override
  public void injectMembers(EmvCardReaderController instance) {
    injectMPaymentController(instance, mPaymentControllerProvider.get());
    injectMReaderConfigurationModel(instance, mReaderConfigurationModelProvider.get());
    injectMReaderPreferencesManager(instance, mReaderPreferencesManagerProvider.get());
    injectMReaderQualityIndicatorEventHandler(instance, mReaderQualityIndicatorEventHandlerProvider.get());
    injectMCardReaderHelper(instance, mCardReaderHelperProvider.get());
  }

  @InjectedFieldSignature("com.fenvevo.merchant.reader.controllers.EmvCardReaderController.mCardReaderHelper")
  public static void injectMCardReaderHelper(EmvCardReaderController instance,
      CardReaderHelper mCardReaderHelper) {
    instance.mCardReaderHelper = mCardReaderHelper;
  }

  /**
   * Writes the first field injectMembers sets, though it sits among the setters in alphabetical
   * order; the annotation records the exact controller field it targets.
   */
  @InjectedFieldSignature("com.fenvevo.merchant.reader.controllers.EmvCardReaderController.mPaymentController")
  public static void injectMPaymentController(EmvCardReaderController instance,
      PaymentController mPaymentController) {
    instance.mPaymentController = mPaymentController;
  }

  @InjectedFieldSignature("com.fenvevo.merchant.reader.controllers.EmvCardReaderController.mReaderConfigurationModel")
  public static void injectMReaderConfigurationModel(EmvCardReaderController instance,
      ReaderConfigurationModel mReaderConfigurationModel) {
    instance.mReaderConfigurationModel = mReaderConfigurationModel;
  }

  @InjectedFieldSignature("com.fenvevo.merchant.reader.controllers.EmvCardReaderController.mReaderPreferencesManager")
  public static void injectMReaderPreferencesManager(EmvCardReaderController instance,
      ReaderPreferencesManager mReaderPreferencesManager) {
    instance.mReaderPreferencesManager = mReaderPreferencesManager;
  }

  /**
   * The field is named mReaderQualityIndicatorEventHandler here, unlike the shorter
   * mQualityEventHandler on the setup controller, so the annotation string and assignment must
   * match this controller's own field name.
   */
  @InjectedFieldSignature("com.fenvevo.merchant.reader.controllers.EmvCardReaderController.mReaderQualityIndicatorEventHandler")
  public static void injectMReaderQualityIndicatorEventHandler(EmvCardReaderController instance,
      ReaderQualityIndicatorEventHandler mReaderQualityIndicatorEventHandler) {
    instance.mReaderQualityIndicatorEventHandler = mReaderQualityIndicatorEventHandler;
  }
}
