/*
 * Gets its quality-event handler, preferences, reader queries and core manager through field
 * injection, so the fields can be used only after the injector has filled them.
 */
package com.fenvevo.merchant.reader.controllers;

import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.helpers.ReaderQualityIndicatorEventHandler;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import javax.inject.Inject;

/**
 * Updates the firmware of the connected reader. Its collaborators are field-injected (see CardReaderFirmwareUpdateController_MembersInjector).
 */
public class CardReaderFirmwareUpdateController {
    /**
     * Package-private fields, as the injector assigns them directly.
     */
    @Inject
    ReaderQualityIndicatorEventHandler mReaderQualityIndicatorEventHandler;
    @Inject
    ReaderPreferencesManager mReaderPreferencesManager;
    @Inject
    CardReaderHelper mCardReaderHelper;
    @Inject
    ReaderCoreManager mReaderCoreManager;
}
