/*
 * Sign-in, sign-up and migration all go through startAuthorization and differ only in the builder
 * tweak they pass: a login hint, the create prompt or a migration hint. Each start replaces the
 * stored AuthState with a fresh one and launches the browser intent under
 * REQUEST_CODE_AUTHORIZATION. The host activity must then pass the returned intent to
 * finalizeAuthorization, which updates that stored state, exchanges the code for tokens and
 * answers through the callback. The remaining methods only read or clear the stored AuthState.
 */
package com.fenvevo.identity.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.fenvevo.android.logging.Log
import com.fenvevo.base.common.R
import com.fenvevo.base.common.environment.EnvironmentHandler
import com.fenvevo.identity.auth.data.AuthRepository
import com.fenvevo.identity.auth.data.migration.LoginMigrationHintApi
import com.fenvevo.identity.auth.data.migration.PreAuthRequest
import com.fenvevo.identity.auth.data.network.ConfigurationClient
import com.fenvevo.identity.helper.AuthErrorHelper
import com.fenvevo.identity.helper.MonitoringHelper
import java.util.UUID
import javax.inject.Inject
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.ResponseTypeValues

/**
 * Signs in through the identity service with AppAuth (authorization code flow in the browser)
 * and keeps the resulting session in the [AuthRepository].
 */
internal class AppAuthManager @Inject constructor(
    private val context: Context,
    private val authorizationService: AuthorizationService,
    private val configurationClient: ConfigurationClient,
    private val environmentHandler: EnvironmentHandler,
    private val authRepository: AuthRepository,
    private val loginMigrationHintApi: LoginMigrationHintApi,
    private val authErrorHelper: AuthErrorHelper,
    private val monitoringHelper: MonitoringHelper,
) : AuthManager {

    companion object {
        const val REQUEST_CODE_AUTHORIZATION = 4711
        /**
         * These are standard OpenID Connect scopes: openid asks for an ID token and offline_access
         * for a refresh token.
         */
        private const val SCOPE = "openid offline_access"
        /**
         * showSignUp sends this as the prompt parameter, so the identity service opens account
         * creation rather than sign-in.
         */
        private const val PROMPT_CREATE = "create"
    }

    /**
     * Fetches the discovery document of the environment's auth URL, starts a fresh session with
     * it and opens the browser for the request.
     */
    private suspend fun startAuthorization(
        activity: Activity,
        uuid: UUID?,
        configure: AuthorizationRequest.Builder.() -> Unit,
    ) {
        // If this call throws, nothing below runs, so the stored state is unchanged and no browser
        // opens.
        val configuration = configurationClient.fetchConfiguration(environmentHandler.authUrl)
        // The state parameter is set only when a uuid is given; configure runs last, after scope
        // and state.
        val request = AuthorizationRequest.Builder(
            configuration,
            context.getString(R.string.sumup_auth_client_id),
            ResponseTypeValues.CODE,
            Uri.parse(context.getString(R.string.sumup_auth_redirect_uri)),
        ).setScope(SCOPE)
            .apply { uuid?.let { setState(it.toString()) } }
            .apply(configure)
            .build()
        // AuthState(configuration) holds no tokens, so storing it drops the earlier session before
        // the browser opens, even if the user never completes the flow.
        authRepository.updateAuthState(AuthState(configuration))
        // The result arrives in the activity's onActivityResult, not in this class.
        activity.startActivityForResult(
            authorizationService.getAuthorizationRequestIntent(request),
            REQUEST_CODE_AUTHORIZATION,
        )
    }

    override suspend fun showAuthorization(activity: Activity, prefillEmail: String?, uuid: UUID?) =
        startAuthorization(activity, uuid) { setLoginHint(prefillEmail) }

    override suspend fun showSignUp(activity: Activity, uuid: UUID?) =
        startAuthorization(activity, uuid) { setPrompt(PROMPT_CREATE) }

    override suspend fun getMigrationHint(legacyToken: String, legacyEmail: String, legacyPassword: String): String? {
        val response = loginMigrationHintApi.requestAuthenticationHint(
            legacyToken,
            PreAuthRequest(legacyEmail, legacyPassword),
        )
        // A non-2xx response gives null, the same as a success with no body or no hint, so callers
        // cannot tell these cases apart.
        return if (response.isSuccessful) response.body()?.hint else null
    }

    override suspend fun showMigration(activity: Activity, hint: String, uuid: UUID?) =
        startAuthorization(activity, uuid) { setLoginHint(hint) }

    /**
     * Exchanges the authorization code from the browser's result for tokens and stores them.
     */
    override fun finalizeAuthorization(data: Intent, authorizationCallback: AuthManager.AuthorizationCallback) {
        val response = AuthorizationResponse.fromIntent(data)
        val exception = AuthorizationException.fromIntent(data)
        // The response or the error is folded into the stored state and saved before anything is
        // checked, so a failed attempt is stored as well.
        val authState = authRepository.getLatestAuthState()
        authState.update(response, exception)
        authRepository.updateAuthState(authState)
        // A null response means the browser step failed; exception may itself be null here and is
        // passed on as is.
        if (response == null) {
            Log.w("Authorization failed: ${exception?.message}")
            monitoringHelper.logFailedAuth(exception)
            authorizationCallback.onError(authErrorHelper.getLoginFlowErrorFromException(exception))
            return
        }
        // The token exchange runs asynchronously; its callback updates the same authState object
        // and saves it again, so the store ends up holding either the tokens or the token error.
        authorizationService.performTokenRequest(response.createTokenExchangeRequest()) { tokenResponse, tokenException ->
            authState.update(tokenResponse, tokenException)
            authRepository.updateAuthState(authState)
            if (tokenResponse != null) {
                authorizationCallback.onSuccess()
            } else {
                monitoringHelper.logFailedAuth(tokenException)
                authorizationCallback.onError(authErrorHelper.getLoginFlowErrorFromException(tokenException))
            }
        }
    }

    override fun needsTokenRefresh(): Boolean = authRepository.getLatestAuthState().needsTokenRefresh

    override fun clear() {
        authRepository.updateAuthState(null)
    }

    /**
     * The stored access token is returned even if it has expired; needsTokenRefresh tells whether
     * it has.
     */
    override fun getCachedToken(): String? = authRepository.getLatestAuthState().accessToken

    /**
     * isAuthorized holds once the state has an access or ID token and no authorization error.
     */
    override fun isAuthenticated(): Boolean = authRepository.getLatestAuthState().isAuthorized
}
