/*
 * Installs the BaseAnalyticsHiltEntryPoint of ToothpickTempReaderBaseAnalyticsModule into Hilt's
 * singleton component as an early entry point, reachable through EarlyEntryPoints.
 */
package com.fenvevo.merchant.reader.di.temporary;

import dagger.hilt.InstallIn;
import dagger.hilt.android.EarlyEntryPoint;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@EarlyEntryPoint
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = ToothpickTempReaderBaseAnalyticsModule.class
)
public interface HiltWrapper_ToothpickTempReaderBaseAnalyticsModule_BaseAnalyticsHiltEntryPoint extends ToothpickTempReaderBaseAnalyticsModule.BaseAnalyticsHiltEntryPoint {
}
