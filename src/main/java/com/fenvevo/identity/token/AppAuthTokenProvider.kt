/*
 * Reads the latest AuthState, lets AppAuth refresh it when needed, saves it back, then answers
 * through the callback with either a mapped token error or the access token. Failures are logged,
 * sent to monitoring and to the crash tracker, and refresh successes are sent to monitoring as
 * well.
 */
package com.fenvevo.identity.token

import com.fenvevo.android.logging.Log
import com.fenvevo.base.CoroutinesDispatcherProvider
import com.fenvevo.base.analytics.reporting.CrashTracker
import com.fenvevo.identity.auth.data.AuthRepository
import com.fenvevo.identity.helper.AuthErrorHelper
import com.fenvevo.identity.helper.MonitoringHelper
import com.fenvevo.identity.mfa.RegistrationManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.openid.appauth.AuthorizationService

/**
 * Hands out the stored access token, refreshing it through AppAuth when it is about to expire.
 * The refreshed session is stored again, and a fresh token is used to register the device key
 * when that has not happened yet.
 */
class AppAuthTokenProvider @Inject constructor(
    private val authorizationService: AuthorizationService,
    private val repository: AuthRepository,
    private val monitoringHelper: MonitoringHelper,
    private val authErrorHelper: AuthErrorHelper,
    private val crashTracker: CrashTracker,
    private val coroutinesDispatcherProvider: CoroutinesDispatcherProvider,
    private val registrationManager: RegistrationManager,
) : TokenProvider {

    override fun getToken(callback: TokenProvider.TokenCallback) {
        val authState = repository.getLatestAuthState()
        // Read before the action runs, because a refresh inside it changes the state; this value
        // alone decides whether a success is reported as a refresh.
        val isRefresh = authState.needsTokenRefresh
        authState.performActionWithFreshTokens(authorizationService) { accessToken, _, ex ->
            repository.updateAuthState(authState)
            if (ex != null) {
                Log.w("Token refresh failed: ${ex.message}")
                monitoringHelper.logTokenRefreshResult(false, ex)
                crashTracker.logException(ex)
                callback.onError(authErrorHelper.getTokenErrorFromException(ex))
            } else {
                if (isRefresh) {
                    monitoringHelper.logTokenRefreshResult(true, null)
                }
                // A new scope is made on every call, and registration is not awaited, so onSuccess
                // can run before it finishes.
                CoroutineScope(coroutinesDispatcherProvider.io).launch {
                    registrationManager.registerKey(accessToken)
                }
                callback.onSuccess(accessToken)
            }
        }
    }
}
