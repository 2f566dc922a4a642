/*
 * Reaches the payment controller, reader configuration, preferences, reader queries and
 * quality-event handler through fields that the injector sets after construction; until then all
 * are null.
 */
package com.fenvevo.merchant.reader.controllers;

import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.helpers.ReaderQualityIndicatorEventHandler;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import javax.inject.Inject;

/**
 * Talks to an EMV card reader during a transaction. Its collaborators are field-injected (see EmvCardReaderController_MembersInjector).
 */
public class EmvCardReaderController {
    @Inject
    CardReaderHelper mCardReaderHelper;
    /**
     * The payment flow controller holds this type too; whether both get one instance depends on
     * the component's scoping.
     */
    @Inject
    PaymentController mPaymentController;
    @Inject
    ReaderConfigurationModel mReaderConfigurationModel;
    @Inject
    ReaderPreferencesManager mReaderPreferencesManager;
    @Inject
    ReaderQualityIndicatorEventHandler mReaderQualityIndicatorEventHandler;
}
