/*
 * Satisfies AuthManager with no behaviour. The suspend functions that would show authorization,
 * sign-up or migration return at once without touching the activity, and finalizeAuthorization
 * never calls its callback. Every query gives the negative answer: no migration hint, no cached
 * token, no refresh needed and not authenticated.
 */
package com.fenvevo.merchant.reader.identitylib.stub

import android.app.Activity
import android.content.Intent
import com.fenvevo.identity.auth.AuthManager
import java.util.UUID
import javax.inject.Inject

class StubAuthManager @Inject constructor() : AuthManager {
    override suspend fun showAuthorization(activity: Activity, prefillEmail: String?, uuid: UUID?) {
    }

    override suspend fun showSignUp(activity: Activity, uuid: UUID?) {
    }

    override suspend fun getMigrationHint(legacyToken: String, legacyEmail: String, legacyPassword: String): String? = null

    override suspend fun showMigration(activity: Activity, hint: String, uuid: UUID?) {
    }

    override fun finalizeAuthorization(data: Intent, authorizationCallback: AuthManager.AuthorizationCallback) {
    }

    override fun needsTokenRefresh(): Boolean = false

    override fun clear() {
    }

    override fun getCachedToken(): String? = null

    override fun isAuthenticated(): Boolean = false
}
