/*
 * Keeps the remote configuration and the merchant's identity model, both passed to its injected
 * constructor and fixed for the object's life.
 */
package com.fenvevo.merchant.reader.autoreceipt;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import javax.inject.Inject;

/**
 * Remote flag for automatic receipts of the signed-in merchant.
 */
public class AutoReceiptFeatureFlag {
    /**
     * Final, so the flag always reads the config instance it was built with.
     */
    private final RemoteConfig mRemoteConfig;
    private final IdentityModel mIdentityModel;

    @Inject
    public AutoReceiptFeatureFlag(RemoteConfig remoteConfig, IdentityModel identityModel) {
        mRemoteConfig = remoteConfig;
        mIdentityModel = identityModel;
    }
}
