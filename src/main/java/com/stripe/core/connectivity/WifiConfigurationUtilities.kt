/*
 * Turns each option bit set of a WifiConfiguration into a list of option names, all through names.
 */
package com.stripe.core.connectivity

import android.net.wifi.WifiConfiguration
import java.util.BitSet

/** Names of the options set in a [WifiConfiguration]'s bit sets. */
@Suppress("DEPRECATION")
object WifiConfigurationUtilities {
    fun getSupportedKeys(config: WifiConfiguration) = names(config.allowedKeyManagement, WifiConfiguration.KeyMgmt.strings)
    fun getSupportedProtocols(config: WifiConfiguration) = names(config.allowedProtocols, WifiConfiguration.Protocol.strings)
    fun getAuthAlgorithms(config: WifiConfiguration) = names(config.allowedAuthAlgorithms, WifiConfiguration.AuthAlgorithm.strings)
    fun getPairwiseCiphers(config: WifiConfiguration) = names(config.allowedPairwiseCiphers, WifiConfiguration.PairwiseCipher.strings)
    fun getGroupCiphers(config: WifiConfiguration) = names(config.allowedGroupCiphers, WifiConfiguration.GroupCipher.strings)

    /**
     * Keeps the names whose index bit is set, in index order: bits 0 and 2 give [strings[0],
     * strings[2]]. Bits past the array end are ignored, and an empty set gives an empty list.
     */
    private fun names(bits: BitSet, strings: Array<String>): List<String> =
        strings.indices.filter { bits.get(it) }.map { strings[it] }
}
