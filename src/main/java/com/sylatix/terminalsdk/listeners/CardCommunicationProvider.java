// Stand-in for the sylatix contactless terminal SDK (an outside device SDK with no artifact): the card interface the kernel is given.
package com.sylatix.terminalsdk.listeners;

public interface CardCommunicationProvider {
}
