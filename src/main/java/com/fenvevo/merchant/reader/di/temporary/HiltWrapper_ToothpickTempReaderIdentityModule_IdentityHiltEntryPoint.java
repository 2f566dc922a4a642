/*
 * Installs ToothpickTempReaderIdentityModule's IdentityHiltEntryPoint into Hilt's singleton
 * component as an early entry point, read through EarlyEntryPoints.
 */
package com.fenvevo.merchant.reader.di.temporary;

import dagger.hilt.InstallIn;
import dagger.hilt.android.EarlyEntryPoint;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@EarlyEntryPoint
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = ToothpickTempReaderIdentityModule.class
)
public interface HiltWrapper_ToothpickTempReaderIdentityModule_IdentityHiltEntryPoint extends ToothpickTempReaderIdentityModule.IdentityHiltEntryPoint {
}
