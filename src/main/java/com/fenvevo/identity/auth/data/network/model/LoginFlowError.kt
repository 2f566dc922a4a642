/*
 * Fixed set of login-flow failure kinds under AuthError. Each kind is a singleton object.
 */
package com.fenvevo.identity.auth.data.network.model

sealed class LoginFlowError : AuthError() {
    object LocationPermissionDenied : LoginFlowError()
    object GenericError : LoginFlowError()
    object NetworkError : LoginFlowError()
    object InvalidToken : LoginFlowError()
}
