package com.s.ad;

import com.sylatix.terminalsdk.objects.UserInterfaceData;

import kotlin.jvm.functions.Function1;

/**
 * A kernel outcome mapped to its data, with the message the reader is to show.
 */
public final class OutcomeMessage {
    public static final Companion Companion = new Companion();

    private final OutcomeData data;
    private final UserInterfaceData.UIRDMessageID messageId;

    public OutcomeMessage(OutcomeData data, UserInterfaceData.UIRDMessageID messageId) {
        this.data = data;
        this.messageId = messageId;
    }

    public OutcomeData getData() {
        return data;
    }

    public UserInterfaceData.UIRDMessageID getMessageId() {
        return messageId;
    }

    static Object invokeFunction(Function1 function, Object value) {
        return function.invoke(value);
    }

    public static final class Companion {
        private Companion() {
        }

        static boolean invokePredicate(Function1 function, Object value) {
            return (Boolean) function.invoke(value);
        }
    }
}
