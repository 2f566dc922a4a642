/*
 * Registers ToothpickBaseCommonModule.BaseCommonHiltEntryPoint on the singleton component as an
 * early entry point, adding no members beyond those it inherits.
 */
package com.fenvevo.base.common.di;

import dagger.hilt.InstallIn;
import dagger.hilt.android.EarlyEntryPoint;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@EarlyEntryPoint
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = ToothpickBaseCommonModule.class
)
public interface HiltWrapper_ToothpickBaseCommonModule_BaseCommonHiltEntryPoint extends ToothpickBaseCommonModule.BaseCommonHiltEntryPoint {
}
