/*
 * Wraps a single message id chosen from the nested enum, fixed at construction.
 */
package com.sylatix.terminalsdk.objects;

public final class ErrorIndication {
    public enum MessageId { CARD_READ_OK, TRY_AGAIN, APPROVED, DECLINED, ERROR_OTHER_CARD, SEE_PHONE, NA }

    private final MessageId messageId;

    public ErrorIndication(MessageId messageId) {
        this.messageId = messageId;
    }

    public MessageId getMessageId() {
        return messageId;
    }
}
