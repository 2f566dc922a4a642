/*
 * The suspend show methods launch a browser request from an Activity. finalizeAuthorization
 * completes it from the returned intent and answers through AuthorizationCallback. The plain
 * methods query or clear the stored session.
 */
package com.fenvevo.identity.auth

import android.app.Activity
import android.content.Intent
import com.fenvevo.identity.auth.data.network.model.LoginFlowError
import java.util.UUID

/**
 * Sign-in, sign-up and login migration through the identity service, and the stored session.
 */
interface AuthManager {

    suspend fun showAuthorization(activity: Activity, prefillEmail: String?, uuid: UUID?)

    suspend fun showSignUp(activity: Activity, uuid: UUID?)

    /**
     * The result is null when no hint could be obtained.
     */
    suspend fun getMigrationHint(legacyToken: String, legacyEmail: String, legacyPassword: String): String?

    suspend fun showMigration(activity: Activity, hint: String, uuid: UUID?)

    /**
     * Completes the flow from the browser's result intent.
     */
    fun finalizeAuthorization(data: Intent, authorizationCallback: AuthorizationCallback)

    fun needsTokenRefresh(): Boolean

    fun clear()

    fun getCachedToken(): String?

    fun isAuthenticated(): Boolean

    interface AuthorizationCallback {
        fun onSuccess()
        fun onError(error: LoginFlowError)
    }
}
