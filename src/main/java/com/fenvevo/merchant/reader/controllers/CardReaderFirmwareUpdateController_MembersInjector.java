/*
 * Fills four injectable fields of a CardReaderFirmwareUpdateController. The constructor or
 * create() only stores the providers. injectMembers then takes one value from each, in the order
 * quality indicator handler, preferences, helper, core manager, and passes it to a public static
 * setter that assigns the field directly, so those fields must not be private. Unlike the
 * discovery controller's injector, this one wires in a ReaderQualityIndicatorEventHandler and no
 * Bluetooth or analytics types.
 */
package com.fenvevo.merchant.reader.controllers;

import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.helpers.ReaderQualityIndicatorEventHandler;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Holds only final providers, so a single injector can be reused across controllers.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CardReaderFirmwareUpdateController_MembersInjector implements MembersInjector<CardReaderFirmwareUpdateController> {
  private final Provider<ReaderQualityIndicatorEventHandler> mReaderQualityIndicatorEventHandlerProvider;

  private final Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider;

  private final Provider<CardReaderHelper> mCardReaderHelperProvider;

  private final Provider<ReaderCoreManager> mReaderCoreManagerProvider;

  // Keeps references only, so no dependency is created here. The four parameter types are
  // distinct, so a mistake in argument order fails to compile.
  public CardReaderFirmwareUpdateController_MembersInjector(
      Provider<ReaderQualityIndicatorEventHandler> mReaderQualityIndicatorEventHandlerProvider,
      Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider,
      Provider<CardReaderHelper> mCardReaderHelperProvider,
      Provider<ReaderCoreManager> mReaderCoreManagerProvider) {
    this.mReaderQualityIndicatorEventHandlerProvider = mReaderQualityIndicatorEventHandlerProvider;
    this.mReaderPreferencesManagerProvider = mReaderPreferencesManagerProvider;
    this.mCardReaderHelperProvider = mCardReaderHelperProvider;
    this.mReaderCoreManagerProvider = mReaderCoreManagerProvider;
  }

  public static MembersInjector<CardReaderFirmwareUpdateController> create(
      Provider<ReaderQualityIndicatorEventHandler> mReaderQualityIndicatorEventHandlerProvider,
      Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider,
      Provider<CardReaderHelper> mCardReaderHelperProvider,
      Provider<ReaderCoreManager> mReaderCoreManagerProvider) {
    return new CardReaderFirmwareUpdateController_MembersInjector(mReaderQualityIndicatorEventHandlerProvider, mReaderPreferencesManagerProvider, mCardReaderHelperProvider, mReaderCoreManagerProvider);
  }

  // Each call asks every provider once and overwrites all four fields, even if they were already
  // set. If a get() throws, the fields earlier in the sequence stay written and the rest keep
  // their prior values.
  @Override
  public void injectMembers(CardReaderFirmwareUpdateController instance) {
    injectMReaderQualityIndicatorEventHandler(instance, mReaderQualityIndicatorEventHandlerProvider.get());
    injectMReaderPreferencesManager(instance, mReaderPreferencesManagerProvider.get());
    injectMCardReaderHelper(instance, mCardReaderHelperProvider.get());
    injectMReaderCoreManager(instance, mReaderCoreManagerProvider.get());
  }

  // The setters are single assignments without null checks, and each can be called alone with a
  // chosen value. The annotation names the field that each one writes.
  @InjectedFieldSignature("com.fenvevo.merchant.reader.controllers.CardReaderFirmwareUpdateController.mReaderQualityIndicatorEventHandler")
  public static void injectMReaderQualityIndicatorEventHandler(
      CardReaderFirmwareUpdateController instance,
      ReaderQualityIndicatorEventHandler mReaderQualityIndicatorEventHandler) {
    instance.mReaderQualityIndicatorEventHandler = mReaderQualityIndicatorEventHandler;
  }

  @InjectedFieldSignature("com.fenvevo.merchant.reader.controllers.CardReaderFirmwareUpdateController.mReaderPreferencesManager")
  public static void injectMReaderPreferencesManager(CardReaderFirmwareUpdateController instance,
      ReaderPreferencesManager mReaderPreferencesManager) {
    instance.mReaderPreferencesManager = mReaderPreferencesManager;
  }

  @InjectedFieldSignature("com.fenvevo.merchant.reader.controllers.CardReaderFirmwareUpdateController.mCardReaderHelper")
  public static void injectMCardReaderHelper(CardReaderFirmwareUpdateController instance,
      CardReaderHelper mCardReaderHelper) {
    instance.mCardReaderHelper = mCardReaderHelper;
  }

  // Writes the core manager last, though the assignment itself does not depend on the other three
  // fields.
  @InjectedFieldSignature("com.fenvevo.merchant.reader.controllers.CardReaderFirmwareUpdateController.mReaderCoreManager")
  public static void injectMReaderCoreManager(CardReaderFirmwareUpdateController instance,
      ReaderCoreManager mReaderCoreManager) {
    instance.mReaderCoreManager = mReaderCoreManager;
  }
}
