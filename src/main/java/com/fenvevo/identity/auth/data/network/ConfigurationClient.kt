/*
 * Fetches an OpenID discovery document from an issuer URL through AppAuth and wraps AppAuth's
 * callback in a suspending call. When the callback gets a configuration, the coroutine resumes
 * with it. When it gets none, the AppAuth exception is converted into a LoginFlowError, the
 * coroutine resumes with that error, and the failure is logged.
 */
package com.fenvevo.identity.auth.data.network

import android.net.Uri
import com.fenvevo.identity.auth.data.network.model.LoginFlowError
import com.fenvevo.identity.helper.AuthErrorHelper
import com.fenvevo.identity.helper.MonitoringHelper
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.AuthorizationServiceConfiguration.RetrieveConfigurationCallback

open class ConfigurationClient @Inject constructor(
    private val monitoringHelper: MonitoringHelper,
    private val authErrorHelper: AuthErrorHelper
) {

    /**
     * suspendCoroutine cannot be cancelled, so a cancelled caller still waits until AppAuth
     * invokes the callback.
     */
    internal open suspend fun fetchConfiguration(
        authServiceUrl: String
    ): AuthorizationServiceConfiguration = suspendCoroutine { continuation ->
        AuthorizationServiceConfiguration.fetchFromIssuer(
            Uri.parse(authServiceUrl),
            object : RetrieveConfigurationCallback {
                override fun onFetchConfigurationCompleted(
                    retrievedConfiguration: AuthorizationServiceConfiguration?,
                    ex: AuthorizationException?
                ) {
                    if (retrievedConfiguration != null) {
                        continuation.resume(retrievedConfiguration)
                    } else {
                        val error: LoginFlowError = authErrorHelper.getLoginFlowErrorFromException(ex)
                        continuation.resumeWithException(error)
                        // This log runs after the resume and reports the raw AppAuth exception,
                        // not the mapped error.
                        monitoringHelper.logFailedGetDiscoveryConfig(ex)
                    }
                }
            }
        )
    }
}
