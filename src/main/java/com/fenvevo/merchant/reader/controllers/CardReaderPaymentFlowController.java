/*
 * Its only dependency, the payment controller, is field-injected and stays null until injection
 * runs.
 */
package com.fenvevo.merchant.reader.controllers;

import javax.inject.Inject;

/**
 * Drives the payment screens through the payment controller. Its collaborators are field-injected (see CardReaderPaymentFlowController_MembersInjector).
 */
public class CardReaderPaymentFlowController {
    @Inject
    PaymentController mPaymentController;
}
