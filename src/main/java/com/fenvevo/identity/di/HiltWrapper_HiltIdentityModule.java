package com.fenvevo.identity.di;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

/**
 * This module wrapper class exists in order to expose dagger.Module-annotated class to hilt.
 */
@dagger.Module(
    includes = {
        HiltIdentityModule.class
    }
)
@InstallIn({
    // Installing in SingletonComponent makes the module's bindings available app-wide for the
    // component's lifetime.
    SingletonComponent.class
})
@OriginatingElement(
    topLevelClass = HiltIdentityModule.class
)
public final class HiltWrapper_HiltIdentityModule {
}
