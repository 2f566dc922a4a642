/*
 * Declares an interface with no methods, which any class can implement.
 */
package com.sylatix.terminalsdk.listeners;

public interface CardCommunicationProvider {
}
