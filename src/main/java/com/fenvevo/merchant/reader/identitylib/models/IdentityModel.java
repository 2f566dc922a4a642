/*
 * Built through Toothpick: the factory uses the empty constructor, then the member injector sets
 * the feature flag, auth manager and preferences. Login state is read live from the auth manager
 * on every call. The merchant code and currency are plain fields that stay null until set.
 */
package com.fenvevo.merchant.reader.identitylib.models;

import com.fenvevo.identity.auth.AuthManager;
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginFeatureFlag;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;
import javax.inject.Inject;

/**
 * The signed-in merchant: session state from the auth manager, merchant code and currency.
 */
public class IdentityModel {
    @Inject
    IdentityAuthLoginFeatureFlag mIdentityAuthLoginFeatureFlag;
    @Inject
    AuthManager mAuthManager;
    @Inject
    IdentityPreferencesManager mIdentityPreferencesManager;

    private String mMerchantCode;
    private String mServerCurrencyCode;

    @Inject
    public IdentityModel() {
    }

    /**
     * Needs mAuthManager to be injected; on a model built without injection this throws a
     * NullPointerException.
     */
    public boolean isLoggedIn() {
        return mAuthManager.isAuthenticated();
    }

    public String getMerchantCode() {
        return mMerchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        mMerchantCode = merchantCode;
    }

    /**
     * ISO 4217 code of the merchant's currency as sent by the server.
     */
    public String getServerCurrencyCode() {
        return mServerCurrencyCode;
    }

    public void setServerCurrencyCode(String serverCurrencyCode) {
        mServerCurrencyCode = serverCurrencyCode;
    }
}
