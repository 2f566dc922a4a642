/*
 * Holds a config provider, the remote config and the identity preferences, all passed to the
 * injected constructor and kept final. The identity model field-injects this flag, so building
 * that model through Toothpick also builds one of these from the same scope.
 */
package com.fenvevo.merchant.reader.identitylib.authlogin;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;
import javax.inject.Inject;

/**
 * Flag for signing in through the identity service.
 */
public class IdentityAuthLoginFeatureFlag {
    private final ConfigProvider mConfigProvider;
    private final RemoteConfig mRemoteConfig;
    private final IdentityPreferencesManager mIdentityPreferencesManager;

    @Inject
    public IdentityAuthLoginFeatureFlag(ConfigProvider configProvider, RemoteConfig remoteConfig,
            IdentityPreferencesManager identityPreferencesManager) {
        mConfigProvider = configProvider;
        mRemoteConfig = remoteConfig;
        mIdentityPreferencesManager = identityPreferencesManager;
    }
}
