/*
 * Reads the remote config boolean keyed by mfa_device_registration; RegistrationManagerImpl checks
 * it before registering.
 */
package com.fenvevo.identity.mfa

import com.fenvevo.analyticskit.RemoteConfig
import javax.inject.Inject

class MfaRegistrationFeatureFlag @Inject constructor(private val remoteConfig: RemoteConfig) {

    fun isEnabled() =
        remoteConfig.boolForIdentifier(MFA_DEVICE_REGISTRATION)

    companion object {
        private const val MFA_DEVICE_REGISTRATION = "mfa_device_registration"
    }
}
