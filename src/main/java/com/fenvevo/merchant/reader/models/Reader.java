/*
 * Reader.Type has one value; its name is the string the reader preferences store.
 */
package com.fenvevo.merchant.reader.models;

/**
 * A card reader.
 */
public class Reader {
    public enum Type {
        SOLO
    }
}
