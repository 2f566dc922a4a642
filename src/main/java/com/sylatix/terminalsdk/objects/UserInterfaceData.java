/*
 * Only declares a nested enum of user-interface message ids.
 */
package com.sylatix.terminalsdk.objects;

public final class UserInterfaceData {
    public enum UIRDMessageID { PRESENT_CARD, PROCESSING, CARD_READ_OK, TRY_AGAIN, APPROVED, DECLINED, SEE_PHONE, NA }
}
