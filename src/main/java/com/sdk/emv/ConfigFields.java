package com.sdk.emv;

import com.stripe.proto.model.config.ContactlessCombination;

import okio.ByteString;

/**
 * Reads a bytes field of a server contactless combination by its field name.
 */
public final class ConfigFields {
    private ConfigFields() {
    }

    /** The field's bytes (a bytes field, or hex text), or the fallback when it is unset or empty. */
    public static byte[] findBytesField(ContactlessCombination combination, String name, byte[] fallback)
            throws NoSuchFieldException, IllegalAccessException {
        Object value = combination.getClass().getField(name).get(combination);
        if (value instanceof String && !((String) value).isEmpty()) {
            return ByteString.decodeHex((String) value).toByteArray();
        }
        if (value instanceof ByteString && ((ByteString) value).size() > 0) {
            return ((ByteString) value).toByteArray();
        }
        return fallback;
    }
}
