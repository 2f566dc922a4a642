/*
 * Maps AppAuth AuthorizationException values to this module's LoginFlowError and TokenError kinds
 * by equality against AppAuth's predefined error constants. Any value that matches none of them
 * falls to the generic kind.
 */
package com.fenvevo.identity.helper

import com.fenvevo.identity.auth.data.network.model.LoginFlowError
import com.fenvevo.identity.auth.data.network.model.TokenError
import javax.inject.Inject
import net.openid.appauth.AuthorizationException

open class AuthErrorHelper @Inject constructor() {

    /**
     * A null exception matches no branch and yields GenericError.
     */
    open fun getLoginFlowErrorFromException(ex: AuthorizationException?): LoginFlowError {
        return when {
            ex == AuthorizationException.GeneralErrors.NETWORK_ERROR -> LoginFlowError.NetworkError
            ex == AuthorizationException.GeneralErrors.ID_TOKEN_VALIDATION_ERROR -> LoginFlowError.InvalidToken
            else -> LoginFlowError.GenericError
        }
    }

    /**
     * Accepts any Exception, and one that is not among the listed constants yields GenericError.
     * Both the client error and the invalid-request error count as unrecoverable.
     */
    fun getTokenErrorFromException(ex: Exception): TokenError {
        return when {
            ex == AuthorizationException.GeneralErrors.NETWORK_ERROR -> TokenError.NetworkError
            ex == AuthorizationException.AuthorizationRequestErrors.CLIENT_ERROR -> TokenError.UnrecoverableError
            ex == AuthorizationException.TokenRequestErrors.INVALID_REQUEST -> TokenError.UnrecoverableError
            else -> TokenError.GenericError
        }
    }

}
