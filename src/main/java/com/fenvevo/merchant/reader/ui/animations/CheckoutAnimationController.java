/*
 * Gets reader preferences and reader queries through field injection; both remain null until the
 * injector runs after construction.
 */
package com.fenvevo.merchant.reader.ui.animations;

import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import javax.inject.Inject;

/**
 * Plays the checkout animations for the selected reader. Its collaborators are field-injected (see CheckoutAnimationController_MembersInjector).
 */
public class CheckoutAnimationController {
    @Inject
    ReaderPreferencesManager mReaderPreferencesManager;
    @Inject
    CardReaderHelper mCardReaderHelper;
}
