/*
 * Its only dependency, the Bluetooth helper, is set by field injection after construction.
 */
package com.fenvevo.merchant.reader.helpers;

import javax.inject.Inject;

/**
 * Shared card-reader queries. Its collaborators are field-injected (see CardReaderHelper_MembersInjector).
 */
public class CardReaderHelper {
    @Inject
    BluetoothHelper mBluetoothHelper;
}
