package com.s.emv;

/**
 * A data object of a directory entry: its tag bytes and its value bytes.
 */
public interface TlvEntry {
    byte[] getSecondBytes();

    byte[] getValue();
}
