package com.fenvevo.merchant.reader.identitylib.helpers

import com.fenvevo.base.common.config.LoginStateProvider
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel
import javax.inject.Inject

/**
 * An implementation of LoginStateProvider which returns current readers user login state
 *
 * @property identityModel is used to check authentication state.
 */
class UserLoginStateProvider @Inject constructor(
    private val identityModel: IdentityModel
) : LoginStateProvider {
    /**
     * Reads through to identityModel on every access, so the value is never cached here and
     * reflects the model's current state.
     */
    override val isLoggedIn: Boolean
        get() = identityModel.isLoggedIn
}
