/*
 * Abstracts a card connection as a presence check and an exchange of command bytes for response
 * bytes.
 */
package com.s.emv;

public interface CardChannel {
    boolean isCardPresent();

    byte[] transceive(byte[] adpuCmd);
}
