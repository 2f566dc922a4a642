/*
 * Needs reader queries and the reader configuration, both field-injected after construction, so
 * neither may be read before the injector has run.
 */
package com.fenvevo.merchant.reader.controllers;

import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import javax.inject.Inject;

/**
 * Runs a card payment on the connected reader. Its collaborators are field-injected (see PaymentController_MembersInjector).
 */
public class PaymentController {
    @Inject
    CardReaderHelper mCardReaderHelper;
    @Inject
    ReaderConfigurationModel mReaderConfigurationModel;
}
