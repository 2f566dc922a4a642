package com.stripe.stripeterminal.internal.common.validators

import java.net.InetAddress

/**
 * Enables validation checks against an [InetAddress].
 */
internal interface InetAddressValidator {
    /**
     * Validation check that validates that the [address] is valid.
     *
     * @param address The [address] to check against.
     * @return `true` if the [address] is valid and `false` otherwise.
     */
    fun isValid(address: InetAddress): Boolean
}
